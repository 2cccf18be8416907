/*
 * Loads the selection skin list through FloatShopApiHelper (passing 0) and passes the outcome to
 * the view: loading when the request starts, the goods list when a resource list arrives, and a
 * network error when data is missing or the request fails.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.subscriber.BaseSubscriber;
import dev.imaster.mcpe.common.subscriber.SubscriberListener;
import dev.imaster.mcpe.mcfloat.model.FloatShopResponse;

public class SelectionSkinPagePresenter implements ISkinPagePresenter {

    ISkinPagerView view;

    public SelectionSkinPagePresenter(ISkinPagerView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        FloatShopApiHelper.loadSelectionSkinList(0, new BaseSubscriber<>(new SubscriberListener<FloatShopResponse>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            // Does nothing; the view leaves its loading state only through showGoodsList or
            // showNetError.
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FloatShopResponse floatShopResponse) {
                // A null response, result or resource list is shown as a network error, just like
                // a failed request.
                if (floatShopResponse == null || floatShopResponse.getResult() == null ||
                        floatShopResponse.getResult().getResourceList() == null) {
                    view.showNetError();
                } else {
                    view.showGoodsList(floatShopResponse.getResult().getResourceList());
                }
            }

            @Override
            public void onError(int code) {
                view.showNetError();
            }

        }, MyApplication.getmContext()));
    }
}
