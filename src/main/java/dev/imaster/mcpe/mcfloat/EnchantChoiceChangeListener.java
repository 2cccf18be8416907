/*
 * Keeps the floating view's chosen enchantment ids in step with each enchantment checkbox. It also
 * colours the make and collect buttons green while at least one id is chosen, and grey once none
 * are. All the state it reads and writes lives on FloatMainView, reached through the list adapter.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.mcpe.R;

class EnchantChoiceChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final FloatMainView.EnchantListViewAdapter adapter;

	EnchantChoiceChangeListener(
			final FloatMainView.EnchantListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onCheckedChanged(final CompoundButton compoundButton,
			final boolean isChecked) {
		// The checkbox's view id doubles as the enchantment id. Because a boxed Short is passed,
		// add and remove match elements by value, not by index.
		final Short value = (short) compoundButton.getId();
		if (isChecked) {
			this.adapter.floatMainView.enchantChoice.add(value);
		} else {
			this.adapter.floatMainView.enchantChoice.remove(value);
		}
		if (this.adapter.floatMainView.enchantChoice.size() > 0) {
			this.adapter.floatMainView.enchantMakeButton
					.setBackgroundColor(this.adapter.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_green));
			this.adapter.floatMainView.enchantCollectButton
					.setBackgroundColor(this.adapter.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_green));
		} else {
			this.adapter.floatMainView.enchantMakeButton
					.setBackgroundColor(this.adapter.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_grey));
			this.adapter.floatMainView.enchantCollectButton
					.setBackgroundColor(this.adapter.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_grey));
		}
	}
}
