/*
 * Wraps a list of ContributeCredits rows, each a base type name and a score. The list is kept by
 * reference and is null until set.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class SumbitCreditsResult implements Serializable {

	private static final long serialVersionUID = -2807340107620980788L;

	private List<ContributeCredits> dataItems;

	public List<ContributeCredits> getDataItems() {
		return dataItems;
	}

	public void setDataItems(List<ContributeCredits> dataItems) {
		this.dataItems = dataItems;
	}

}
