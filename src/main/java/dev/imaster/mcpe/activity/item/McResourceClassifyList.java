/*
 * Groups a list of McResourceClassifyEntity types with a list of McResourceAttrsEntity items. Both
 * lists are stored by reference and stay null until set.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class McResourceClassifyList implements Serializable {
	
	private static final long serialVersionUID = 8729813341009827165L;
	private List<McResourceClassifyEntity> types;
	/**
	 * Public as well as behind getItems and setItems, so code can replace it without going through
	 * the setter.
	 */
	public List<McResourceAttrsEntity> items;
	
	public List<McResourceClassifyEntity> getTypes() {
		return types;
	}
	
	public List<McResourceAttrsEntity> getItems() {
		return items;
	}
	
	public void setItems(List<McResourceAttrsEntity> items) {
		this.items = items;
	}
	
	public void setTypes(List<McResourceClassifyEntity> types) {
		this.types = types;
	}
}
