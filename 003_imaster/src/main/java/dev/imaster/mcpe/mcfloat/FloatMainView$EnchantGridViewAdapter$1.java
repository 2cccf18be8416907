package dev.imaster.mcpe.mcfloat;

import android.view.View;

class FloatMainView$EnchantGridViewAdapter$1 implements View.OnClickListener {
	final FloatMainView.EnchantGridViewAdapter adapter;
	final int position;
	FloatMainView$EnchantGridViewAdapter$1(
			final FloatMainView.EnchantGridViewAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(final View view) {
		// Tapping the cell that is already selected does nothing. A new choice collapses the list
		// and reloads the enchant data.
		if (this.adapter.floatMainView.enchantChoicePosition != this.position) {
			this.adapter.floatMainView.enchantChoicePosition = this.position;
			this.adapter.floatMainView.enchantExpandList = false;
			this.adapter.floatMainView.setEnchantData();
		}
	}
}
