package dev.imaster.mcpe.activity.list.common.model;

import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.activity.list.common.serverapi.ListTypeSortRequest;
import dev.imaster.mcpe.common.view.manager.rxmanager.RxActivityLifeManager;
import dev.imaster.mcpe.entity.MapRefreshResource;

import rx.Subscriber;

/**
 * 资源列表数据 Model
 */
public interface IListTypeSortModel {
	
	/**
	 * 资源类型
	 *
	 * @param subscriber 订阅者
	 */
	void getTypeSortList(RxActivityLifeManager rxActivityLifeManager, ListTypeSortRequest request, Subscriber<ListTypeSortBean> subscriber);
	
	/**
	 * 资源属性
	 *
	 * @param subscriber  订阅者
	 */
	void getAttributeSortList(RxActivityLifeManager rxActivityLifeManager, ListTypeSortRequest request, Subscriber<ListTypeSortBean> subscriber);
	
	/**
	 * 根据ID获取资源
	 */
	void queryResByIds(String ids, int rnadNum, Subscriber<MapRefreshResource> subscriber);
	
}
