/*
 * Makes the tapped grid position the item to enchant. A tap on the position already chosen does
 * nothing. A new choice collapses the list and reloads the enchantment data through
 * setEnchantData.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class EnchantItemSelectClickListener implements View.OnClickListener {
	final FloatMainView.EnchantGridViewAdapter adapter;
	final int position;
	EnchantItemSelectClickListener(
			final FloatMainView.EnchantGridViewAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(final View view) {
		if (this.adapter.floatMainView.enchantChoicePosition != this.position) {
			this.adapter.floatMainView.enchantChoicePosition = this.position;
			this.adapter.floatMainView.enchantExpandList = false;
			this.adapter.floatMainView.setEnchantData();
		}
	}
}
