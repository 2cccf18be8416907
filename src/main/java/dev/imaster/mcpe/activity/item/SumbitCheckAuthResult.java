/*
 * Holds the answer to a check on whether a user may contribute. It carries a canSubmit string, a
 * result message, an influence score, an extra message, a boolean flag, lists of MapTypeDataItem
 * and ModVersionDataItem, a period, two interval counts and a combo flag. The accessors only store
 * and return values, with no check that canSubmit and isCanContribute agree.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;
import java.util.List;

public class SumbitCheckAuthResult implements Serializable {


	private static final long serialVersionUID = -2807340107620980788L;
	private String canSubmit;
	private String contributeInfo;                  //结果提示
	private float influence;                //影响力
	private String extMsg;        //显示附加提示
	private boolean isCanContribute;
	private List<MapTypeDataItem> types;
	/**
	 * Public with no accessors, so code reads and writes it directly.
	 */
	public List<ModVersionDataItem> attrPeqingxidu;
	private String period;
	private int intervals;
	private int isCombo;
	public int getIntervalDays() {
		return intervalDays;
	}

	/**
	 * Takes an Integer but stores into an int, so a null argument throws NullPointerException on
	 * unboxing, and setIntervals behaves the same way.
	 */
	public void setIntervalDays(Integer intervalDays) {
		this.intervalDays = intervalDays;
	}

	/**
	 * Declared after its accessors, which Java permits without any change in behavior.
	 */
	private int intervalDays;

	public String getCanSubmit() {
		return canSubmit;
	}

	public void setCanSubmit(String canSubmit) {
		this.canSubmit = canSubmit;
	}

	public String getExtMsg() {
		return extMsg;
	}

	public void setExtMsg(String extMsg) {
		this.extMsg = extMsg;
	}

	public float getInfluence() {
		return influence;
	}

	public void setInfluence(float influence) {
		this.influence = influence;
	}

	public String getContributeInfo() {
		return contributeInfo;
	}

	public void setContributeInfo(String contributeInfo) {
		this.contributeInfo = contributeInfo;
	}

	public boolean getIsCanContribute() {
		return isCanContribute;
	}

	public void setIsCanContribute(boolean canContribut) {
		this.isCanContribute = canContribut;
	}

	/**
	 * Boxes the int field on return, so this never returns null and yields 0 when unset.
	 */
	public Integer getIntervals() {
		return intervals;
	}

	public void setIntervals(Integer intervals) {
		this.intervals = intervals;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public List<MapTypeDataItem> getTypes() {
		return types;
	}

	public void setTypes(List<MapTypeDataItem> items) {
		this.types = items;
	}

	//是否返回套装
	public int getIsCombo() {
		return isCombo;
	}

	/**
	 * An int flag rather than a boolean, so any value passed is stored unchanged.
	 */
	public void setIsCombo(int combo) {
		this.isCombo = combo;
	}
}
