/*
 * Carries the result of a submit permission check: an int isForbidden flag and a reason message,
 * with plain getters and setters.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

public class SubmitAccessResult implements Serializable {

	/**
	 * An int rather than a boolean, and its values are not interpreted here.
	 */
	private int isForbidden;					//检查是否有权限
	private String reason;						//提示信息
				

	public void setIsForbidden(int isForbidden) {
		this.isForbidden = isForbidden;
	}
	
	public int getIsForbidden() {
		return isForbidden;
	}
	
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	public String getReason() {
		return reason;
	}

}
