/*
 * Adapts one PackageManager into another by holding a target manager and handing each overridden
 * call straight to it, so a subclass can change a few answers and keep the rest as they are. Each
 * method declared here passes its arguments through in the same order to the same-named method of
 * the target. It returns that method's value, or lets its exception escape, without inspecting or
 * changing anything. The only state is the target reference, set once by the constructor and read
 * on every call. Any PackageManager method not overridden here runs its inherited implementation
 * on this object rather than on the target.
 */
package dev.imaster.pesdkb.mcpelauncher;

import android.content.pm.PackageManager;

/**
 * PackageManager that hands every call to the wrapped one; subclasses override the calls they
 * change (RedirectPackageManager rewrites the native library dir).
 */
public class WrappedPackageManager extends PackageManager {
    /**
     * Target of every forwarded call; protected and not final, so a subclass can read it or swap
     * it, and a swap affects each call made after it. Nothing here guards against null: a null
     * target makes the first forwarded call throw NullPointerException.
     */
    protected PackageManager wrapped;

    /**
     * Stores the target without checking or copying it, so the wrapper and any other holder of
     * that manager share one object and see the same state.
     */
    public WrappedPackageManager(PackageManager wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Typical forwarder: the permission name and package name go through in their original order,
     * and the int grant result comes back untouched. The wrapper adds no permission logic of its
     * own.
     */
    @Override
    public int checkPermission(java.lang.String a0, java.lang.String a1) {
        return wrapped.checkPermission(a0, a1);
    }

    /**
     * No try/catch here, so NameNotFoundException from the target reaches the caller as is. The
     * PackageInfo, including its applicationInfo field, comes straight from the target. An
     * override of getApplicationInfo in a subclass therefore does not change what this method
     * returns; a subclass wanting consistent answers must override both.
     */
    @Override
    public android.content.pm.PackageInfo getPackageInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageInfo(a0, a1);
    }

    /**
     * Separate forwarder for the VersionedPackage overload. It does not go through the String
     * overload above, so a subclass that changes only that one still gets the target's unaltered
     * data from this path.
     */
    @Override
    public android.content.pm.PackageInfo getPackageInfo(android.content.pm.VersionedPackage a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageInfo(a0, a1);
    }

    @Override
    public java.lang.CharSequence getText(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) {
        return wrapped.getText(a0, a1, a2);
    }

    /**
     * The per-user variants are forwarded like the rest. The class is concrete, so it has to
     * override every abstract method of the PackageManager it is compiled against, including these
     * user-scoped ones.
     */
    @Override
    public android.content.pm.PackageInfo getPackageInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageInfoAsUser(a0, a1, a2);
    }

    /**
     * The array from the target is handed back as it is; this method makes no copy of its own, so
     * the caller and the target may hold the same array.
     */
    @Override
    public java.lang.String[] currentToCanonicalPackageNames(java.lang.String[] a0) {
        return wrapped.currentToCanonicalPackageNames(a0);
    }

    @Override
    public java.lang.String[] canonicalToCurrentPackageNames(java.lang.String[] a0) {
        return wrapped.canonicalToCurrentPackageNames(a0);
    }

    /**
     * A null result from the target, for a package with no launchable entry, is passed on
     * unchanged; callers must still check for null.
     */
    @Override
    public android.content.Intent getLaunchIntentForPackage(java.lang.String a0) {
        return wrapped.getLaunchIntentForPackage(a0);
    }

    @Override
    public android.content.Intent getLeanbackLaunchIntentForPackage(java.lang.String a0) {
        return wrapped.getLeanbackLaunchIntentForPackage(a0);
    }

    @Override
    public android.content.Intent getCarLaunchIntentForPackage(java.lang.String a0) {
        return wrapped.getCarLaunchIntentForPackage(a0);
    }

    /**
     * Each getPackageGids overload forwards to its own counterpart on the target. The one-argument
     * form does not route through the flags form here, so overriding one of them leaves the other
     * unaffected.
     */
    @Override
    public int[] getPackageGids(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageGids(a0, a1);
    }

    @Override
    public int[] getPackageGids(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageGids(a0);
    }

    /**
     * The uid comes directly from the target; the flags argument is passed through without any
     * bits added or removed.
     */
    @Override
    public int getPackageUid(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageUid(a0, a1);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageUidAsUser(a0, a1, a2);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPackageUidAsUser(a0, a1);
    }

    @Override
    public android.content.pm.PermissionInfo getPermissionInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPermissionInfo(a0, a1);
    }

    /**
     * Declared with raw java.util.List, so callers get an unchecked conversion when assigning to a
     * typed list. The list object itself is the target's return value.
     */
    @Override
    public java.util.List queryPermissionsByGroup(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.queryPermissionsByGroup(a0, a1);
    }

    /**
     * Simple pass-through of a device-wide yes/no answer; no argument exists to adjust.
     */
    @Override
    public boolean arePermissionsIndividuallyControlled() {
        return wrapped.arePermissionsIndividuallyControlled();
    }

    @Override
    public boolean isWirelessConsentModeEnabled() {
        return wrapped.isWirelessConsentModeEnabled();
    }

    @Override
    public android.content.pm.PermissionGroupInfo getPermissionGroupInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getPermissionGroupInfo(a0, a1);
    }

    @Override
    public java.util.List getAllPermissionGroups(int a0) {
        return wrapped.getAllPermissionGroups(a0);
    }

    /**
     * Main lookup that subclasses are likely to override. As written, the flags reach the target
     * as given, and the ApplicationInfo or the NameNotFoundException comes back unchanged.
     */
    @Override
    public android.content.pm.ApplicationInfo getApplicationInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getApplicationInfo(a0, a1);
    }

    /**
     * This per-user form forwards on its own and never calls getApplicationInfo on this object. An
     * override of that method does not change results fetched here.
     */
    @Override
    public android.content.pm.ApplicationInfo getApplicationInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getApplicationInfoAsUser(a0, a1, a2);
    }

    @Override
    public android.content.pm.ActivityInfo getActivityInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityInfo(a0, a1);
    }

    @Override
    public android.content.pm.ActivityInfo getReceiverInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getReceiverInfo(a0, a1);
    }

    @Override
    public android.content.pm.ServiceInfo getServiceInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getServiceInfo(a0, a1);
    }

    @Override
    public android.content.pm.ProviderInfo getProviderInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getProviderInfo(a0, a1);
    }

    /**
     * The returned list and each PackageInfo in it come straight from the target. Overrides of
     * single-package lookups do not touch entries obtained through this bulk call.
     */
    @Override
    public java.util.List getInstalledPackages(int a0) {
        return wrapped.getInstalledPackages(a0);
    }

    @Override
    public java.util.List getPackagesHoldingPermissions(java.lang.String[] a0, int a1) {
        return wrapped.getPackagesHoldingPermissions(a0, a1);
    }

    @Override
    public java.util.List getInstalledPackagesAsUser(int a0, int a1) {
        return wrapped.getInstalledPackagesAsUser(a0, a1);
    }

    @Override
    public boolean isPermissionRevokedByPolicy(java.lang.String a0, java.lang.String a1) {
        return wrapped.isPermissionRevokedByPolicy(a0, a1);
    }

    /**
     * Mutating calls like this one take effect on the target; the wrapper keeps no record of added
     * or removed permissions, so later reads see whatever the target reports.
     */
    @Override
    public boolean addPermission(android.content.pm.PermissionInfo a0) {
        return wrapped.addPermission(a0);
    }

    @Override
    public boolean addPermissionAsync(android.content.pm.PermissionInfo a0) {
        return wrapped.addPermissionAsync(a0);
    }

    @Override
    public void removePermission(java.lang.String a0) {
        wrapped.removePermission(a0);
    }

    /**
     * The UserHandle and both names are passed as given. Grant and revoke have no return value, so
     * any failure reaches the caller only as an exception thrown by the target.
     */
    @Override
    public void grantRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        wrapped.grantRuntimePermission(a0, a1, a2);
    }

    @Override
    public void revokeRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        wrapped.revokeRuntimePermission(a0, a1, a2);
    }

    /**
     * The permission flag word is returned as the target computes it. The following update call
     * passes its mask and value ints through untouched, so which bits change is decided entirely
     * by the target.
     */
    @Override
    public int getPermissionFlags(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        return wrapped.getPermissionFlags(a0, a1, a2);
    }

    @Override
    public void updatePermissionFlags(java.lang.String a0, java.lang.String a1, int a2, int a3, android.os.UserHandle a4) {
        wrapped.updatePermissionFlags(a0, a1, a2, a3, a4);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(java.lang.String a0) {
        return wrapped.shouldShowRequestPermissionRationale(a0);
    }

    /**
     * Both checkSignatures overloads forward separately, one by package names and one by uids. The
     * int comparison code is returned without reinterpretation.
     */
    @Override
    public int checkSignatures(java.lang.String a0, java.lang.String a1) {
        return wrapped.checkSignatures(a0, a1);
    }

    @Override
    public int checkSignatures(int a0, int a1) {
        return wrapped.checkSignatures(a0, a1);
    }

    @Override
    public java.lang.String[] getPackagesForUid(int a0) {
        return wrapped.getPackagesForUid(a0);
    }

    @Override
    public java.lang.String getNameForUid(int a0) {
        return wrapped.getNameForUid(a0);
    }

    @Override
    public java.lang.String[] getNamesForUids(int[] a0) {
        return wrapped.getNamesForUids(a0);
    }

    @Override
    public int getUidForSharedUser(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getUidForSharedUser(a0);
    }

    /**
     * Each ApplicationInfo in this list comes directly from the target. Like getInstalledPackages,
     * this path bypasses any subclass change made to getApplicationInfo.
     */
    @Override
    public java.util.List getInstalledApplications(int a0) {
        return wrapped.getInstalledApplications(a0);
    }

    @Override
    public java.util.List getInstalledApplicationsAsUser(int a0, int a1) {
        return wrapped.getInstalledApplicationsAsUser(a0, a1);
    }

    @Override
    public java.util.List getInstantApps() {
        return wrapped.getInstantApps();
    }

    @Override
    public android.graphics.drawable.Drawable getInstantAppIcon(java.lang.String a0) {
        return wrapped.getInstantAppIcon(a0);
    }

    /**
     * Both isInstantApp overloads forward independently: the no-argument one asks about the
     * calling context as the target sees it, the other about the named package.
     */
    @Override
    public boolean isInstantApp() {
        return wrapped.isInstantApp();
    }

    @Override
    public boolean isInstantApp(java.lang.String a0) {
        return wrapped.isInstantApp(a0);
    }

    @Override
    public int getInstantAppCookieMaxBytes() {
        return wrapped.getInstantAppCookieMaxBytes();
    }

    @Override
    public int getInstantAppCookieMaxSize() {
        return wrapped.getInstantAppCookieMaxSize();
    }

    /**
     * The cookie byte array is passed or returned by reference with no copy made in these methods,
     * so mutating it after the call mutates the same array the target received or returned.
     */
    @Override
    public byte[] getInstantAppCookie() {
        return wrapped.getInstantAppCookie();
    }

    @Override
    public void clearInstantAppCookie() {
        wrapped.clearInstantAppCookie();
    }

    @Override
    public void updateInstantAppCookie(byte[] a0) {
        wrapped.updateInstantAppCookie(a0);
    }

    /**
     * The boolean success flag is the target's own answer; the wrapper performs no size check
     * against the max-size values above.
     */
    @Override
    public boolean setInstantAppCookie(byte[] a0) {
        return wrapped.setInstantAppCookie(a0);
    }

    @Override
    public java.lang.String[] getSystemSharedLibraryNames() {
        return wrapped.getSystemSharedLibraryNames();
    }

    /**
     * Shared-library queries forward by flags, and for the user form by flags and user id. The
     * lists are returned raw and unchanged.
     */
    @Override
    public java.util.List getSharedLibraries(int a0) {
        return wrapped.getSharedLibraries(a0);
    }

    @Override
    public java.util.List getSharedLibrariesAsUser(int a0, int a1) {
        return wrapped.getSharedLibrariesAsUser(a0, a1);
    }

    @Override
    public java.lang.String getServicesSystemSharedLibraryPackageName() {
        return wrapped.getServicesSystemSharedLibraryPackageName();
    }

    @Override
    public java.lang.String getSharedSystemSharedLibraryPackageName() {
        return wrapped.getSharedSystemSharedLibraryPackageName();
    }

    @Override
    public android.content.pm.ChangedPackages getChangedPackages(int a0) {
        return wrapped.getChangedPackages(a0);
    }

    @Override
    public android.content.pm.FeatureInfo[] getSystemAvailableFeatures() {
        return wrapped.getSystemAvailableFeatures();
    }

    /**
     * The two hasSystemFeature overloads forward separately; the version-number form does not fall
     * back to the plain one here.
     */
    @Override
    public boolean hasSystemFeature(java.lang.String a0) {
        return wrapped.hasSystemFeature(a0);
    }

    @Override
    public boolean hasSystemFeature(java.lang.String a0, int a1) {
        return wrapped.hasSystemFeature(a0, a1);
    }

    /**
     * The ResolveInfo and its nested component info are the target's objects. If a subclass needs
     * rewritten ApplicationInfo data in resolution results, it has to override the resolve and
     * query methods as well.
     */
    @Override
    public android.content.pm.ResolveInfo resolveActivity(android.content.Intent a0, int a1) {
        return wrapped.resolveActivity(a0, a1);
    }

    @Override
    public android.content.pm.ResolveInfo resolveActivityAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.resolveActivityAsUser(a0, a1, a2);
    }

    /**
     * Intent queries forward the Intent object itself, not a copy, so the target sees any extras
     * or flags the caller set, and the raw result list is returned as is.
     */
    @Override
    public java.util.List queryIntentActivities(android.content.Intent a0, int a1) {
        return wrapped.queryIntentActivities(a0, a1);
    }

    @Override
    public java.util.List queryIntentActivitiesAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.queryIntentActivitiesAsUser(a0, a1, a2);
    }

    /**
     * The caller, specifics array, Intent and flags keep their positions. A null specifics array
     * reaches the target unchanged.
     */
    @Override
    public java.util.List queryIntentActivityOptions(android.content.ComponentName a0, android.content.Intent[] a1, android.content.Intent a2, int a3) {
        return wrapped.queryIntentActivityOptions(a0, a1, a2, a3);
    }

    @Override
    public java.util.List queryBroadcastReceivers(android.content.Intent a0, int a1) {
        return wrapped.queryBroadcastReceivers(a0, a1);
    }

    @Override
    public java.util.List queryBroadcastReceiversAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.queryBroadcastReceiversAsUser(a0, a1, a2);
    }

    @Override
    public android.content.pm.ResolveInfo resolveService(android.content.Intent a0, int a1) {
        return wrapped.resolveService(a0, a1);
    }

    @Override
    public android.content.pm.ResolveInfo resolveServiceAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.resolveServiceAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List queryIntentServices(android.content.Intent a0, int a1) {
        return wrapped.queryIntentServices(a0, a1);
    }

    @Override
    public java.util.List queryIntentServicesAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.queryIntentServicesAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List queryIntentContentProvidersAsUser(android.content.Intent a0, int a1, int a2) {
        return wrapped.queryIntentContentProvidersAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List queryIntentContentProviders(android.content.Intent a0, int a1) {
        return wrapped.queryIntentContentProviders(a0, a1);
    }

    /**
     * Authority lookups return the target's ProviderInfo or null as produced; the uid-based query
     * below forwards its process name, uid and flags in the same order.
     */
    @Override
    public android.content.pm.ProviderInfo resolveContentProvider(java.lang.String a0, int a1) {
        return wrapped.resolveContentProvider(a0, a1);
    }

    @Override
    public android.content.pm.ProviderInfo resolveContentProviderAsUser(java.lang.String a0, int a1, int a2) {
        return wrapped.resolveContentProviderAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List queryContentProviders(java.lang.String a0, int a1, int a2) {
        return wrapped.queryContentProviders(a0, a1, a2);
    }

    @Override
    public android.content.pm.InstrumentationInfo getInstrumentationInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getInstrumentationInfo(a0, a1);
    }

    @Override
    public java.util.List queryInstrumentation(java.lang.String a0, int a1) {
        return wrapped.queryInstrumentation(a0, a1);
    }

    /**
     * The ApplicationInfo argument is passed through as the caller holds it, so resource loading
     * uses whatever fields that object carries, including ones a subclass changed in an earlier
     * result.
     */
    @Override
    public android.graphics.drawable.Drawable getDrawable(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) {
        return wrapped.getDrawable(a0, a1, a2);
    }

    /**
     * Each icon, banner and logo overload by ComponentName or Intent forwards to its exact
     * counterpart. NameNotFoundException from the target propagates to the caller.
     */
    @Override
    public android.graphics.drawable.Drawable getActivityIcon(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityIcon(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getActivityIcon(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityIcon(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getActivityBanner(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityBanner(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getActivityBanner(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityBanner(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getDefaultActivityIcon() {
        return wrapped.getDefaultActivityIcon();
    }

    /**
     * The ApplicationInfo overload uses the given object's fields, while the String overload lets
     * the target look the package up itself. That lookup does not pass through this wrapper's
     * getApplicationInfo.
     */
    @Override
    public android.graphics.drawable.Drawable getApplicationIcon(android.content.pm.ApplicationInfo a0) {
        return wrapped.getApplicationIcon(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getApplicationIcon(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getApplicationIcon(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getApplicationBanner(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getApplicationBanner(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getApplicationBanner(android.content.pm.ApplicationInfo a0) {
        return wrapped.getApplicationBanner(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getActivityLogo(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityLogo(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getActivityLogo(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getActivityLogo(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getApplicationLogo(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getApplicationLogo(a0);
    }

    @Override
    public android.graphics.drawable.Drawable getApplicationLogo(android.content.pm.ApplicationInfo a0) {
        return wrapped.getApplicationLogo(a0);
    }

    /**
     * Badging calls pass the Drawable and UserHandle through; the returned Drawable is whatever
     * object the target produces, possibly the input itself.
     */
    @Override
    public android.graphics.drawable.Drawable getUserBadgedIcon(android.graphics.drawable.Drawable a0, android.os.UserHandle a1) {
        return wrapped.getUserBadgedIcon(a0, a1);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgedDrawableForDensity(android.graphics.drawable.Drawable a0, android.os.UserHandle a1, android.graphics.Rect a2, int a3) {
        return wrapped.getUserBadgedDrawableForDensity(a0, a1, a2, a3);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensity(android.os.UserHandle a0, int a1) {
        return wrapped.getUserBadgeForDensity(a0, a1);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensityNoBackground(android.os.UserHandle a0, int a1) {
        return wrapped.getUserBadgeForDensityNoBackground(a0, a1);
    }

    @Override
    public java.lang.CharSequence getUserBadgedLabel(java.lang.CharSequence a0, android.os.UserHandle a1) {
        return wrapped.getUserBadgedLabel(a0, a1);
    }

    @Override
    public android.content.res.XmlResourceParser getXml(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) {
        return wrapped.getXml(a0, a1, a2);
    }

    @Override
    public java.lang.CharSequence getApplicationLabel(android.content.pm.ApplicationInfo a0) {
        return wrapped.getApplicationLabel(a0);
    }

    /**
     * Resources are built by the target from the component, ApplicationInfo or package name as
     * given. The wrapper does not cache the resulting Resources objects between calls.
     */
    @Override
    public android.content.res.Resources getResourcesForActivity(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getResourcesForActivity(a0);
    }

    @Override
    public android.content.res.Resources getResourcesForApplication(android.content.pm.ApplicationInfo a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getResourcesForApplication(a0);
    }

    @Override
    public android.content.res.Resources getResourcesForApplication(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getResourcesForApplication(a0);
    }

    @Override
    public android.content.res.Resources getResourcesForApplicationAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.getResourcesForApplicationAsUser(a0, a1);
    }

    /**
     * Install-existing calls return the target's int status code and let NameNotFoundException
     * escape, the same way the lookup methods do.
     */
    @Override
    public int installExistingPackage(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.installExistingPackage(a0);
    }

    @Override
    public int installExistingPackage(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.installExistingPackage(a0, a1);
    }

    @Override
    public int installExistingPackageAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return wrapped.installExistingPackageAsUser(a0, a1);
    }

    /**
     * Verification calls have no return value. The id, code and timeout ints pass through as
     * given, so their meaning and range are whatever the target accepts.
     */
    @Override
    public void verifyPendingInstall(int a0, int a1) {
        wrapped.verifyPendingInstall(a0, a1);
    }

    @Override
    public void extendVerificationTimeout(int a0, int a1, long a2) {
        wrapped.extendVerificationTimeout(a0, a1, a2);
    }

    @Override
    public void verifyIntentFilter(int a0, int a1, java.util.List a2) {
        wrapped.verifyIntentFilter(a0, a1, a2);
    }

    @Override
    public int getIntentVerificationStatusAsUser(java.lang.String a0, int a1) {
        return wrapped.getIntentVerificationStatusAsUser(a0, a1);
    }

    @Override
    public boolean updateIntentVerificationStatusAsUser(java.lang.String a0, int a1, int a2) {
        return wrapped.updateIntentVerificationStatusAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List getIntentFilterVerifications(java.lang.String a0) {
        return wrapped.getIntentFilterVerifications(a0);
    }

    @Override
    public java.util.List getAllIntentFilters(java.lang.String a0) {
        return wrapped.getAllIntentFilters(a0);
    }

    /**
     * Default-browser get and set forward the user id; the setter's boolean is the target's own
     * result.
     */
    @Override
    public java.lang.String getDefaultBrowserPackageNameAsUser(int a0) {
        return wrapped.getDefaultBrowserPackageNameAsUser(a0);
    }

    @Override
    public boolean setDefaultBrowserPackageNameAsUser(java.lang.String a0, int a1) {
        return wrapped.setDefaultBrowserPackageNameAsUser(a0, a1);
    }

    @Override
    public void setInstallerPackageName(java.lang.String a0, java.lang.String a1) {
        wrapped.setInstallerPackageName(a0, a1);
    }

    @Override
    public void setUpdateAvailable(java.lang.String a0, boolean a1) {
        wrapped.setUpdateAvailable(a0, a1);
    }

    /**
     * The delete observer is handed to the target, and any callback it receives comes from the
     * target; the wrapper plays no part in that notification.
     */
    @Override
    public void deletePackage(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2) {
        wrapped.deletePackage(a0, a1, a2);
    }

    @Override
    public void deletePackageAsUser(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2, int a3) {
        wrapped.deletePackageAsUser(a0, a1, a2, a3);
    }

    @Override
    public java.lang.String getInstallerPackageName(java.lang.String a0) {
        return wrapped.getInstallerPackageName(a0);
    }

    @Override
    public void clearApplicationUserData(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
        wrapped.clearApplicationUserData(a0, a1);
    }

    @Override
    public void deleteApplicationCacheFiles(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
        wrapped.deleteApplicationCacheFiles(a0, a1);
    }

    @Override
    public void deleteApplicationCacheFilesAsUser(java.lang.String a0, int a1, android.content.pm.IPackageDataObserver a2) {
        wrapped.deleteApplicationCacheFilesAsUser(a0, a1, a2);
    }

    /**
     * The storage size long goes through unchanged, so range checks on it, if any, happen in the
     * target. The IntentSender form below works the same way.
     */
    @Override
    public void freeStorageAndNotify(java.lang.String a0, long a1, android.content.pm.IPackageDataObserver a2) {
        wrapped.freeStorageAndNotify(a0, a1, a2);
    }

    @Override
    public void freeStorage(java.lang.String a0, long a1, android.content.IntentSender a2) {
        wrapped.freeStorage(a0, a1, a2);
    }

    @Override
    public void getPackageSizeInfoAsUser(java.lang.String a0, int a1, android.content.pm.IPackageStatsObserver a2) {
        wrapped.getPackageSizeInfoAsUser(a0, a1, a2);
    }

    @Override
    public void addPackageToPreferred(java.lang.String a0) {
        wrapped.addPackageToPreferred(a0);
    }

    @Override
    public void removePackageFromPreferred(java.lang.String a0) {
        wrapped.removePackageFromPreferred(a0);
    }

    @Override
    public java.util.List getPreferredPackages(int a0) {
        return wrapped.getPreferredPackages(a0);
    }

    /**
     * The ComponentName array and the chosen activity are passed by reference; add and replace
     * differ only in which target method receives them.
     */
    @Override
    public void addPreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) {
        wrapped.addPreferredActivity(a0, a1, a2, a3);
    }

    @Override
    public void replacePreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) {
        wrapped.replacePreferredActivity(a0, a1, a2, a3);
    }

    @Override
    public void clearPackagePreferredActivities(java.lang.String a0) {
        wrapped.clearPackagePreferredActivities(a0);
    }

    @Override
    public int getPreferredActivities(java.util.List a0, java.util.List a1, java.lang.String a2) {
        return wrapped.getPreferredActivities(a0, a1, a2);
    }

    @Override
    public android.content.ComponentName getHomeActivities(java.util.List a0) {
        return wrapped.getHomeActivities(a0);
    }

    /**
     * The new state and flags ints are forwarded without validation; getComponentEnabledSetting
     * below reads back the target's stored value, not anything kept here.
     */
    @Override
    public void setComponentEnabledSetting(android.content.ComponentName a0, int a1, int a2) {
        wrapped.setComponentEnabledSetting(a0, a1, a2);
    }

    @Override
    public int getComponentEnabledSetting(android.content.ComponentName a0) {
        return wrapped.getComponentEnabledSetting(a0);
    }

    @Override
    public void setApplicationEnabledSetting(java.lang.String a0, int a1, int a2) {
        wrapped.setApplicationEnabledSetting(a0, a1, a2);
    }

    @Override
    public int getApplicationEnabledSetting(java.lang.String a0) {
        return wrapped.getApplicationEnabledSetting(a0);
    }

    @Override
    public void flushPackageRestrictionsAsUser(int a0) {
        wrapped.flushPackageRestrictionsAsUser(a0);
    }

    /**
     * Hidden state is set and read per UserHandle through the target; the wrapper holds no local
     * copy that could drift from it.
     */
    @Override
    public boolean setApplicationHiddenSettingAsUser(java.lang.String a0, boolean a1, android.os.UserHandle a2) {
        return wrapped.setApplicationHiddenSettingAsUser(a0, a1, a2);
    }

    @Override
    public boolean getApplicationHiddenSettingAsUser(java.lang.String a0, android.os.UserHandle a1) {
        return wrapped.getApplicationHiddenSettingAsUser(a0, a1);
    }

    @Override
    public boolean isSafeMode() {
        return wrapped.isSafeMode();
    }

    /**
     * Listeners are registered on the target, so removal needs the same listener object; removing
     * through either this wrapper or the target reaches the same registry.
     */
    @Override
    public void addOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
        wrapped.addOnPermissionsChangeListener(a0);
    }

    @Override
    public void removeOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
        wrapped.removeOnPermissionsChangeListener(a0);
    }

    /**
     * KeySet objects come from the target and are passed back to it in the isSignedBy checks, so
     * keys obtained through either path can be compared.
     */
    @Override
    public android.content.pm.KeySet getKeySetByAlias(java.lang.String a0, java.lang.String a1) {
        return wrapped.getKeySetByAlias(a0, a1);
    }

    @Override
    public android.content.pm.KeySet getSigningKeySet(java.lang.String a0) {
        return wrapped.getSigningKeySet(a0);
    }

    @Override
    public boolean isSignedBy(java.lang.String a0, android.content.pm.KeySet a1) {
        return wrapped.isSignedBy(a0, a1);
    }

    @Override
    public boolean isSignedByExactly(java.lang.String a0, android.content.pm.KeySet a1) {
        return wrapped.isSignedByExactly(a0, a1);
    }

    @Override
    public boolean isPackageSuspendedForUser(java.lang.String a0, int a1) {
        return wrapped.isPackageSuspendedForUser(a0, a1);
    }

    @Override
    public void setApplicationCategoryHint(java.lang.String a0, int a1) {
        wrapped.setApplicationCategoryHint(a0, a1);
    }

    @Override
    public int getMoveStatus(int a0) {
        return wrapped.getMoveStatus(a0);
    }

    /**
     * The callback and its Handler go to the target, which decides on which thread the callback
     * runs.
     */
    @Override
    public void registerMoveCallback(android.content.pm.PackageManager.MoveCallback a0, android.os.Handler a1) {
        wrapped.registerMoveCallback(a0, a1);
    }

    @Override
    public void unregisterMoveCallback(android.content.pm.PackageManager.MoveCallback a0) {
        wrapped.unregisterMoveCallback(a0);
    }

    /**
     * The move id returned here is the target's; getMoveStatus above must be asked with that same
     * id.
     */
    @Override
    public int movePackage(java.lang.String a0, android.os.storage.VolumeInfo a1) {
        return wrapped.movePackage(a0, a1);
    }

    @Override
    public android.os.storage.VolumeInfo getPackageCurrentVolume(android.content.pm.ApplicationInfo a0) {
        return wrapped.getPackageCurrentVolume(a0);
    }

    @Override
    public java.util.List getPackageCandidateVolumes(android.content.pm.ApplicationInfo a0) {
        return wrapped.getPackageCandidateVolumes(a0);
    }

    @Override
    public int movePrimaryStorage(android.os.storage.VolumeInfo a0) {
        return wrapped.movePrimaryStorage(a0);
    }

    @Override
    public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() {
        return wrapped.getPrimaryStorageCurrentVolume();
    }

    @Override
    public java.util.List getPrimaryStorageCandidateVolumes() {
        return wrapped.getPrimaryStorageCandidateVolumes();
    }

    @Override
    public android.content.pm.VerifierDeviceIdentity getVerifierDeviceIdentity() {
        return wrapped.getVerifierDeviceIdentity();
    }

    @Override
    public boolean isUpgrade() {
        return wrapped.isUpgrade();
    }

    /**
     * The PackageInstaller object is the target's own; sessions created through it run directly
     * against the target and do not pass back through this wrapper.
     */
    @Override
    public android.content.pm.PackageInstaller getPackageInstaller() {
        return wrapped.getPackageInstaller();
    }

    @Override
    public void addCrossProfileIntentFilter(android.content.IntentFilter a0, int a1, int a2, int a3) {
        wrapped.addCrossProfileIntentFilter(a0, a1, a2, a3);
    }

    @Override
    public void clearCrossProfileIntentFilters(int a0) {
        wrapped.clearCrossProfileIntentFilters(a0);
    }

    /**
     * Item icons load from the PackageItemInfo and ApplicationInfo exactly as given; the unbadged
     * variant below differs only in the target method it reaches.
     */
    @Override
    public android.graphics.drawable.Drawable loadItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) {
        return wrapped.loadItemIcon(a0, a1);
    }

    @Override
    public android.graphics.drawable.Drawable loadUnbadgedItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) {
        return wrapped.loadUnbadgedItemIcon(a0, a1);
    }

    @Override
    public boolean isPackageAvailable(java.lang.String a0) {
        return wrapped.isPackageAvailable(a0);
    }

    /**
     * The install reason int is returned as the target reports it for the named package and user.
     */
    @Override
    public int getInstallReason(java.lang.String a0, android.os.UserHandle a1) {
        return wrapped.getInstallReason(a0, a1);
    }

    @Override
    public boolean canRequestPackageInstalls() {
        return wrapped.canRequestPackageInstalls();
    }

    @Override
    public android.content.ComponentName getInstantAppResolverSettingsComponent() {
        return wrapped.getInstantAppResolverSettingsComponent();
    }

    @Override
    public android.content.ComponentName getInstantAppInstallerComponent() {
        return wrapped.getInstantAppInstallerComponent();
    }

    @Override
    public java.lang.String getInstantAppAndroidId(java.lang.String a0, android.os.UserHandle a1) {
        return wrapped.getInstantAppAndroidId(a0, a1);
    }

    /**
     * The dex path and callback are forwarded as is; the callback's result comes from the target,
     * and a null callback reaches it unchanged.
     */
    @Override
    public void registerDexModule(java.lang.String a0, android.content.pm.PackageManager.DexModuleRegisterCallback a1) {
        wrapped.registerDexModule(a0, a1);
    }

}
