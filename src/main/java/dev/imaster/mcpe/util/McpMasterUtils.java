/*
 * Reads the running app's own version name from the package manager, through the application
 * object for both the manager and the package name.
 */
package dev.imaster.mcpe.util;

import dev.imaster.mcpe.MyApplication;

public class McpMasterUtils {

    /**
     * 本应用的版本名, 取不到时为 ""
     */
    public static String getMcpMasterVersionName() {
        try {
            return MyApplication.getApplication().getPackageManager()
                    .getPackageInfo(MyApplication.getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
