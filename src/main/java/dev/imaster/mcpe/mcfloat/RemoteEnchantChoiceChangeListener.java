/*
 * The remote view's counterpart of the enchantment checkbox listener. It adds or removes the box's
 * id in FloatMainRemoteView's enchantChoice. It then turns the make and collect buttons green
 * while anything is chosen and grey otherwise.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.mcpe.R;

class RemoteEnchantChoiceChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FloatMainRemoteView.EnchantListViewAdapter adapter;

    RemoteEnchantChoiceChangeListener(FloatMainRemoteView.EnchantListViewAdapter enchantlistviewadapter) {
        adapter = enchantlistviewadapter;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // The button id holds the enchantment id
        Short enchantId = (short)compoundbutton.getId();
        // A boxed Short is passed, so add and remove match by value instead of treating the id as
        // an index.
        if(isChecked) {
            adapter.remoteView.enchantChoice.add(enchantId);
        } else {
            adapter.remoteView.enchantChoice.remove(enchantId);
        }
        // Only the count is checked, so unchecking the last box turns both buttons grey.
        if(adapter.remoteView.enchantChoice.size() > 0) {
            adapter.remoteView.enchantMakeButton.setBackgroundColor(adapter.remoteView.mContext.getResources().getColor(R.color.float_btn_green));
            adapter.remoteView.enchantCollectButton.setBackgroundColor(adapter.remoteView.mContext.getResources().getColor(R.color.float_btn_green));
        } else {
            adapter.remoteView.enchantMakeButton.setBackgroundColor(adapter.remoteView.mContext.getResources().getColor(R.color.float_btn_grey));
            adapter.remoteView.enchantCollectButton.setBackgroundColor(adapter.remoteView.mContext.getResources().getColor(R.color.float_btn_grey));
        }
    }
}
