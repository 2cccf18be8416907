/*
 * Holds the list adapter and one row's EnchantItem, so the row's minus button can lower that
 * item's level through the adapter's changeLevel.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.pesdk.mcfloat.model.EnchantItem;

class EnchantLevelMinusClickListener implements View.OnClickListener {
	final FloatMainView.EnchantListViewAdapter adapter;
	final EnchantItem item;
	EnchantLevelMinusClickListener(final FloatMainView.EnchantListViewAdapter adapter, final EnchantItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(final View view) {
		// Passes -1 to changeLevel for this row's item, mirroring the +1 listener.
		this.adapter.changeLevel(this.item, (short) (-1));
	}
}
