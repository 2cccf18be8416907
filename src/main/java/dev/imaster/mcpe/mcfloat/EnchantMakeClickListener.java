/*
 * Applies the chosen enchantments to the selected item and adds it to the player's inventory
 * through the owner's launcher runtime. Version 0.12 betas 6 to 8 and an empty choice are turned
 * away with a toast. Otherwise the chosen ids are paired with levels from the high or normal map
 * and passed as one flat int array.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.List;

class EnchantMakeClickListener implements View.OnClickListener {
    private final FloatMainRemoteView owner;
    EnchantMakeClickListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LauncherMcVersion mcv = McInstallInfoUtil.mcVersion;
        // Matches only major 0, minor 12 and beta 6 through 8 inclusive; beta 9 of 0.12 goes on to
        // the normal path.
        if(mcv.getMajor() == 0 && mcv.getMinor() == 12 && mcv.getBeta() >= 6 && mcv.getBeta() <=8) {
            ToastUtils.showCustomToast(owner.mContext, owner.mContext.getString(R.string.floatwin_enchant_compat));
        }else if (owner.enchantChoice.size() == 0) {
            ToastUtils.showCustomToast(owner.mContext,owner.mContext.getString( R.string.floatwin_enchant_choose));
        } else {
            // The item id comes from the grid position the user picked earlier.
            short rsp = DtEnchant.enchantList.get(owner.enchantChoicePosition).id;
            List<Integer> params = new ArrayList<>();
            for (Short id : owner.enchantChoice) {
                Short level = null;
                if (owner.enchantSwitch) {
                    level = owner.enchantHightLevelMap.get(id);
                } else {
                    level = owner.enchantLevelMap.get(id);
                }
                if (level != null) {
                    params.add((int) id);
                    params.add((int) level);
                }
            }

            // 没有可以附魔的物品时 不附魔 也不提示成功
            if (params.isEmpty()) {
                return;
            }
            // Copies the boxed list into an int array; ids 9 and 16 at levels 5 and 1 give {9, 5,
            // 16, 1}.
            if(params.size() > 0){
                int size = params.size();
                int[] p = new int[size];
                for (int i=0; i<size;i++){
                    p[i] = params.get(i);
                }
                owner.launcherRuntime.addEnchantItemInventory(rsp, 0, p);
            }
            ToastUtils.showCustomToast(owner.mContext,owner.mContext.getString( R.string.floatwin_enchant_success));
            // After success the choice is cleared and the make button greyed, so the next press
            // shows the choose toast until enchantments are picked again.
            owner.enchantChoice.clear();
            owner.enchantMakeButton.setBackgroundColor(owner.mContext.getResources().getColor(R.color.float_btn_grey));
            owner.mEnchantListAdapter.notifyDataSetChanged();
        }
    }
}
