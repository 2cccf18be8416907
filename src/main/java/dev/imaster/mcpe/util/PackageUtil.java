/*
 * Reads version data for this app, or checks whether another package exists, through the
 * application's PackageManager. A NameNotFoundException is logged and turned into a default value
 * instead of being thrown.
 */
package dev.imaster.mcpe.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dev.imaster.mcpe.MyApplication;

public class PackageUtil {
    /**
     * Returns 0 if the app's own package info cannot be found; only versionCode is read from the
     * result.
     */
    public static int packageVersionCode() {
        int versioncode = 0;
        PackageManager manager = MyApplication.getApplication().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    MyApplication.getApplication().getPackageName(), PackageManager.GET_SIGNATURES);
            versioncode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * Returns null rather than a default name when the lookup fails.
     */
    public static String packageVersionName() {
        String versionName = null;
        PackageManager manager = MyApplication.getApplication().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    MyApplication.getApplication().getPackageName(), PackageManager.GET_SIGNATURES);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The uri argument is used as a package name; the result is true exactly when PackageManager
     * finds it, otherwise the exception is logged and false returned.
     */
    public static boolean isAppInstalled(String uri) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = MyApplication.getApplication().getApplicationContext().getPackageManager()
                    .getPackageInfo(uri, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }
}
