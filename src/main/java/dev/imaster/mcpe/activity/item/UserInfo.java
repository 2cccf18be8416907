/*
 * Holds a user's account state: ids, nickname, avatar, signature, login type and time, a log
 * message, raw account info and an access token. The constructor sets the text fields to empty
 * strings and loginType to 0, so a new instance reads as not logged in. The getAccount-style
 * getters map null or empty text to an empty string, while the plain getters return fields as
 * stored.
 */
package dev.imaster.mcpe.activity.item;

import android.text.TextUtils;

import java.io.Serializable;

//用户信息
@SuppressWarnings("unused")
public class UserInfo implements Serializable {
	
	/**
	 * These codes are ints while loginType is a long, and comparing them widens the int, so 1
	 * equals 1L.
	 */
	public static final int LOGIN_TYPE_FACEBOOK = 1;
	public static final int LOGIN_TYPE_TWITTER  = 2;
	public static final int LOGIN_TYPE_GOOGLE   = 3;
	
	private static final long serialVersionUID = 1L;
	public long     createTime;
	public long     loginType;
	public String   last_loginTime;
	public String   logmsg;
	public String   userInfo;
	public String   accessToken;
	public String mcboxId;
	public String userId;
	public String nickName;
	private String avatarUrl;
	public boolean updateNickName;
	public String signature;

	/**
	 * Equals the loginType the constructor sets, which is also the value isStaticLogin checks for.
	 */
	public static final int UN_LOGIN = 0;

	//设置为未登录
	public UserInfo() {
		// Only these six fields are set here, while userId, mcboxId, avatarUrl and signature stay
		// null until their setters run.
		nickName = "";
		last_loginTime = "";
		logmsg = "";
		loginType = 0;
		userInfo = "";
		accessToken = "";
	}
	
	/**
	 * Returns the nickname, or an empty string when it is null or empty since TextUtils.isEmpty
	 * covers both, whereas getNickName returns the raw field.
	 */
	public String getAccount() {
		return TextUtils.isEmpty(nickName) ? "" : nickName;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getMcboxId() {
		return mcboxId;
	}
	
	public void setMcboxId(String mcboxId) {
		this.mcboxId = mcboxId;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public String getLastLoginTime() {
		return TextUtils.isEmpty(last_loginTime) ? "" : last_loginTime;
	}
	
	public String getLogMsg() {
		return TextUtils.isEmpty(logmsg) ? "" : logmsg;
	}
	
	public long getLoginType() {
		return loginType;
	}
	
	public String getAccountInfo() {
		return TextUtils.isEmpty(userInfo) ? "" : userInfo;
	}
	
	public String getAccessToken() {
		return TextUtils.isEmpty(accessToken) ? "" : accessToken;
	}
	
	/**
	 * 是否为静默登录
	 *
	 * @return 是 true 否 false
	 */
	public boolean isStaticLogin() {
		// True exactly when loginType is 0, the value a fresh instance has, so any of the three
		// LOGIN_TYPE codes gives false.
		return loginType == 0;
	}
	
	
	public boolean getUpdataNickName() {
		return updateNickName;
	}
	
	public void setUpdateNickName(boolean update) {
		this.updateNickName = update;
	}
	
	
	public String getSignature() {
		return signature;
	}
	
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	
	public void setAvatarUrl(String url){
		this.avatarUrl = url;
	}
}
