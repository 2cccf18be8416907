/*
 * Raises one enchantment's level by one when tapped. It passes a delta of 1 to the adapter's
 * changeLevel, and the item is fixed when the listener is made.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.pesdk.mcfloat.model.EnchantItem;

class EnchantLevelPlusClickListener implements View.OnClickListener {
	final FloatMainView.EnchantListViewAdapter adapter;
	final EnchantItem item;
	EnchantLevelPlusClickListener(final FloatMainView.EnchantListViewAdapter adapter, final EnchantItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(final View view) {
		this.adapter.changeLevel(this.item, (short) 1);
	}
}
