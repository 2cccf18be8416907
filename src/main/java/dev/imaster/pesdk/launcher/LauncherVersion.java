/*
 * Wraps one LauncherMcVersion and answers whether it is a given major.minor game version. isFor
 * tests object identity, which LauncherManager uses to decide when to rebuild the wrapper.
 */
package dev.imaster.pesdk.launcher;

import dev.imaster.base.util.LauncherMcVersion;

/**
 * 启动器引擎适配的游戏版本 (主版本.次版本).
 */
public class LauncherVersion {

	private final LauncherMcVersion mcVersion;

	public LauncherVersion(LauncherMcVersion mcVersion) {
		this.mcVersion = mcVersion;
	}

	/**
	 * 是否为这个游戏版本对象所建.
	 */
	public boolean isFor(LauncherMcVersion version) {
		return mcVersion == version;
	}

	private boolean is(int major, int minor) {
		// The null checks come first because comparing the boxed parts with int unboxes them; a
		// missing part matches no version.
		return mcVersion != null && mcVersion.getMajor() != null && mcVersion.getMinor() != null
				&& mcVersion.getMajor() == major && mcVersion.getMinor() == minor;
	}

	public boolean isMc015() {
		return is(0, 15);
	}

	public boolean isMc016() {
		return is(0, 16);
	}

	public boolean isMc017() {
		return is(0, 17);
	}

	public boolean isMc100() {
		return is(1, 0);
	}

	public boolean isMc101() {
		return is(1, 1);
	}

	public boolean isMc102() {
		return is(1, 2);
	}

	@Override
	public String toString() {
		return String.valueOf(mcVersion);
	}
}
