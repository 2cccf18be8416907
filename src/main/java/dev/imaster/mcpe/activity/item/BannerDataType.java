/*
 * Carries one banner entry: a type code, a cover image URL, an id, a base type id and an optional
 * ResourceDetailEntity. The values are reached through plain getters and setters that do no
 * checks.
 */
package dev.imaster.mcpe.activity.item;

import dev.imaster.mcpe.entity.ResourceDetailEntity;

//banner列表轮播实体数据
public class BannerDataType {
	
	/**
	 * Starts at -1, as do bannerId and baseTypeId, so a field that was never set reads back as -1
	 * rather than 0.
	 */
	private int         bannerDataType = -1;
	// 封面图片
	private String      bannerImageUrl = "";
	private long        bannerId       = -1;
	
	private int         baseTypeId     = -1;
	/**
	 * May stay null, since getResources returns whatever was last set without creating one.
	 */
	private ResourceDetailEntity resources;
	
	public ResourceDetailEntity getResources() {
		return resources;
	}
	
	public void setResources(ResourceDetailEntity resources) {
		this.resources = resources;
	}
	
	public int getBannerDataType() {
		return bannerDataType;
	}
	
	public void setBannerDataType(int bannerDataType) {
		this.bannerDataType = bannerDataType;
	}
	
	public String getBannerImageUrl() {
		return bannerImageUrl;
	}
	
	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}
	
	public long getBannerId() {
		return bannerId;
	}
	
	public void setBannerId(long bannerId) {
		this.bannerId = bannerId;
	}
	
	public int getBaseTypeId() {
		return baseTypeId;
	}
	
	public void setBaseTypeId(int baseTypeId) {
		this.baseTypeId = baseTypeId;
	}
}
