/*
 * Fetches paged skin lists from a Retrofit-created FloatShopApi service and unwraps each result
 * with HttpResultFunc. The request runs on the RxJava io scheduler, and results reach the caller's
 * Subscriber on the Android main thread.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.common.http.manager.RetrofitManager;
import dev.imaster.mcpe.common.http.rx.HttpResultFunc;
import dev.imaster.mcpe.mcfloat.model.FloatShopApi;
import dev.imaster.mcpe.mcfloat.model.FloatShopResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloatShopApiHelper {

    /**
     * Both loaders run the same chain and differ only in the FloatShopApi method called with page.
     * The subscriber receives FloatShopResponse.
     */
    public static void loadFloatSkinList(int page, Subscriber<FloatShopResponse> subscriber) {
        // subscribeOn moves the network call off the caller's thread. observeOn comes after map,
        // so the subscriber's callbacks, including any error thrown while unwrapping, arrive on
        // the main thread.
        RetrofitManager.getInstance()
                .get(FloatShopApi.class)
                .getMcFloatingWindowSkin(page)
                .map(new HttpResultFunc<FloatShopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void loadSelectionSkinList(int page, Subscriber<FloatShopResponse> subscriber) {
        RetrofitManager.getInstance()
                .get(FloatShopApi.class)
                .getMcFourDimensionalSkin(page)
                .map(new HttpResultFunc<FloatShopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
