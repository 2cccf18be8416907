/*
 * Pairs a base type id with a game version string, one element of the list that
 * SubmitGameVersionsResult carries.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//游戏版本数据实体类
public class GameVersionsItem implements Serializable {

	/**
	 * Reads 0 when never set; nothing here checks it against known types.
	 */
	private int baseTypeId;
	
	private String versionString;

	public int getBaseTypeId() {
		return baseTypeId;
	}

	public void setBaseTypeId(int baseTypeId) {
		this.baseTypeId = baseTypeId;
	}

	public String getVersionString() {
		return versionString;
	}

	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}

}
