/*
 * Loads the floating shop's skin list and passes the outcome to the page view. When the request
 * starts, the view shows loading. An error shows the network error view, and so does a response
 * missing its result or resource list. A complete response hands the resource list to the view for
 * display.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.subscriber.BaseSubscriber;
import dev.imaster.mcpe.common.subscriber.SubscriberListener;
import dev.imaster.mcpe.mcfloat.model.FloatShopResponse;

public class FloatSkinPagePresenter implements ISkinPagePresenter {

    /**
     * Set once in the constructor; every callback below writes to this view.
     */
    ISkinPagerView view;

    public FloatSkinPagePresenter(ISkinPagerView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        FloatShopApiHelper.loadFloatSkinList(0, new BaseSubscriber<>(new SubscriberListener<FloatShopResponse>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int type) {
                view.showNetError();
            }

            @Override
            public void onNext(FloatShopResponse o) {
                // Each level is null-checked, so an empty or partial response shows the error view
                // instead of throwing.
                if (o != null && o.getResult() != null && o.getResult().getResourceList() != null) {
                    view.showGoodsList(o.getResult().getResourceList());
                } else {
                    view.showNetError();
                }
            }
        }, MyApplication.getmContext()));
    }
}
