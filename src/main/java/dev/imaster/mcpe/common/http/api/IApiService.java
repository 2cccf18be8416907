/*
 * Retrofit declarations of three GET endpoints that return RxJava Observables: two fetch or
 * refresh a token model, and one sends a token as a query parameter to get a result model.
 */
package dev.imaster.mcpe.common.http.api;

import dev.imaster.mcpe.common.model.ResultModel;
import dev.imaster.mcpe.common.model.TokenModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IApiService {

    //获取Token
    @GET(value = "get_token")
    Observable<TokenModel> getToken();

    //刷新token
    @GET(value = "refresh_token")
    Observable<TokenModel> refreshToken();

    //   普通请求
    @GET(value = "request")
    Observable<ResultModel> getResult(@Query(value = "token") String token);

}
