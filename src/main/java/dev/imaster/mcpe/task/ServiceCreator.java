/*
 * Each call builds a new OkHttp client with a 10 s connect timeout and a 15 s read timeout, plus a
 * Retrofit bound to RetrofitManager.BASE_URL, so the services share no connection pool. A null
 * interceptor gives a plain client.
 */
package dev.imaster.mcpe.task;

import dev.imaster.mcpe.common.http.manager.RetrofitManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a Retrofit service on its own client, with the given interceptor in front.
 */
public class ServiceCreator {

    public static <T> T createService(Class<T> serviceClass, Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (interceptor != null) {
            // addInterceptor registers an application interceptor, which runs once per call,
            // before redirects and retries.
            builder.addInterceptor(interceptor);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitManager.BASE_URL)
                .client(builder.build())
                .build();
        return retrofit.create(serviceClass);
    }
}
