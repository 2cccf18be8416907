/*
 * Raises one enchantment's level by one on the remote view. It passes a delta of 1 to the
 * adapter's changeLevel, and the item is fixed when the listener is made.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.pesdk.mcfloat.model.EnchantItem;

class RemoteEnchantLevelPlusClickListener implements View.OnClickListener {
    final FloatMainRemoteView.EnchantListViewAdapter adapter;
    final EnchantItem item;

    RemoteEnchantLevelPlusClickListener(FloatMainRemoteView.EnchantListViewAdapter enchantlistviewadapter, EnchantItem enchantitem) {
        adapter = enchantlistviewadapter;
        item = enchantitem;
    }

    public void onClick(View view) {
        adapter.changeLevel(item, (short)1);
    }
}
