/*
 * Holds one selectable attribute, its id, name, base type id and checked flag, as public fields.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

public class ModVersionDataItem implements Serializable {
	private static final long serialVersionUID = -7252160729769285917L;
	/**
	 * Boxed, so attributeId and baseTypeId stay null rather than 0 when never set.
	 */
	public Integer attributeId;        //属性ID
	public String attributeName;     //属性名称
	public Integer baseTypeId;         //所属类型
	public boolean checked;    //是否已经选定
	
}
