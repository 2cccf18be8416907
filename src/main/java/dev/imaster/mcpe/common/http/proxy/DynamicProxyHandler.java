/*
 * Wraps each call on a Retrofit service in an Observable that, on a TokenException, refreshes the
 * token once through IApiService.refreshToken and then re-runs the call. On that second run, every
 * argument marked @Query("token") is replaced with the new global token. Control runs from invoke
 * through a flatMap that reflects the call onto the real service, to retryWhen, which either calls
 * refreshTokenWhenTokenInvalid and resubscribes or passes the error on. Token substitution and
 * refresh both lock on the class, so they serialize across all handler instances. The refresh flag
 * and the last refresh error belong to each handler, while tokenChangedTime is static.
 */
package dev.imaster.mcpe.common.http.proxy;

import android.text.TextUtils;
import android.util.Log;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.http.api.IApiService;
import dev.imaster.mcpe.common.http.bean.GlobalToken;
import dev.imaster.mcpe.common.http.exception.TokenException;
import dev.imaster.mcpe.common.http.exception.TokenNotExistException;
import dev.imaster.mcpe.common.http.manager.RetrofitManager;
import dev.imaster.mcpe.common.model.TokenModel;
import dev.imaster.mcpe.util.ToastUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * desc: 动态代理,处理token请求失败并且重试
 */
public class DynamicProxyHandler implements InvocationHandler {
    private static final String TAG = "DynamicProxyHandler";
    /**
     * The real Retrofit service, onto which every proxied call is reflected.
     */
    Object mProxyObject;
    Throwable mRefreshTokenError = null;
    /**
     * Set true after a successful refresh or when a retry starts, and cleared by updateMethodToken
     * once a non-empty token has been written into the arguments.
     */
    boolean mIsTokenNeedRefresh;
    /**
     * Time in milliseconds of the last successful refresh, written and logged only in onNext
     * below.
     */
    static long tokenChangedTime = 0;

    private static final String TOKEN = "token";

    //构造方法,给我们要代理的真实对象赋初值
    public DynamicProxyHandler(Object object) {
        this.mProxyObject = object;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

        // Kept in a one-element array so the anonymous classes can change it. Because it is
        // created per invoke, each proxied call gets at most one token refresh.
        final boolean[] tokenRetried = new boolean[]{false};
        // Starting from just(null) and flatMapping defers the real call until subscription, so
        // every resubscription made by retryWhen invokes the method again with the same, possibly
        // updated, args array.
        return Observable.just((Object) null)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        Observable<?> temp = null;
                        try {
                            //反射用让需要代理的真实对象执行自己本身的业务逻辑，返回是一个observable;
                            synchronized (DynamicProxyHandler.class) {
                                // On a retry the flag is forced true, so the token is substituted
                                // even if another handler's updateMethodToken cleared it first.
                                if (mIsTokenNeedRefresh || tokenRetried[0]) {
                                    mIsTokenNeedRefresh = true;
                                    updateMethodToken(method, args);
                                }
                            }

                            temp = (Observable<?>) method.invoke(mProxyObject, args);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            // Unwrapping the reflection wrapper lets the instanceof checks in
                            // retryWhen see a TokenException thrown directly by the service
                            // method.
                            temp = Observable.error(e.getTargetException());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            temp = Observable.error(e);
                        }
                        return temp;
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                Observable<?> resultObservable;
                                // Emitting an item from the returned Observable makes retryWhen
                                // resubscribe, while an error ends the stream. A second
                                // TokenException after the one retry therefore reaches the
                                // subscriber unchanged.
                                if (throwable instanceof TokenException && !tokenRetried[0]) { //如果是token失效
                                    tokenRetried[0] = true;
                                    resultObservable = refreshTokenWhenTokenInvalid();//拿到新token后自动重试
                                } else if (throwable instanceof TokenNotExistException) {
                                    // Shows a toast and then fails the call without any retry.
                                    ToastUtils.showCustomToast(MyApplication.getmContext(), "Token is not existed!!");
                                    resultObservable = Observable.error(throwable);
                                } else {
                                    resultObservable = Observable.error(throwable);
                                }
                                return resultObservable;
                            }
                        });
                    }
                });
    }

    // 获取新的token，thread safe
    final Observable<?> refreshTokenWhenTokenInvalid() {
        //对method设置线程安全类，这样就只有第一次回调需要获取token，后面的回调都是获取new的token
        //在第一次用retrofit获取新涪Token过程中，来自其他请求的原来的旧token回调就走同步代码块中等待。
        //当第一次与服务器获取到新token后，就会直接进入同步代码块等待区域等待
        synchronized (DynamicProxyHandler.class) {
            // An error left from an earlier refresh must not fail this one.
            mRefreshTokenError = null;
            // Uses get rather than getProxy, so the refresh request is not itself wrapped in this
            // retry logic.
            RetrofitManager.getInstance().get(IApiService.class).refreshToken()
                    .subscribe(new Subscriber<TokenModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            mRefreshTokenError = throwable;
                        }

                        @Override
                        public void onNext(TokenModel tokenModel) {
                            // A null model stores nothing and records no error, so the caller
                            // still retries, carrying whatever token GlobalToken already holds.
                            if (tokenModel != null) {
                                mIsTokenNeedRefresh = true;
                                tokenChangedTime = new Date().getTime();
                                GlobalToken.updateToken(tokenModel.token);
                                Log.d(TAG, "Refresh token success, time = "+tokenChangedTime);
                            }
                        }
                    });
            Observable<?> temp;
            // The error field is read right after subscribe returns. An onError delivered by then
            // fails the retry with that error; otherwise true is emitted and the original call is
            // re-run.
            if (mRefreshTokenError != null) {
                temp = Observable.error(mRefreshTokenError);
            } else {
                temp = Observable.just(true);
            }
            return temp;
        }
    }

    // 用新的token替换Method中以@Query("token")标注的参数
    final void updateMethodToken(Method method, Object[] args) {
        // If the global token is empty, nothing is replaced and the flag stays set, so a later
        // invocation tries again.
        if (mIsTokenNeedRefresh && !TextUtils.isEmpty(GlobalToken.getToken())) {
            Annotation[][] annotations = method.getParameterAnnotations();
            if (annotations != null && annotations.length > 0) {

                for (int i = 0; i < annotations.length; i++) {
                    Annotation[] contents = annotations[i];

                    for (Annotation annotation : contents) {
                        // For m(@Query("token") String t, @Query("id") int id), args[0] becomes
                        // the global token and args[1] is untouched. A method without parameters
                        // has an empty annotation array, so a null args is never indexed.
                        if (annotation instanceof Query && TOKEN.equals(((Query) annotation).value())) {
                            args[i] = GlobalToken.getToken();
                        }
                    }
                }
            }
            mIsTokenNeedRefresh = false;
        }
    }
}
