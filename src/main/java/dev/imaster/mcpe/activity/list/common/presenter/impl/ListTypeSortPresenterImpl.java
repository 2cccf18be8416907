/*
 * Drives a view from two list requests: each call asks the model, wraps a listener in
 * BaseSubscriber with the stored context, and sends results back to the view. Both requests report
 * to the same onListTypeSortSuccess and onListTypeSortFail callbacks, so the view gets no sign of
 * which request answered.
 */
package dev.imaster.mcpe.activity.list.common.presenter.impl;

import android.content.Context;

import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.activity.list.common.model.IListTypeSortModel;
import dev.imaster.mcpe.activity.list.common.model.impl.ListTypeSortModelImpl;
import dev.imaster.mcpe.activity.list.common.presenter.ListTypeSortPresenter;
import dev.imaster.mcpe.activity.list.common.serverapi.ListTypeSortRequest;
import dev.imaster.mcpe.activity.list.common.view.IListTypeSortView;
import dev.imaster.mcpe.common.subscriber.BaseSubscriber;
import dev.imaster.mcpe.common.subscriber.SubscriberListener;

public class ListTypeSortPresenterImpl extends ListTypeSortPresenter {
	
	IListTypeSortView mListTypeSortView;
	private Context mContext;
	private IListTypeSortModel mListTypeSortModel;
	
	/**
	 * A null view is rejected at once since every request reads its lifecycle manager and
	 * callbacks; context is stored unchecked and only handed to BaseSubscriber.
	 */
	public ListTypeSortPresenterImpl(Context context, IListTypeSortView listTypeSortView) {
		if (listTypeSortView == null) {
			throw new IllegalArgumentException("Constructor's parameters must not be Null");
		}
		mContext = context;
		mListTypeSortView = listTypeSortView;
		// Bind Model
		mListTypeSortModel = new ListTypeSortModelImpl();
	}
	
	
	@Override
	public void getListTypeSort(ListTypeSortRequest request) {
		// The view's RxActivityLifeManager lets the model end the subscription when the activity
		// is destroyed.
		mListTypeSortModel.getTypeSortList(mListTypeSortView.getRxActivityLifeManager(), request,
				new BaseSubscriber<>(new SubscriberListener<ListTypeSortBean>() {
					
					@Override
					public void onStart() {
					
					}
					
					@Override
					public void onNext(ListTypeSortBean listTypeSortBean) {
						// A null bean or a bean with a null result is dropped silently: neither
						// success nor failure reaches the view.
						if (listTypeSortBean != null && listTypeSortBean.getResult() != null) {
							mListTypeSortView.onListTypeSortSuccess(listTypeSortBean);
						}
					}
					
					@Override
					public void onComplete() {
					
					}
					
					@Override
					public void onError(int errorCode) {
						mListTypeSortView.onListTypeSortFail(errorCode);
					}
				}, mContext));
	}
	
	@Override
	public void getListAttributeSort(ListTypeSortRequest request) {
		mListTypeSortModel.getAttributeSortList(mListTypeSortView.getRxActivityLifeManager(), request,
				new BaseSubscriber<>(new SubscriberListener<ListTypeSortBean>() {
					
					@Override
					public void onStart() {
					
					}
					
					@Override
					public void onNext(ListTypeSortBean listTypeSortBean) {
						// Same filter as the type list, and success goes to the same view
						// callback.
						if (listTypeSortBean != null && listTypeSortBean.getResult() != null) {
							mListTypeSortView.onListTypeSortSuccess(listTypeSortBean);
						}
					}
									
					@Override
					public void onComplete() {
					
					}
					
					@Override
					public void onError(int errorCode) {
						mListTypeSortView.onListTypeSortFail(errorCode);
					}
				}, mContext));
	}
	
}
