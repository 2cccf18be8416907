/*
 * Loads the float skin list through FloatShopApiHelper and drives an ISkinPagerView from the
 * result. The view shows loading when the request starts and the goods list when the response
 * carries a resource list. It shows the network error screen on a request error or an incomplete
 * response.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.subscriber.BaseSubscriber;
import dev.imaster.mcpe.common.subscriber.SubscriberListener;
import dev.imaster.mcpe.mcfloat.model.FloatShopResponse;

public class SkinPagePresenter {

    ISkinPagerView view;

    public SkinPagePresenter(ISkinPagerView view) {
        this.view = view;
    }

    public void loadData() {
        FloatShopApiHelper.loadFloatSkinList(0, new BaseSubscriber<FloatShopResponse>(new SubscriberListener<FloatShopResponse>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onNext(FloatShopResponse floatShopResponse) {
                // A null at any level (response, result or list) counts as failure, but an empty
                // non-null list is still passed to showGoodsList.
                if (floatShopResponse == null ||
                        floatShopResponse.getResult() == null ||
                        floatShopResponse.getResult().getResourceList() == null) {
                    view.showNetError();
                } else {
                    view.showGoodsList(floatShopResponse.getResult().getResourceList());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int e) {
                // The error code is ignored; every error shows the same screen.
                view.showNetError();
            }
        }, MyApplication.getmContext()));
    }
}
