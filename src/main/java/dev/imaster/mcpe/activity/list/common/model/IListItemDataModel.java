/*
 * Declares the two calls that load list data, a first load and a reload for a chosen option, each
 * taking a ListItemDataRequest and returning a Retrofit Call that the caller must still execute or
 * enqueue.
 */
package dev.imaster.mcpe.activity.list.common.model;

import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.entity.MapRefreshResourceResponses;
import dev.imaster.mcpe.entity.MapResourceListItemResponse;

import retrofit2.Call;

public interface IListItemDataModel {
	
	/**
	 * 首次加载列表数据
	 *
	 * @param request 请求参数
	 * @return retrofit2.Call<MapRefreshResourceResponses>
	 */
	Call<MapRefreshResourceResponses> queryListDefaultData(ListItemDataRequest request);
	
	/**
	 * 刷新加载选择项数据
	 *
	 * @param request 请求参数
	 * @return retrofit2.Call<MapResourceListItemResponse>
	 */
	Call<MapResourceListItemResponse> queryListChooseData(ListItemDataRequest request);
}
