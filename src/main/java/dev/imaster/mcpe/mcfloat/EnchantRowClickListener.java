/*
 * Lets a tap anywhere on an enchantment row act as a tap on its checkbox, which must be the row's
 * first child. performClick toggles that box, so its own change listener runs.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

class EnchantRowClickListener implements
		View.OnClickListener {
	final FloatMainView.EnchantListViewAdapter adapter;

	EnchantRowClickListener(
			final FloatMainView.EnchantListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(final View view) {
		final CheckBox checkBox = (CheckBox) ((ViewGroup) view).getChildAt(0);
		if (checkBox != null) {
			checkBox.performClick();
		}
	}
}
