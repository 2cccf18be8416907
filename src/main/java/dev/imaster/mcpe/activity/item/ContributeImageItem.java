/*
 * Describes one uploaded screenshot by its title, image URL, pixel size and creation time. The
 * values are stored as given, and UploadSumbitImagesResult lists these entries.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//用户贡献上传资源截图数据实体类
public class ContributeImageItem implements Serializable {
	private static final long serialVersionUID = -7813353040441415395L;
	private String imageTitle;//用户上传的截图标题
	private String bigImageUrl;
	/**
	 * Boxed Integer, so width and height stay null when they were never set, and unboxing either
	 * into an int would then throw NullPointerException.
	 */
	private Integer imageWidth;
	private Integer imageHeight;
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	private String imageCreateTime;

	public String getImageTitle() {
		return imageTitle;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public Integer getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(Integer imageWidth) {
		this.imageWidth = imageWidth;
	}

	public Integer getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(Integer imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getImageCreateTime() {
		return imageCreateTime;
	}

	public void setImageCreateTime(String imageCreateTime) {
		this.imageCreateTime = imageCreateTime;
	}

}
