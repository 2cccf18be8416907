/*
 * Hands out the addon operation that matches the installed game version, reloading the version on
 * every call and keeping one lazily created instance per variant. Each instance is built with the
 * context of the first call that needs it and is reused afterwards, even when later calls pass a
 * different context.
 */
package dev.imaster.mcpe.addon;

import android.content.Context;

import dev.imaster.base.util.McInstallInfoUtil;

public class AddonManager {

    private static AddonOperation104 modernOperation = null;
    private static AddonOperation016 legacyOperation = null;

    public static AddonOperation getOperation(Context context){
        McInstallInfoUtil.loadVersion(context);

        // Chooses the 1.0.4+ operation for 1.0.x with patch >= 4, or for 1.1 and later. Everything
        // else (0.x and 1.0.0-1.0.3) gets the legacy one.
        if ((McInstallInfoUtil.mcVersion.getMajor() == 1 && McInstallInfoUtil.mcVersion.getMinor() == 0 && McInstallInfoUtil.mcVersion.getPatch() >= 4) || (McInstallInfoUtil.mcVersion.getMajor() == 1 && McInstallInfoUtil.mcVersion.getMinor() >= 1) || McInstallInfoUtil.mcVersion.getMajor() > 1){
            // Checked once without the lock and again under it, so two threads racing here can't
            // both construct an instance.
            if (modernOperation == null){
                synchronized (AddonManager.class){
                    if (modernOperation == null){
                        modernOperation = new AddonOperation104(context);
                    }
                }
            }

            return modernOperation;
        } else {
            if (legacyOperation == null){
                synchronized (AddonManager.class){
                    if (legacyOperation == null){
                        legacyOperation = new AddonOperation016(context);
                    }
                }
            }

            return legacyOperation;
        }


    }


}
