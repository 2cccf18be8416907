/*
 * Click handler for the float window's enchant add button. It refuses the click with a toast in
 * game mode 1, on version 0.12 betas 6 to 8, or when no enchantment is chosen. Otherwise it builds
 * (id, level) pairs from the chosen enchantments and passes them to the launcher runtime for the
 * item picked in DtEnchant.enchantList. It sends a tracker event, then, if pairs were sent, shows
 * success, clears the choice and greys the button.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.view.View;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EnchantAddClickListener implements View.OnClickListener {
    final FloatMainView mainView;

    EnchantAddClickListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        if (mainView.launcherRuntime.getGameMode() == 1) {
            ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.FloatMainView_318_0_1));
            return;
        }

        LauncherMcVersion mcInfo = McInstallInfoUtil.mcVersion;
        // Matches every 0.12 build with beta 6, 7 or 8, whatever the patch. For example, 0.12.1
        // beta 7 is refused.
        if (mcInfo.getMajor() == 0 && mcInfo.getMinor() == 12 && (mcInfo.getBeta() >= 6 && mcInfo.getBeta() <= 8)) {
            ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.floatwin_enchant_compat));
            return;
        }

        if (mainView.enchantChoice.size() == 0) {
            ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.floatwin_enchant_choose));
            return;
        }

        // enchantChoicePosition must be a valid index into DtEnchant.enchantList.
        short itemId = DtEnchant.enchantList.get(mainView.enchantChoicePosition).id;
        List<Integer> array = new ArrayList<Integer>();
        for (short id : mainView.enchantChoice) {
            Short level;
            // enchantSwitch selects the high-level table. An id missing from the selected table
            // has no level and is skipped.
            if (mainView.enchantSwitch) {
                level = mainView.enchantHightLevelMap.get(id);
            } else {
                level = mainView.enchantLevelMap.get(id);
            }
            if (level != null) {
                // Ids and levels are added alternately, so choices 16 at level 5 and 34 at level 3
                // become {16, 5, 34, 3}.
                array.add((int) id);
                array.add((int) level);
            }
        }
        // The game call happens only when at least one pair exists. The tracker event is sent
        // either way; with no pair nothing is enchanted, so no success is shown.
        if (array.size() > 0) {
            int[] eip = new int[array.size()];
            for (int i = 0; i < array.size(); i++) {
                eip[i] = array.get(i);
            }
            mainView.launcherRuntime.addEnchantItemInventory(itemId, 0, eip);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("isUnLimit", mainView.enchantSwitch ? "on" : "off");
        map.put("isLevelChange", array.size() > 0 ? "1" : "0");
        map.put("itemId", itemId + "");
        Tracker.trackEvent(MyApplication.getApplication(), "floatwin_enchant_add_click", map);
        Log.i("floatTrackdata", "floatwin_enchant_add_click" + " enchantSwitch " + (mainView.enchantSwitch ? "on" : "off") + " isLevelChange =" + (array.size() > 0 ? "1" : "0") + " itemId =" + itemId);
        if (array.isEmpty()) {
            return;
        }

        ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.floatwin_enchant_success));
        // With the choice cleared, a second click is refused until a new enchantment is picked.
        mainView.enchantChoice.clear();

        mainView.enchantMakeButton.setBackgroundColor(mainView.mContext.getResources().getColor(R.color.float_btn_grey));

        // Redraws the enchant list so its rows show the cleared choice.
        mainView.mEnchantListAdapter.notifyDataSetChanged();
    }
}
