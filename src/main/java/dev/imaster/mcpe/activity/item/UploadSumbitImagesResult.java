/*
 * Wraps a list of ContributeImageItem screenshot entries, stored by reference with no copy or
 * check, and null until setDataItems is called.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class UploadSumbitImagesResult implements Serializable {

	private static final long serialVersionUID = -2807340107620980788L;
	private List<ContributeImageItem> dataItems;

	public List<ContributeImageItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(List<ContributeImageItem> dataItems) {
		this.dataItems = dataItems;
	}

}
