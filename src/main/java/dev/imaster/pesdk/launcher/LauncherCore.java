package dev.imaster.pesdk.launcher;

/**
 * 启动器核心接口.
 */
public interface LauncherCore {

	/**
	 * 返回版本名
	 */
	String getVersion();

}
