package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.mcpe.R;

class EnchantChoiceChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final FloatMainView.EnchantListViewAdapter this$0;

	EnchantChoiceChangeListener(
			final FloatMainView.EnchantListViewAdapter this$0) {
		this.this$0 = this$0;
	}

	public void onCheckedChanged(final CompoundButton compoundButton,
			final boolean b) {
		// The checkbox id doubles as the enchant id, narrowed to short. It is boxed as Short so
		// that remove matches the stored value.
		final Short value = (short) compoundButton.getId();
		if (b) {
			this.this$0.floatMainView.enchantChoice.add(value);
		} else {
			this.this$0.floatMainView.enchantChoice.remove(value);
		}
		// Both action buttons turn green while at least one enchant is chosen, and grey when none
		// is.
		if (this.this$0.floatMainView.enchantChoice.size() > 0) {
			this.this$0.floatMainView.enchantMakeButton
					.setBackgroundColor(this.this$0.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_green));
			this.this$0.floatMainView.enchantCollectButton
					.setBackgroundColor(this.this$0.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_green));
		} else {
			this.this$0.floatMainView.enchantMakeButton
					.setBackgroundColor(this.this$0.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_grey));
			this.this$0.floatMainView.enchantCollectButton
					.setBackgroundColor(this.this$0.floatMainView.mContext
							.getResources().getColor(R.color.float_btn_grey));
		}
	}
}
