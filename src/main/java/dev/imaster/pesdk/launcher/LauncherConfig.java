/*
 * Plain holder for the launcher's region code and plugin reload flag, with a readable toString.
 */
package dev.imaster.pesdk.launcher;

/**
 * 启动器配置信息
 */
public class LauncherConfig {

	/**
	 * 地区代码
	 */
	public int region = 1;

	/**
	 * 每次都强制重新加载插件
	 */
	public boolean forceReloadPlugin = false;

	@Override
	public String toString() {
		return "LauncherConfig [region=" + region + ", forceReloadPlugin=" + forceReloadPlugin + "]";
	}

}
