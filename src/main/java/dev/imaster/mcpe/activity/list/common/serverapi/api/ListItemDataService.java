/*
 * Retrofit interface with two form-encoded POST calls that differ only in their response type;
 * each takes the whole endpoint address through @Url, so no relative path is fixed here.
 */
package dev.imaster.mcpe.activity.list.common.serverapi.api;

import dev.imaster.mcpe.entity.MapRefreshResourceResponses;
import dev.imaster.mcpe.entity.MapResourceListItemResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 资源列表接口: params 为已加密的请求, url 为 Api.buildUrl 的地址
 */
public interface ListItemDataService {

    @FormUrlEncoded
    @POST
    Call<MapRefreshResourceResponses> queryMapDefaultData(@Field("params") String params, @Field("keyType") int keyType, @Url String url);

    /**
     * Sends the same three fields as queryMapDefaultData (params, keyType and the full url) but
     * decodes a MapResourceListItemResponse.
     */
    @FormUrlEncoded
    @POST
    Call<MapResourceListItemResponse> queryMapChooseData(@Field("params") String params, @Field("keyType") int keyType, @Url String url);
}
