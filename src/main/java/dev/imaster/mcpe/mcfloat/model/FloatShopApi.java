/*
 * Retrofit interface for the skin shop. Each method issues a GET in which the page number replaces
 * the {pageNum} path segment, and it returns an RxJava Observable of FloatShopResponse.
 */
package dev.imaster.mcpe.mcfloat.model;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface FloatShopApi {
    /**
     * 浮窗皮肤接口
     *
     * @param pageNumber 页码
     */
    @GET("/api/m/mc/v6/64/getMcFloatingWindowSkin-{pageNum}.html")
    Observable<FloatShopResponse> getMcFloatingWindowSkin(@Path(value = "pageNum") int pageNumber);

    /**
     * 四维体皮肤接口
     *
     * @param pageNumber 页码
     */
    @GET("/api/m/mc/v6/2/getMcFourDimensional-{pageNum}.html")
    Observable<FloatShopResponse> getMcFourDimensionalSkin(@Path(value = "pageNum") int pageNumber);
}
