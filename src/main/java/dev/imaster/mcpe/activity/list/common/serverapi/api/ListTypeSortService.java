/*
 * Retrofit interface returning RxJava Observables: a POST to a caller-supplied url with a String
 * body and a keyType header, and two GETs on fixed paths.
 */
package dev.imaster.mcpe.activity.list.common.serverapi.api;

import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.entity.MapRefreshResource;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 资源类型/属性接口
 */
public interface ListTypeSortService {

    // 请求体为 BaseRequest 的 JSON, 由 GsonRequestBodyConverter 加密
    @POST
    Observable<ListTypeSortBean> getTypeSortList(@Body String params, @Header("keyType") int keyType, @Url String url);

    /**
     * Both ids fill the path template, so baseTypeId 3 with parentId 0 requests
     * getAttrsSortList-3-0.html.
     */
    @GET("api/m/mc/v4/mcattrs/getAttrsSortList-{baseTypeId}-{parentId}.html")
    Observable<ListTypeSortBean> getAttrsSortList(@Path("baseTypeId") int baseTypeId, @Path("parentId") int parentId);

    /**
     * The ids go out as one query string, alongside randNum as a second query value.
     */
    @GET("api/m/mc/v4/resources/queryResByIds.html")
    Observable<MapRefreshResource> queryResByIds(@Query("ids") String ids, @Query("randNum") int randNum);
}
