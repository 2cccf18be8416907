/*
 * Wraps a list of ContributeFileItem entries, stored by reference and null until setDataItems is
 * called.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class UploadSubmitFileResult implements Serializable {


	private static final long serialVersionUID = -2807340107620980788L;
	private List<ContributeFileItem> dataItems;

	public List<ContributeFileItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(List<ContributeFileItem> dataItems) {
		this.dataItems = dataItems;
	}
}
