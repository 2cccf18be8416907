package dev.imaster.pesdk.launcher;

/**
 * 启动器常量.
 */
public class LauncherConstants {

	/** 插件 dex 优化目录名 (应用数据目录下) */
	public static final String DEX_CACHE_FOLDER_NAME = "dexcache";

	/** 当前登录用户 id, -1 表示未登录 */
	public static long USER_ID = -1;
}
