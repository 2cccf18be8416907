/*
 * Holds one resource attribute: its id, name, code, parent id, level path, base type id, icon and
 * total count, all as public fields with no accessors.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

//用户贡献资源类型实体
public class McResourceAttrsEntity implements Serializable {

	
	private static final long serialVersionUID = 1L;
	public long totalCount;
	public String attributeName;
	public String attributeCode;
	public int attributeId;
	/**
	 * 父级属性ID
	 */
	public int parentId;
	
	public String attributePath;// 等级路径
	public int baseTypeId;
	
	/**
	 * ui用显示图标
	 */
	public String attributeIcon;
}
