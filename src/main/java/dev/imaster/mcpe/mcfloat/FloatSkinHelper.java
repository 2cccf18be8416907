package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.persistence.model.McResources;

/**
 * 皮肤商店的登录/拥有判断
 */
public class FloatSkinHelper {

    public static boolean isLogin() {
        return MyApplication.getApplication().isUserLogin();
    }

    /**
     * A skin that never had a price is the free default that everyone owns.
     */
    public static boolean isDefaultSkin(McResources resources) {
        return resources.getPayMoney() == 0 && resources.getShowMoney() == 0;
    }

    /**
     * A skin whose price is cut to nothing is owned once the user is signed in.
     */
    public static boolean isSkinPay(McResources resources) {
        return isLogin() && resources.getPayMoney() == 0;
    }

    /**
     * Owned skins may be downloaded and applied; the rest wait behind the unlock dialog.
     */
    public static boolean isOwned(McResources resources) {
        return isDefaultSkin(resources) || (!FloatPayHelper.isClubOnly(resources) && isSkinPay(resources));
    }
}
