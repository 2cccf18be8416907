/*
 * Shows one state layout at a time (network error, error, empty or loading) through an
 * ILoadingViewHelper, and restore puts the original view back. Each show method inflates a fresh
 * layout from resources and fills its text. When the given text is null or empty, a string
 * resource is used instead. It then optionally binds a click listener and hands the view to
 * helper.showLayout. The View constructor wraps the view in LoadingViewHelper, while the other
 * constructor accepts any helper.
 */
package dev.imaster.mcpe.common.loading;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.view.CustomTextButton;

/**
 * show/restore  loading laout    (no data、network error、error、loading、or others which you add yourself)
 */

public class LoadingViewHelperController {
    private static final String TAG = "LoadingViewHelperController";

    private ILoadingViewHelper helper;

    public LoadingViewHelperController(View view) {
        this(new LoadingViewHelper(view));
    }

    public LoadingViewHelperController(ILoadingViewHelper helper) {
        this.helper = helper;
    }

    public void showNetworkError(View.OnClickListener listener) {
        // A new view is inflated on every call, so listeners and text never carry over from a
        // previous show.
        View view = helper.inflate(R.layout.no_network);
        CustomTextButton tryBtn = (CustomTextButton) view.findViewById(R.id.try_btn);
        if (listener != null) {
            tryBtn.setOnClickListener(listener);
            // The try button and the whole layout both trigger the same listener; with null,
            // neither gets one.
            view.setOnClickListener(listener);
        }
        helper.showLayout(view);
    }

    public void showError(String errTips, View.OnClickListener listener) {
        View view = helper.inflate(R.layout.network_exception);
        TextView errTv = (TextView) view.findViewById(R.id.message_info);
        if (!TextUtils.isEmpty(errTips)) {
            errTv.setText(errTips);
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either falls back to
            // common_error_msg.
            errTv.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        helper.showLayout(view);
    }

    public void showEmpty(String emptyTips, View.OnClickListener listener) {
        View view = helper.inflate(R.layout.no_result);
        TextView emptyTv = (TextView) view.findViewById(R.id.tv_no_results);
        if (!TextUtils.isEmpty(emptyTips)) {
            emptyTv.setText(emptyTips);
        } else {
            emptyTv.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        helper.showLayout(view);
    }

    public void showLoading(String loadingTips) {
        View view = helper.inflate(R.layout.common_loading_layout);
        // Without tips, tv_loading keeps the text from the layout file.
        if (!TextUtils.isEmpty(loadingTips)){
            TextView loadingTv = (TextView) view.findViewById(R.id.tv_loading);
            loadingTv.setText(loadingTips);
        }
        helper.showLayout(view);

        // The animation starts after showLayout, and loading_img must hold an AnimationDrawable; a
        // running animation is stopped first so that start rewinds it.
        ImageView loading = (ImageView) view.findViewById(R.id.loading_img);
        AnimationDrawable frameAnim = (AnimationDrawable) loading.getDrawable();
        if (frameAnim.isRunning()) {
            frameAnim.stop();
            frameAnim.start();
        } else {
            frameAnim.start();
        }
    }
    public void restore() {
        // Delegates entirely to helper.restoreView.
        helper.restoreView();
    }
}
