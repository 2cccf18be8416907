/*
 * Decides whether a downloaded skin file can be applied, and records that choice in preferences.
 * Preference store 1 holds the chosen skin path and store 0 holds the on/off switch for the skin
 * feature. useSkinAfterDownload reads both and may switch the feature on. It then either writes
 * the new path or launches the game when that skin is already the stored one, and it reports the
 * outcome as one of the four status constants.
 */
package dev.imaster.mcpe.activity.list.skin.handler;

import android.app.Activity;
import android.text.TextUtils;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.entity.config.ConfigManager;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.skin.SkinManager;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;

public class SkinActionHandler {
    public static final Integer SKIN_STATUS_NOTSUPPORT = 3;
    public static final Integer SKIN_STATUS_USING = 2;
    public static final Integer SKIN_STATUS_TOUSE = 1;
    public static final Integer SKIN_STATUS_NOTEXIST = 0;
    private static final String PREF_KEY_PLAYER_SKIN = "player_skin";
    private static final String PREF_KEY_SKIN_ENABLE = "zz_skin_enable";
    private Activity mContext;

    public SkinActionHandler(Activity aContext) {
        mContext = aContext;
    }

    /**
     * True only when the feature switch is on and a non-empty skin path is stored; a saved path
     * with the switch off still counts as not in use.
     */
    public boolean isUsingSkin() {
        String playerSkin =  PrefUtil.getPrefs(1).getString(PREF_KEY_PLAYER_SKIN,"");
        boolean flag;
        if(  isSkinFuncEnabled() && !TextUtils.isEmpty(playerSkin)){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    /**
     * Matches by path suffix including the separator: a stored "dir/a.png" matches "a.png" but not
     * "ba.png". The feature switch is not checked here.
     */
    public boolean isUsingSkin(String aSkinName) {
        if(aSkinName == null) {
            return false;
        }
        String playerSkin =  PrefUtil.getPrefs(1).getString(PREF_KEY_PLAYER_SKIN,"");
        return playerSkin.endsWith(File.separator+ aSkinName);
    }


    public boolean isSkinFuncEnabled() {
        return PrefUtil.getPrefs(0).getBoolean(PREF_KEY_SKIN_ENABLE,false);
    }

    public void enableSkinFunc() {
        PrefUtil.getPrefs(0).edit().putBoolean(PREF_KEY_SKIN_ENABLE,true).apply();
    }

    public void closeSkinFunc() {
        PrefUtil.getPrefs(0).edit().putBoolean(PREF_KEY_SKIN_ENABLE,false).apply();
    }

    /***
     * @param skinAddonName file name of the skin inside the skin directory
     * @return one of the SKIN_STATUS_* values
     */
    public Integer useSkinAfterDownload(String skinAddonName) {
        File file = SkinManager.getInstance().getSkinDir();
        String skinAddonPath = file.getAbsolutePath();
        final boolean flag = this.isSkinFuncEnabled();
        // A null or empty name is reported as a missing file before the skin directory is
        // searched.
        if(skinAddonName == null || skinAddonName.length() == 0) {
            return SKIN_STATUS_NOTEXIST;
        }else {
            File path = SkinManager.getInstance().getSkinDir();
            File skinFile = new File(path,skinAddonName);
            if (!skinFile.exists()){
                return SKIN_STATUS_NOTEXIST;
            } else if(McInstallInfoUtil.mcVersion.getMajor() == 0 && McInstallInfoUtil.mcVersion.getMinor() == 15 && McInstallInfoUtil.mcVersion.getPatch() >= 90) {
                String tips = String.format(StringUtils.getString(R.string.skin_not_support_tips),
                        ConfigManager.getInstance(MyApplication.getmContext()).getVisualVerionName());
                DialogFactory.ShowWarmingDialog(mContext,tips);
                return SKIN_STATUS_NOTSUPPORT;
            } else{
                // Turning the switch on lets the stored path count for isUsingSkin().
                if(!flag){
                    this.enableSkinFunc();
                }
                // The full path of skin directory plus name is stored, so isUsingSkin(String) can
                // match it by suffix later; a skin that is already stored launches the game
                // instead.
                if(!this.isUsingSkin(skinAddonName)){
                    PrefUtil.setSkin(skinAddonPath+File.separator+skinAddonName,mContext);
                    return SKIN_STATUS_TOUSE;
                }else {
                    ToolUtils.startMC(mContext,true,false);
                    return SKIN_STATUS_USING;
                }
            }
        }
    }


}
