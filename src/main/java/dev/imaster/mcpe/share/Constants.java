/*
 * String constants for the share module: an app key, a redirect address, a comma-joined permission
 * scope list, an SDK response intent action, the default intent category and a map key.
 */
package dev.imaster.mcpe.share;

/**
 * 分享模块的常量实现
 */
public interface Constants {
	
	String appKey = "YOUR_APP_KEY";
	String redirectUrl = "http://www.sina.com";
	/**
	 * Built by compile-time concatenation into one comma-separated string with no spaces between
	 * scopes.
	 */
	String authScope = "email," +
			"direct_messages_read," +
			"direct_messages_write," +
			"friendships_groups_read," +
			"friendships_groups_write," +
			"statuses_to_me_read," +
			"follow_app_official_microblog," +
			"invitation_write";
	
	String sdkResponseAction = "com.sina.weibo.sdk.action.ACTION_SDK_RESP_ACTIVITY";
	String defaultCategory = "android.intent.category.DEFAULT";
	
	String mapKey="map";
}
