/*
 * Rx subscriber that turns stream events into calls on a SubscriberListener and, when an IBaseView
 * is given, into loading and error states on that view. Every listener and view call except
 * listener.onError runs on the main thread. It runs directly when the event arrives on the main
 * thread and is otherwise posted through a Handler on the main looper. onError maps the throwable
 * to an integer code, picks the view state from that code and passes the code to the listener.
 * With a null listener, onStart, onCompleted and onNext do nothing at all, including the view
 * updates.
 */
package dev.imaster.mcpe.common.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.common.http.exception.CommentFrequencyException;
import dev.imaster.mcpe.common.http.exception.ServerException;
import dev.imaster.mcpe.common.http.exception.TokenException;
import dev.imaster.mcpe.common.http.exception.TokenNotExistException;
import dev.imaster.mcpe.common.http.exception.UpdateFrequencyException;
import dev.imaster.mcpe.common.http.exception.UserExpiredException;
import dev.imaster.mcpe.common.http.exception.UserNoPermissionException;
import dev.imaster.mcpe.common.networkreceiver.NetworkManager;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.common.view.base.IBaseView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> implements CancelLisenter {
    SubscriberListener mSubscriberOnNextListener;
    /**
     * Left null by the two-argument constructor, which disables all view updates.
     */
    IBaseView mBaseView;
    /**
     * Needed for getString whenever the loading view is shown, and for the network check in
     * onStart and onError.
     */
    Context mContext;
    private static final String TAG = "BaseSubscriber";
    /**
     * Bound to the main looper, so posted runnables execute on the UI thread in the order they
     * were posted.
     */
    private Handler mSubscriberHandler;

    public BaseSubscriber(SubscriberListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        this.mContext = context;
    }


    public BaseSubscriber(SubscriberListener mSubscriberOnNextListener,
                          IBaseView baseView, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        this.mBaseView = baseView;
        this.mContext = context;
    }

    @Override
    public void onStart() {
        // On the main thread, loading is shown only when NetworkManager reports a connection, and
        // this happens before listener.onStart.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mSubscriberOnNextListener != null) {
                if (mBaseView != null) {
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        mBaseView.showLoading(mContext.getString(R.string.logining));
                    }
                }
                mSubscriberOnNextListener.onStart();
            }
        } else {
            if (mSubscriberOnNextListener != null) {
                // From another thread, both steps run later on the main thread, and here
                // showLoading is called without the network check.
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.showLoading(mContext.getString(R.string.logining));
                        }
                        mSubscriberOnNextListener.onStart();

                    }
                });
            }
        }
    }

    @Override
    public void onCompleted() {
        // onComplete does not touch the view; hiding loading happens in onNext.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onComplete();
            }
        } else {
            if (mSubscriberOnNextListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSubscriberOnNextListener.onComplete();
                    }
                });
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // The code stays 9999 only when one of the five message-carrying exceptions below has an
        // empty message; every other path assigns a code.
        int throwCode = 9999;

        if (e instanceof SocketTimeoutException) {
            throwCode = 1004;
        } else if (e instanceof ConnectException) {
            throwCode = 1005;
        } else if (e instanceof TokenException) {
            throwCode = 305;
        } else if (e instanceof TokenNotExistException) {
            throwCode = 304;
        } else if (e instanceof ServerException) {
            // For these five exception types the message must be a decimal integer, because
            // Integer.parseInt throws NumberFormatException for anything else; for example, "1003"
            // becomes code 1003.
            String msg = e.getMessage();
            if (!CommonUtils.isEmpty(msg)) {
                throwCode = Integer
                        .parseInt(msg);
            }
        } else if (e instanceof UpdateFrequencyException) {
            String msg = e.getMessage();
            if (!CommonUtils.isEmpty(msg)) {
                throwCode = Integer
                        .parseInt(msg);
            }
        } else if (e instanceof UserExpiredException) {
            String msg = e.getMessage();
            if (!CommonUtils.isEmpty(msg)) {
                throwCode = Integer
                        .parseInt(msg);
            }
        } else if (e instanceof CommentFrequencyException) {
            String msg = e.getMessage();
            if (!CommonUtils.isEmpty(msg)) {
                throwCode = Integer
                        .parseInt(msg);
            }
        } else if (e instanceof UserNoPermissionException) {
            String msg = e.getMessage();
            if (!CommonUtils.isEmpty(msg)) {
                throwCode = Integer
                        .parseInt(msg);
            }
        } else {
            // Any other throwable is classed by current connectivity: offline gives 1005, which
            // shows the network view, and online gives 1004, which shows the generic error.
            if (!NetworkManager.isNetworkAvailable(mContext)) {
                throwCode = 1005;
            } else {
                throwCode = 1004;
            }

        }
        // The view calls run inline on the main thread and are posted to it from any other thread.
        final int viewCode = throwCode;
        if (mBaseView != null) {
            Runnable showErrorView = new Runnable() {
                @Override
                public void run() {
            // Token codes 305 and 304, and any parsed server code not listed here, fall to default
            // and show the exception view; for example, a ServerException with message "401" leads
            // to showException("").
            switch (viewCode) {
                case 1005:// ConnectException 网络未连接
                    mBaseView.showNetError();
                    break;
                case 1004:// SocketTimeoutException （超时）
                case 9999:// UnKnowException 未知异常
                    mBaseView.showError("");
                    break;
                case 1002:// 服务器异常
                case 1003:// 请求参数问题
                case 401: // 未认证
                    mBaseView.showException("");
                    break;
                default:
                    mBaseView.showException("");
                    break;
            }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showErrorView.run();
            } else {
                mSubscriberHandler.post(showErrorView);
            }
        }

        // The listener gets the code on the thread that delivered the error rather than by a post,
        // so it may run before the posted view update.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(throwCode);
        }
    }

    @Override
    public void onNext(T t) {
        // hideLoading runs before listener.onNext, both on the main thread; from another thread,
        // the item is captured and delivered later in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mSubscriberOnNextListener != null) {
                if (mBaseView != null) {
                    mBaseView.hideLoading();
                }
                if (mSubscriberOnNextListener != null) {
                    mSubscriberOnNextListener.onNext(t);
                }
            }
        } else {
            if (mSubscriberOnNextListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.hideLoading();
                        }
                        if (mSubscriberOnNextListener != null) {
                            mSubscriberOnNextListener.onNext(t);
                        }
                    }
                });
            }
        }
    }

    /**
     * Required by CancelLisenter; the body is empty, so cancelling progress has no effect here.
     */
    @Override
    public void onCancelProgress() {

    }
}
