/*
 * Reports whether one runtime permission is granted to the app; any check result other than
 * PERMISSION_GRANTED gives false.
 */
package dev.imaster.mcpe.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionHandler {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
