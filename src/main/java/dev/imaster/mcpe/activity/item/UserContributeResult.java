/*
 * Wraps a list of ResourceDetailEntity records kept by reference. Changes made to that list after
 * setDataItems therefore show through getDataItems.
 */
package dev.imaster.mcpe.activity.item;

import dev.imaster.mcpe.entity.ResourceDetailEntity;

import java.io.Serializable;
import java.util.List;

//用户贡献返回成功的数据实体类
public class UserContributeResult implements Serializable{
	private static final long serialVersionUID = -5058321197378873896L;
	private List<ResourceDetailEntity> dataItems;

	public List<ResourceDetailEntity> getDataItems() {
		return dataItems;
	}
	public void setDataItems(List<ResourceDetailEntity> dataItems) {
		this.dataItems = dataItems;
	}
	
}
