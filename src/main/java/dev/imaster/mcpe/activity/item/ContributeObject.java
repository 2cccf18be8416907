package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//用户贡献实体
public class ContributeObject implements Serializable {

	/**
	 * These accessors come before the field declarations, and since Java allows members in any
	 * order this placement has no effect on behavior.
	 */
	public String getBaseTypeName() {
		return baseTypeName;
	}

	public void setBaseTypeName(String baseTypeName) {
		this.baseTypeName = baseTypeName;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	// 配置文件路径名字
	private String filePathName;
	private String baseTypeName;
	private String resourceId;
	/**
	 * An int code with no range check; which values are valid is left to callers.
	 */
	private int fileType;
	// 文件名字
	private String fileName;
	/**
	 * 游戏版本
	 */
	private String gameVersions;

	/**
	 * 文件描述
	 */
	private String fileDesc;

	/**
	 * 截图地址
	 */
	private String screenshot;

	/**
	 * 封面图片
	 */
	private String coverImage;

	/**
	 * 文件地址
	 */
	private String fileZip;
	/**
	 * Read only through getIsRightCopy and written only through setIsRightCopy, so code that
	 * locates it by accessor name must use those names rather than the field name.
	 */
	private boolean isRightCopty;

	public String getFilePathName() {
		return filePathName;
	}

	public void setFilePathName(String filePathName) {
		this.filePathName = filePathName;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getGameVersions() {
		return gameVersions;
	}

	public void setGameVersions(String gameVersions) {
		this.gameVersions = gameVersions;
	}

	public String getFileDesc() {
		return fileDesc;
	}

	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}

	public String getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getFileZip() {
		return fileZip;
	}

	public void setFileZip(String fileZip) {
		this.fileZip = fileZip;
	}

	public boolean getIsRightCopy() {
		return isRightCopty;
	}

	public void setIsRightCopy(boolean isRightCopty) {
		this.isRightCopty = isRightCopty;
	}

}
