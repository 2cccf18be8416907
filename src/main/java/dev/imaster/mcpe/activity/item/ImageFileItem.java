/*
 * Describes one image folder by its path, folder name and image count. All three are set through
 * the constructor and read through getters whose names differ from the fields.
 */
package dev.imaster.mcpe.activity.item;

public class ImageFileItem {
	private String path;// 图片所在路径
	private String name;// 文件夹名字
	/**
	 * Held as a String, so no numeric check is made and callers must parse it themselves.
	 */
	private String count;// 文件夹中图片的个数

	public ImageFileItem(String path, String name, String count) {
		this.path=path;
		this.name=name;
		this.count=count;
	}

	public String getImagePath() {
		return path;
	}

	public void setImagePath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return name;
	}

	public void setFileName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
