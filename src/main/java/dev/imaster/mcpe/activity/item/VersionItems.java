/*
 * Wraps a list of VersionItemsEntity entries, read through getItems and written through
 * setDataItems. The list is kept by reference and is null until set.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class VersionItems implements Serializable{
	private static final long serialVersionUID = 2972250388090846391L;
	private  List<VersionItemsEntity> items;

	public List<VersionItemsEntity> getItems() {
		return items;
	}

	public void setDataItems(List<VersionItemsEntity> items) {
		this.items = items;
	}
}
