/*
 * Shared constants: string keys, a storage path and integer codes. The integer codes come in
 * separate groups (update modes, UI notifications, resource types) whose values overlap, so a code
 * means something only when compared within its own group.
 */
package dev.imaster.mcpe.activity.loader.common;

/**
 * 用户资料管理常量
 * 
 * 
 */
public class UserConstant {
	/**
	 * String keys, usable as the key argument of UserUtil's search-list methods.
	 */
	public static final String SEARCH_HISTORY = "search_history";
	public static final String SEARCH_HOTWORD = "search_hotword";
	public static final String JS_OPENED = "js_opened";
	/**
	 * 更新方式：退出登录
	 */
	public static final int USER_LOGOUT = 1;

	/**
	 * 更新方式：设置
	 */
	public static final int UPDATE_AFTER_SETTING = 0;
	/**
	 * 更新类型:创作
	 */
	public static final int UPDATE_NEWS = 2;
	/**
	 * 通知更新界面
	 */
	public static final int UserCloudDatasRequest_UPDATE_UI = 20;
	/**
	 * 通知更新界面
	 */
	public static final int UserLocaldatasSync_UPDATE_UI = 21;
	/**
	 * 更新方式：登录
	 */
	public static final int USER_LOGIN = 3;
	/**
	 * The same directory that UIUtil's save methods build from their own literal, not the
	 * different UIUtil.USER_PATH.
	 */
	public static final String USER_PATH = "mcpemaster/user";

	/**
	 * 同步本地成功
	 */
	public static final int USER_SYNC_SUCESS = 4;
	/**
	 * 同步本地数据失败
	 */
	public static final int USER_SYNC_FAIL = 5;
	/**
	 * 下载完成更新
	 */
	public static final int UPDATE_AFTER_DOWNLOAD = 31;
	/** 插件 **/
	public static final int PLUGIN = 6;
	/** 地图 **/
	public static final int MAP = 1;
	/** 皮肤 **/
	public static final int SKIN = 2;
	/** 贴图 **/
	public static final int TEXTURE = 4;
	/**mcpemaster资源**/
	public static final int RESOURCE = 100;
	/**种子**/
	public static final int SEED = 8;
	/**
	 * 收藏至我创作的
	 */
	public static final int LOCAL2ONLINE = 8;
		/** 文章下载 **/
		public static final int ARTICLE_DL = 2; 
	/**
	 * 下载的文件
	 */
	public static final int MCRESOURCE_DOWNLOAD_SUCCES = 1;
}
