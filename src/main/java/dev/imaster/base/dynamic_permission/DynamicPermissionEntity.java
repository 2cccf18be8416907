/*
 * Immutable answer for one permission: its name, whether it was granted, and whether it was denied
 * with no rationale offered, all set once in the constructor.
 */
package dev.imaster.base.dynamic_permission;

/**
 * The answer for one runtime permission.
 */
public class DynamicPermissionEntity {
	private final String permission;
	private final boolean granted;
	private final boolean neverAskAgain;

	public DynamicPermissionEntity(String permission, boolean granted, boolean neverAskAgain) {
		this.permission = permission;
		this.granted = granted;
		this.neverAskAgain = neverAskAgain;
	}

	public String getPermission() {
		return permission;
	}

	public boolean isGranted() {
		return granted;
	}

	public boolean isNeverAskAgain() {
		return neverAskAgain;
	}
}
