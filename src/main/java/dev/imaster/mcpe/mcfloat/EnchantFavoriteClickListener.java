/*
 * Saves the current enchant selection as a favourite. It reads the selected base item from
 * DtEnchant.enchantList at enchantChoicePosition and flattens the chosen enchant ids and levels
 * into text. It then stores the result as an ItemCollect through itemDao and appends it to
 * mItemCollectList. It uses the same FloatMainView state as the add listener: enchantChoice,
 * enchantSwitch and the two level maps. Unlike that listener, it leaves the choices in place after
 * saving, so the same selection can be saved again.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.view.View;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EnchantFavoriteClickListener implements View.OnClickListener {
    final FloatMainView mainView;

    EnchantFavoriteClickListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        // Everything runs inside this try. An exception, such as one from an enchantList lookup
        // with an out-of-range position, only prints a stack trace and shows no toast.
        try {
            // With nothing selected, a prompt is shown and nothing is saved.
            if (mainView.enchantChoice.size() == 0) {
                ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getResources().getString(R.string.mcfloat_enchant_collect_item));
            } else {
                EnchantItem enchant = DtEnchant.enchantList.get(mainView.enchantChoicePosition);
                // A missing list entry gets the same prompt as an empty selection.
                if (null == enchant) {
                    ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getResources().getString(R.string.mcfloat_enchant_collect_item));
                } else {
                    List<Integer> array = new ArrayList<Integer>();
                    // Each choice adds an id and a level to a flat list. Choices with no level in
                    // the active map are dropped.
                    for (short id : mainView.enchantChoice) {
                        Short level;
                        // The unlimited switch chooses which level map supplies each chosen
                        // enchant's level.
                        if (mainView.enchantSwitch) {
                            level = mainView.enchantHightLevelMap.get(id);
                        } else {
                            level = mainView.enchantLevelMap.get(id);
                        }
                        if (level != null) {
                            array.add((int) id);
                            array.add((int) level);
                        }
                    }
                    // ArrayList.toString gives "[16, 5, 34, 3]", and stripping the brackets stores
                    // "16, 5, 34, 3" in Ext1.
                    String bookExt1 = array.toString().replace("[", "").replace("]", "");
                    ItemCollect ic = new ItemCollect();
                    ic.setCreateTime(System.currentTimeMillis());
                    // The item id and name come from the selected base item. The chosen enchant
                    // ids are kept only inside Ext1.
                    ic.setItemId(enchant.id);
                    ic.setName(enchant.name);
                    ic.setExt1(bookExt1);
                    // Saved to the store first, then added to the in-memory list, which is created
                    // on the first save.
                    mainView.itemDao.save(ic);

                    // Save does not depend on this list. It is created only when nothing has
                    // loaded it yet, so the in-memory copy stays usable.
                    if (mainView.mItemCollectList == null) {
                        mainView.mItemCollectList = new ArrayList<ItemCollect>();
                    }
                    mainView.mItemCollectList.add(ic);

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("isUnLimit", mainView.enchantSwitch ? "on" : "off");
                    // isLevelChange is 1 only when at least one choice had a level.
                    map.put("isLevelChange", array.size() > 0 ? "1" : "0");
                    map.put("itemId", enchant.id + "");
                    Tracker.trackEvent(MyApplication.getApplication(), "floatwin_enchant_fav_click", map);
                    Log.i("floatTrackdata", "floatwin_enchant_fav_click" + " enchantSwitch " + (mainView.enchantSwitch ? "on" : "off") + " isLevelChange =" + (array.size() > 0 ? "1" : "0") + " itemId =" + enchant.id);

                    ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getResources().getString(R.string.mcfloat_enchant_collect_success));
                    // Refreshes the list so it reflects the enchant state. Choices are not cleared
                    // here.
                    mainView.mEnchantListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
