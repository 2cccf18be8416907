/*
 * Describes one purchasable resource by its id, title, base type, login and encryption flags,
 * cover images, McType, coupon, and the shown and payable prices. Most members only store and
 * return values. getCoverImage does the real work: it turns a relative cover path into a full URL
 * by prefixing NetToolUtil.ImgUrl on every read.
 */
package dev.imaster.mcpe.activity.item;

import dev.imaster.mcpe.entity.McType;
import dev.imaster.mcpe.util.NetToolUtil;

import java.io.Serializable;

public class GivingMcResources implements Serializable {
	
	private int id;
	private int showMoney;
	private String title;
	private int baseTypeId;
	
	//判断当前是否登陆
	private int    isLogin;
	// 加密类型
	private int    encryptType;
	private String coverImage;
	private String iosCoverImage;
	
	public McType getMcType() {
		return mcType;
	}
	
	public void setMcType(McType mcType) {
		this.mcType = mcType;
	}
	
	private McType mcType;
	/**
	 * 优惠代码
	 */
	private int coupon;
	/**
	 * 购买资源所需要的价钱
	 */
	private int payMoney;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getBaseTypeId() {
		return baseTypeId;
	}
	
	public void setBaseTypeId(int baseTypeId) {
		this.baseTypeId = baseTypeId;
	}
	
	/**
	 * Two setEncryptType overloads exist: an int argument picks this one, while a boxed Integer
	 * picks the overload further down.
	 */
	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}
	
	/**
	 * Returns null when no cover is set, and the value untouched when it begins with http, which
	 * also matches https. Otherwise it returns ImgUrl followed by the stored path, with no
	 * separator added. For example, a stored img/a.png becomes ImgUrl plus img/a.png.
	 */
	public String getCoverImage() {
		if (coverImage == null) {
			return null;
		}
		if (coverImage.startsWith("http")) {
			return coverImage;
		} else {
			return NetToolUtil.ImgUrl + coverImage;
		}
	}
	
	/**
	 * Stores the raw value, since prefixing happens on each read in getCoverImage, so a stored
	 * full URL is never prefixed twice.
	 */
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	
	/**
	 * Unlike getCoverImage, returns the stored value with no prefix applied.
	 */
	public String getIosCoverImage() {
		return iosCoverImage;
	}
	
	public void setIosCoverImage(String iosCoverImage) {
		this.iosCoverImage = iosCoverImage;
	}
	
	public int getCoupon() {
		return coupon;
	}
	
	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}
	
	public int getEncryptType() {
		return encryptType;
	}
	
	/**
	 * Unboxes the Integer into the int field, so passing null throws NullPointerException.
	 */
	public void setEncryptType(Integer type) {
		this.encryptType = type;
	}
	
	public int getPayMoney() {
		return payMoney;
	}
	
	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}
	
	public int getShowMoney() {
		return showMoney;
	}
	
	public void setShowMoney(int showMoney) {
		this.showMoney = showMoney;
	}
	
	public int getIsLogin() {
		return isLogin;
	}
	
	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}
}
