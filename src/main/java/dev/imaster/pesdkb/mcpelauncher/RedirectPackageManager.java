/*
 * Wraps a PackageManager so that every ActivityInfo returned from getActivityInfo reports the
 * native library directory given to the constructor instead of the real one; other calls go to the
 * wrapped manager as WrappedPackageManager forwards them.
 */
package dev.imaster.pesdkb.mcpelauncher;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class RedirectPackageManager extends WrappedPackageManager {
    /**
     * Directory written into each returned ActivityInfo; it is set once in the constructor.
     */
    protected String nativeLibraryDir;

    public RedirectPackageManager(PackageManager wrapped, String nativeLibraryDir) {
        super(wrapped);
        this.nativeLibraryDir = nativeLibraryDir;
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName className, int flags) throws PackageManager.NameNotFoundException {
        ActivityInfo retval = wrapped.getActivityInfo(className, flags);
        // The object from the wrapped manager is changed in place before it is returned, so
        // callers see only the redirected directory.
        retval.applicationInfo.nativeLibraryDir = nativeLibraryDir;
        return retval;
    }
}
