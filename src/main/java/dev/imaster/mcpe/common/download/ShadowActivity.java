/*
 * Runs an Android runtime permission request: it reads permission names from the launching intent,
 * asks the system for them, then forwards the results and one rationale flag per permission to
 * RxPermissions and closes itself.
 */
package dev.imaster.mcpe.common.download;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;

@TargetApi(23)
public class ShadowActivity extends EnsureSameProcessActivity {

    private boolean[] shouldShowRequestPermissionRationale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so the request is not issued a
        // second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        requestPermissions(intent.getStringArrayExtra("permissions"), 42);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Flags are read right after the user answered, in the same order as the permissions and
        // results.
        shouldShowRequestPermissionRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        RxPermissions.getInstance(this)
                .onRequestPermissionsResult(requestCode, permissions, grantResults, shouldShowRequestPermissionRationale);
        finish();
    }

}
