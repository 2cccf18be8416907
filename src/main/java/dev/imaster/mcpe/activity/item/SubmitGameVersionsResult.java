/*
 * Wraps a list of GameVersionsItem entries, kept by reference and null until setDataItems is
 * called.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class SubmitGameVersionsResult implements Serializable{
	private static final long serialVersionUID = 3208885483213996564L;
	private List<GameVersionsItem> dataItems;

	public List<GameVersionsItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(List<GameVersionsItem> dataItems) {
		this.dataItems = dataItems;
	}

}
