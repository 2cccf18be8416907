/*
 * Builds one shared Retrofit lazily and hands out API service implementations from it, either
 * plain or wrapped in a DynamicProxyHandler proxy. The shared OkHttp client logs bodies when
 * logging is enabled and uses the platform's default X509 trust manager for TLS. It also applies
 * fixed timeouts, saves cookie pairs through ObtainCookiesInterceptor and replays them from
 * preferences through its CookieJar. Responses are converted with the Gson converter factory and
 * service methods are adapted to RxJava Observables. The singleton and the Retrofit both use
 * double-checked locking, so the first get or getProxy call builds the client and later calls
 * share it.
 */
package dev.imaster.mcpe.common.http.manager;

import android.text.TextUtils;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.http.converter.GsonConverterFactory;
import dev.imaster.mcpe.common.http.interceptor.ObtainCookiesInterceptor;
import dev.imaster.mcpe.common.http.proxy.DynamicProxyHandler;
import dev.imaster.mcpe.common.log.LogManager;
import dev.imaster.mcpe.pref.PrefUtil;

import java.lang.reflect.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * desc: 网络框架接口管理类
 */
public class RetrofitManager {

    public static final String BASE_URL = "http://" + System.getProperty("dev.imaster.host", "127.0.0.1") + "/";

    /**
     * Marked volatile so the unlocked null check in getInstance sees a fully constructed object.
     */
    private volatile static RetrofitManager instance;

    /**
     * Built once inside getRetrofit under mRetrofitLock and shared by every service that get and
     * getProxy create.
     */
    private static Retrofit sRetrofit;
    // 请求锁
    private static final Object mRetrofitLock = new Object();

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    // 获取service
    public <T> T get(Class<T> service) {
        // Each call creates a fresh service implementation backed by the shared Retrofit, and
        // nothing is cached per interface.
        return getRetrofit().create(service);
    }

    public <T> T getProxy(Class<T> service) {
        T apiService = getRetrofit().create(service);
        // Every call on the returned object is routed through DynamicProxyHandler.invoke, which
        // casts each result to an rx Observable. The service's methods therefore have to return
        // Observables.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new DynamicProxyHandler(apiService));
    }


    private static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            synchronized (mRetrofitLock) {
                if (sRetrofit == null) {
                    // Application interceptors run in the order they are added, so the logging
                    // interceptor, when present, sees the exchange before
                    // ObtainCookiesInterceptor.
                    final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    //支持https
                    X509TrustManager requestTrustX509Manager = defaultTrustManager();
                    if (LogManager.isLogEnable()) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(loggingInterceptor);
                    }
                    // When no X509 trust manager was found, this step is skipped and the client
                    // keeps OkHttp's own TLS setup.
                    if (requestTrustX509Manager != null) {
                        builder.sslSocketFactory(sslSocketFactory(requestTrustX509Manager), requestTrustX509Manager);
                    }
                    // Connect and write time out after 15 seconds and read after 30 seconds, so a
                    // stalled server surfaces as an IOException in the call's Observable.
                    builder.connectTimeout(15, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    builder.writeTimeout(15, TimeUnit.SECONDS);

                    //使用拦截器读取cookies信息
                    builder.addInterceptor(new ObtainCookiesInterceptor());

                    //CookieJar处理cookies,只做读使用
                    builder.cookieJar(new CookieJar() {

                        // Cookies from responses are ignored here because ObtainCookiesInterceptor
                        // already stores them.
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // ignore
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Splits the stored string on ";" and skips empty pieces, so
                            // "sid=abc;lang=en;" yields cookies sid and lang. A string without ";"
                            // is parsed as a single cookie, and each piece is parsed against the
                            // request URL, so its domain defaults to that host.
                            List<Cookie> cookies = new ArrayList<>();
                            String cookieInfo = PrefUtil.getCookieInfo(MyApplication.getmContext());
                            if (!TextUtils.isEmpty(cookieInfo)) {
                                if (cookieInfo.contains(";")) {
                                    for (String cookieItem : cookieInfo.split(";")) {
                                        if (!TextUtils.isEmpty(cookieItem)) {
                                            cookies.add(Cookie.parse(url, cookieItem));
                                        }
                                    }
                                } else {
                                    cookies.add(Cookie.parse(url, cookieInfo));
                                }
                            }
                            return cookies;
                        }
                    });

                    // 创建retrofit
                    sRetrofit = new Retrofit.Builder().client(builder.build())
                            .baseUrl(BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return sRetrofit;
    }


    private static X509TrustManager defaultTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the system's default trusted
            // certificates. The first X509 manager found is returned, or null when none exists or
            // the algorithm or store fails.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理https的东西
     */
    private static SSLSocketFactory sslSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            // 获得SSLSocketFactory对象
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key-manager array means no client certificate is offered, and server
            // certificates are checked only by the given trust manager. Null is returned if the
            // TLS context cannot be created.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
