/*
 * Holds a list of contribution records as ContributeDataItem entries, together with a hasPage
 * value.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class SumbitStateListResult implements Serializable {

	// 贡献记录
	private Integer hasPage;
	private List<ContributeDataItem> dataItems;

	/**
	 * hasPage is a boxed Integer, so this returns null rather than 0 when it was never set.
	 */
	public Integer getHasPage() {
		return hasPage;
	}

	public void setHasPage(Integer hasPage) {
		this.hasPage = hasPage;
	}

	public List<ContributeDataItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(List<ContributeDataItem> dataItems) {
		this.dataItems = dataItems;
	}
}
