/*
 * applyPermissions checks every permission first. When all are held, it builds the result map
 * itself and calls back before returning. Otherwise it finds or adds the PermissionFragment under
 * FRAGMENT_TAG, stores the callback in it and requests the whole set, including permissions
 * already held. The fragment's onRequestPermissionsResult builds the map from the system's answer
 * and clears the callback before invoking it, so each request reaches its callback at most once.
 */
package dev.imaster.base.dynamic_permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and hands the answers, one entity a permission, to a callback.
 * Permissions that are held already are answered at once; the others are asked through a fragment
 * without a view that receives the system's result.
 */
public class DynamicPermissionEmitter {
	public static final String FRAGMENT_TAG = "DynamicPermissionEmitter";
	/**
	 * Checked in onRequestPermissionsResult, which ignores results that arrive with any other
	 * code.
	 */
	private static final int REQUEST_CODE = 42;

	public interface ApplyPermissionsCallback {
		void applyPermissionResult(Map<String, DynamicPermissionEntity> resultMap);
	}

	private final FragmentActivity activity;

	public DynamicPermissionEmitter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void applyPermissions(ApplyPermissionsCallback callback, String... permissions) {
		boolean allGranted = true;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
		}
		if (allGranted) {
			Map<String, DynamicPermissionEntity> resultMap = new HashMap<String, DynamicPermissionEntity>();
			for (String permission : permissions) {
				resultMap.put(permission, new DynamicPermissionEntity(permission, true, false));
			}
			callback.applyPermissionResult(resultMap);
			return;
		}
		FragmentManager fm = activity.getSupportFragmentManager();
		// Any fragment found under this tag is cast to PermissionFragment, so the tag must not be
		// used for another fragment type.
		PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
		if (fragment == null) {
			fragment = new PermissionFragment();
			// commitNow attaches the fragment before requestPermissions is called on it below.
			fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
		}
		// Replaces any callback still waiting from an earlier request, so that request's answer
		// goes to this callback.
		fragment.callback = callback;
		fragment.requestPermissions(permissions, REQUEST_CODE);
	}

	public static class PermissionFragment extends Fragment {
		ApplyPermissionsCallback callback;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Keeps the same fragment instance across configuration changes, so the stored
			// callback is still there when the result arrives.
			setRetainInstance(true);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			if (requestCode != REQUEST_CODE || callback == null) {
				return;
			}
			Map<String, DynamicPermissionEntity> resultMap = new HashMap<String, DynamicPermissionEntity>();
			for (int i = 0; i < permissions.length; i++) {
				boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
				// A denied permission whose rationale the system no longer offers was refused for good.
				boolean neverAsk = !granted && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
				resultMap.put(permissions[i], new DynamicPermissionEntity(permissions[i], granted, neverAsk));
			}
			// Clearing the field first means a repeated delivery finds null and returns, and the
			// callback can start a new request without it being overwritten afterwards.
			ApplyPermissionsCallback cb = callback;
			callback = null;
			cb.applyPermissionResult(resultMap);
		}
	}
}
