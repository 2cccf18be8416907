/*
 * Saves the current enchantment choice as a favourite. It reads the owner's selected enchantment
 * ids, looks up each level in the high or normal level map depending on the switch, and stores the
 * id and level pairs as one comma-joined string on a new collect record. The record is saved
 * through the owner's item DAO, appended to the owner's in-memory collect list, and the enchant
 * list is redrawn.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;

import java.util.ArrayList;
import java.util.List;

class EnchantCollectClickListener implements View.OnClickListener {

    private final FloatMainRemoteView owner;
    EnchantCollectClickListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.enchantChoice.size() == 0) {
                ToastUtils.showCustomToast(owner.mContext,owner.mContext.getResources().getString(R.string.mcfloat_enchant_collect_item));
            } else {
                // The item is the one at the chosen grid position; an out-of-range position throws
                // and ends up in the catch below, so nothing is saved.
                EnchantItem enchantItem = DtEnchant.enchantList.get(owner.enchantChoicePosition);
                if (enchantItem == null) {
                    ToastUtils.showCustomToast(owner.mContext,owner.mContext.getResources().getString(R.string.mcfloat_enchant_collect_item));
                } else {
                    List<Integer> params = new ArrayList<>();
                    for (Short id : owner.enchantChoice) {
                        Short level = null;
                        if (owner.enchantSwitch) {
                            level = owner.enchantHightLevelMap.get(id);
                        } else {
                            level = owner.enchantLevelMap.get(id);
                        }
                        // Ids with no level in the active map are skipped, so the pair list can
                        // hold fewer pairs than there are chosen ids.
                        if (level != null) {
                            params.add((int) id);
                            params.add((int) level);
                        }
                    }
                    // List toString gives "[9, 5, 16, 1]" for ids 9 and 16 at levels 5 and 1;
                    // stripping the brackets stores "9, 5, 16, 1".
                    String ext1 = params.toString().replace("[", "").replace("]", "");
                    ItemCollect itemCollect = new ItemCollect();
                    itemCollect.setCreateTime(System.currentTimeMillis());
                    itemCollect.setItemId(enchantItem.id);
                    itemCollect.setName(enchantItem.name);
                    itemCollect.setExt1(ext1);

                    owner.itemDao.save(itemCollect);

                    // The list is created on first use, so a first favourite still gets added in
                    // memory.
                    if (owner.mItemCollectList == null) {
                        owner.mItemCollectList = new ArrayList<ItemCollect>();
                    }
                    owner.mItemCollectList.add(itemCollect);
                    ToastUtils.showCustomToast(owner.mContext,owner.mContext.getResources().getString(R.string.mcfloat_enchant_collect_success));
                    owner.mEnchantListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception npe) {
            npe.printStackTrace();
        }
    }
}
