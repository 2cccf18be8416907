/*
 * Retrofit service with one GET call that fetches the attribute version info for a resource id and
 * returns the raw response body.
 */
package dev.imaster.mcpe.entity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LocalListUpdateService{
    @GET("/api/m/mc/v4/mcattrs/getAttrsVersionsInfo-{resourceId}.html")
    Call<ResponseBody> updateLocalList(@Path("resourceId") String resourceId);
}
