/*
 * Serializable holder for one result made of two lists: classify entities under types and attrs
 * entities under items. The items field is public, so it can be read or set directly as well as
 * through its accessors.
 */
package dev.imaster.mcpe.activity.list.common.bean;

import dev.imaster.mcpe.activity.item.McResourceAttrsEntity;
import dev.imaster.mcpe.activity.item.McResourceClassifyEntity;

import java.io.Serializable;
import java.util.List;

public class ListTypeSortResult implements Serializable {
	
	private static final long serialVersionUID = 8729813341009827165L;
	
	/*
	 * 资源分类
	 */
	private List<McResourceClassifyEntity> types;
	
	/*
	 * 资源属性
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
