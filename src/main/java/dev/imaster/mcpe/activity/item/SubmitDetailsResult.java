/*
 * Wraps a single DataResource, stored as given and null until setResources is called.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//用户贡献资源返回成功的数据实体类
public class SubmitDetailsResult implements Serializable{

	private DataResource resources;

	public DataResource getResources() {
		return resources;
	}

	public void setResources(DataResource resources) {
		this.resources = resources;
	}
}
