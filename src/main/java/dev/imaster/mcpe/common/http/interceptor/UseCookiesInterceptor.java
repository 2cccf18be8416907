/*
 * Sets a Cookie header from the stored cookie string on each outgoing request, then passes the
 * rebuilt request on down the OkHttp chain.
 */
package dev.imaster.mcpe.common.http.interceptor;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.pref.PrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UseCookiesInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    // header() replaces any Cookie header the caller already set instead of adding a second one.
    Request.Builder builder = chain.request().newBuilder();
    // Reads the string stored by ObtainCookiesInterceptor, once for every request.
    builder.header("Cookie", PrefUtil.getCookieInfo(MyApplication.getmContext()));
    return chain.proceed(builder.build());
  }
}
