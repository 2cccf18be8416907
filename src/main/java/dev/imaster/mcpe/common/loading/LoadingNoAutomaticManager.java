/*
 * Toggles four state layouts that already exist under a root view: no network, network exception,
 * no result and loading. The constructor finds each layout by id once. showLayout takes a type
 * code from 1 to 4, makes that layout visible and hides the other three. For the no-network and
 * exception states it also attaches the caller's click listener, and the loading state restarts
 * its frame animation. hideLoadingView hides everything, but only when loading is showing. If the
 * root is null or any of the four ids is missing, both public methods return without touching any
 * view.
 */
package dev.imaster.mcpe.common.loading;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.view.CustomTextButton;

/**
 * @Description: description 全局统一 管理 网络异常;空结果;加载中状态
 */

public class LoadingNoAutomaticManager {
    private LinearLayout noNetWorkLinearLayout; //没有网络提示
    private LinearLayout networkExceptionLayout; //网络异常提示
    private LinearLayout noResultLayout; //没有结果提示
    private LinearLayout loadingLayout; //加载中提示

    private View rootView;

    /**
     * @param rootView the root view
     */
    public LoadingNoAutomaticManager(View rootView) {
        // A null root leaves all fields null, which makes hasInitView false and turns both public
        // methods into no-ops.
        if (rootView != null) {
            this.rootView = rootView;
            // The casts require each id, when present, to be a LinearLayout, and findViewById
            // searches the whole subtree of rootView.
            noNetWorkLinearLayout = (LinearLayout) this.rootView.findViewById(R.id.no_wifi_layout);
            networkExceptionLayout = (LinearLayout) this.rootView.findViewById(R.id.network_exception);
            noResultLayout = (LinearLayout) this.rootView.findViewById(R.id.no_result);
            loadingLayout = (LinearLayout) this.rootView.findViewById(R.id.loading_view);
        }
    }

    /**
     * 分状态显示机制
     *
     * @param type     1 无网络; 2 无结果; 3 网络异常; 4 加载中
     * @param listener
     */
    public void showLayout(int type, final LoadingManagerClickListener listener) {
        // Nothing changes unless all four layouts were found.
        if (!hasInitView()) {
            return;
        }
        switch (type) {
            case 1:
                // When this layout is already visible, only the other three are hidden, and the
                // listener bound by the earlier call stays in place rather than the new one.
                if (isShowing(noNetWorkLinearLayout)) {
                    networkExceptionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                noNetWorkLinearLayout.setVisibility(View.VISIBLE);
                CustomTextButton tryBtn = (CustomTextButton) noNetWorkLinearLayout.findViewById(R.id.try_btn);
                // The listener goes on the try button, not the whole layout, and is bound again on
                // each fresh show; with a null listener, clicks do nothing.
                tryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                networkExceptionLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                if (isShowing(noResultLayout)) {
                    networkExceptionLayout.setVisibility(View.GONE);
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                // This case never attaches the listener, so the no-result layout gets no click
                // handling here.
                noResultLayout.setVisibility(View.VISIBLE);
                networkExceptionLayout.setVisibility(View.GONE);
                noNetWorkLinearLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 3:
                if (isShowing(networkExceptionLayout)) {
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                networkExceptionLayout.setVisibility(View.VISIBLE);
                // Unlike case 1, a click anywhere on the exception layout reaches the listener.
                networkExceptionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                noResultLayout.setVisibility(View.GONE);
                noNetWorkLinearLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 4:
                if (isShowing(loadingLayout)) {
                    networkExceptionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    noNetWorkLinearLayout.setVisibility(View.GONE);
                    return;
                }
                loadingLayout.setVisibility(View.VISIBLE);
                // loading_img must hold an AnimationDrawable, or the cast fails.
                ImageView loadingAinm = (ImageView) loadingLayout.findViewById(R.id.loading_img);
                AnimationDrawable frameAnim = (AnimationDrawable) loadingAinm
                        .getDrawable();
                // start on a running AnimationDrawable has no effect, so a running animation is
                // stopped first to begin again from its first frame.
                if (frameAnim.isRunning()) {
                    frameAnim.stop();
                    frameAnim.start();
                } else {
                    frameAnim.start();
                }
                networkExceptionLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                noNetWorkLinearLayout.setVisibility(View.GONE);
                break;
            // Type codes other than 1 to 4 leave every layout as it is. For example, showLayout(2,
            // l) while loading is visible makes no_result visible and hides the loading, exception
            // and no-network layouts.
            default:
                break;
        }
    }

    public void hideLoadingView() {
        if (!hasInitView()) {
            return;
        }
        // When loading is not showing, for instance after showLayout(3, l), this call leaves the
        // error layout in place.
        if (isShowing(loadingLayout)) {
            loadingLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            networkExceptionLayout.setVisibility(View.GONE);
            noNetWorkLinearLayout.setVisibility(View.GONE);
        }


    }

    /**
     * @param view the layout
     * @return 当前View是否是展示
     */
    private boolean isShowing(View view) {
        // isShown also needs every ancestor to be visible and the view to be attached, so a layout
        // inside a hidden parent counts as not showing; showLayout then sets it visible again and
        // binds the listener again.
        return view != null && view.isShown() && view.getVisibility() == View.VISIBLE;
    }

    /**
     * @return 所有提示布局是否都已找到
     */
    private boolean hasInitView() {
        return rootView != null && noNetWorkLinearLayout != null
                && networkExceptionLayout != null && noResultLayout != null
                && loadingLayout != null;
    }

    /**
     * Callback passed to showLayout; it receives the clicked view, which is either the try button
     * or the exception layout.
     */
    public interface LoadingManagerClickListener {
        public void onClick(View view);

    }
}
