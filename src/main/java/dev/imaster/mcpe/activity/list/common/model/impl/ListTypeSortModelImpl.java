/*
 * Fetches type and attribute lists through ListTypeSortService as RxJava Observables, doing the
 * network work on the io scheduler and delivering results on the Android main thread. The two list
 * methods bind to the activity lifecycle from RxActivityLifeManager so the subscription ends at
 * DESTROY, and pass each response through HttpResultFunc before it reaches the subscriber.
 */
package dev.imaster.mcpe.activity.list.common.model.impl;

import com.trello.rxlifecycle.android.ActivityEvent;

import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.activity.list.common.model.IListTypeSortModel;
import dev.imaster.mcpe.activity.list.common.serverapi.ListTypeSortRequest;
import dev.imaster.mcpe.activity.list.common.serverapi.api.ListTypeSortService;
import dev.imaster.mcpe.common.http.manager.RetrofitManager;
import dev.imaster.mcpe.common.http.rx.HttpResultFunc;
import dev.imaster.mcpe.common.view.manager.rxmanager.RxActivityLifeManager;
import dev.imaster.mcpe.entity.MapRefreshResource;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListTypeSortModelImpl implements IListTypeSortModel {
	
	@Override
	public void getTypeSortList(RxActivityLifeManager rxActivityLifeManager, ListTypeSortRequest request, Subscriber<ListTypeSortBean> subscriber) {
		// The request's string form is sent as the first argument, with keyType and url beside it.
		RetrofitManager.getInstance().get(ListTypeSortService.class)
				.getTypeSortList(request.toString(), request.getKeyType(), request.getUrl())
				.compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
				.map(new HttpResultFunc<>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
	
	@Override
	public void getAttributeSortList(RxActivityLifeManager rxActivityLifeManager, ListTypeSortRequest request, Subscriber<ListTypeSortBean> subscriber) {
		// Unlike the type list, this call sends only the request's baseTypeId and a fixed 915.
		RetrofitManager.getInstance().get(ListTypeSortService.class)
				.getAttrsSortList(request.getBaseTypeId(), 915)
				.compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
				.map(new HttpResultFunc<>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
	
	@Override
	public void queryResByIds(String ids, int rnadNum, Subscriber<MapRefreshResource> subscriber) {
		// No lifecycle binding and no HttpResultFunc mapping here: the subscriber gets the
		// service's MapRefreshResource as returned.
		RetrofitManager.getInstance().get(ListTypeSortService.class)
				.queryResByIds(ids, rnadNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
}
