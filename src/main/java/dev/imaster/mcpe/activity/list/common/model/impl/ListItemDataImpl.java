/*
 * Implements the list data calls by encrypting the request and handing it to ListItemDataService
 * through the shared RetrofitManager.
 */
package dev.imaster.mcpe.activity.list.common.model.impl;

import dev.imaster.mcpe.activity.list.common.model.IListItemDataModel;
import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.activity.list.common.serverapi.api.ListItemDataService;
import dev.imaster.mcpe.common.http.manager.RetrofitManager;
import dev.imaster.mcpe.common.utils.AESUtils;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.entity.MapRefreshResourceResponses;
import dev.imaster.mcpe.entity.MapResourceListItemResponse;

import retrofit2.Call;

public class ListItemDataImpl implements IListItemDataModel {
	
	@Override
	public Call<MapRefreshResourceResponses> queryListDefaultData(ListItemDataRequest request) {
		// The request's string form is AES-encoded under the key CommonUtils picks for its
		// keyType; the keyType and url are then passed as separate arguments beside the
		// ciphertext.
		String params = AESUtils.encode(CommonUtils.getKey(request.getKeyType()), request.toString());
		// Only builds the Call; no request is sent until the caller executes or enqueues it.
		return RetrofitManager.getInstance().get(ListItemDataService.class).queryMapDefaultData(params, request.getKeyType(), request.getUrl());
	}
	
	@Override
	public Call<MapResourceListItemResponse> queryListChooseData(ListItemDataRequest request) {
		String params = AESUtils.encode(CommonUtils.getKey(request.getKeyType()), request.toString());
		return RetrofitManager.getInstance().get(ListItemDataService.class).queryMapChooseData(params, request.getKeyType(), request.getUrl());
	}
}
