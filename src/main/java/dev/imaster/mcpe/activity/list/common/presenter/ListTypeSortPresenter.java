/*
 * Abstract presenter for an IListTypeSortView with two requests, one for resource types and one
 * for resource attributes, each taking a ListTypeSortRequest and reporting back through the view.
 */
package dev.imaster.mcpe.activity.list.common.presenter;

import dev.imaster.mcpe.activity.list.common.serverapi.ListTypeSortRequest;
import dev.imaster.mcpe.activity.list.common.view.IListTypeSortView;
import dev.imaster.mcpe.common.presenter.AbsBasePresenter;

public abstract class ListTypeSortPresenter extends AbsBasePresenter<IListTypeSortView> {
	
	/**
	 * 获取资源类型
	 *
	 * @param request 请求实体
	 */
	public abstract void getListTypeSort(ListTypeSortRequest request);
	
	/**
	 * 获取资源属性
	 *
	 * @param request 请求实体
	 */
	public abstract void getListAttributeSort(ListTypeSortRequest request);
	
}
