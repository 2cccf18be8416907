/*
 * Lets the request proceed, then gathers the response's Set-Cookie headers. It keeps only the
 * name=value part of each header and passes the joined string to PrefUtil, where RetrofitManager's
 * CookieJar reads it back. For example, headers "sid=abc; Path=/" and "lang=en" give
 * "sid=abc;lang=en;", and a response without Set-Cookie leaves preferences untouched.
 */
package dev.imaster.mcpe.common.http.interceptor;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.pref.PrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ObtainCookiesInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response originalResponse = chain.proceed(request);
    // 有cookie时
    if (!originalResponse.headers("Set-Cookie").isEmpty()) {
      StringBuffer cookieBuffer = new StringBuffer();
      // 只保留每个cookie的name=value部分
      for (String header : originalResponse.headers("Set-Cookie")) {
        cookieBuffer.append(header.split(";")[0]).append(";");
      }
      PrefUtil.setCookieInfo(MyApplication.getmContext(), cookieBuffer.toString());
    }

    return originalResponse;
  }
}
