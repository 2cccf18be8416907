/*
 * Abstract FrameLayout base for a skin page that replaces its whole content with either a loading
 * view or a network error view. Subclasses supply the presenter, and any other content, through
 * createPresenter. Construction calls initView, which creates the presenter and starts loading at
 * once. The retry button reuses that same presenter. The view is registered on the event bus only
 * while attached to a window.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.view.CustomTextButton;
import dev.imaster.mcpe.common.eventbus.EventBusManager;

public abstract class SkinPageView extends FrameLayout implements ISkinPagerView {


    protected BaseAdapter adapter;
    ISkinPagePresenter presenter;

    public SkinPageView(Context context) {
        this(context, null);
    }

    public SkinPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs during the superclass constructor chain, so a subclass's field initializers
        // have not yet run when createPresenter is called.
        initView();
    }

    @Override
    public void initView() {
        presenter = createPresenter();
        // With a null presenter nothing is loaded and the page stays empty.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    protected abstract ISkinPagePresenter createPresenter();

    @Override
    public void showLoading() {
        // Clearing first is needed because inflate with this as root attaches the new layout, so
        // without it the states would stack on top of each other.
        removeAllViews();
        View loadingView = inflate(getContext(), R.layout.common_loading_layout, this);
        LinearLayout loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_view);
        loadingLayout.setBackgroundResource(R.drawable.bg);
        ImageView contentImageView = (ImageView) loadingView.findViewById(R.id.loading_img);
        // The cast assumes the image's drawable is an AnimationDrawable; the null check covers an
        // image with no drawable, and isRunning avoids restarting a running animation.
        AnimationDrawable loadingCircle = (AnimationDrawable) contentImageView.getDrawable();
        if (loadingCircle != null && !loadingCircle.isRunning())
            loadingCircle.start();
    }

    @Override
    public void showNetError() {
        removeAllViews();
        View notWifiView = inflate(getContext(), R.layout.no_network, this);
        LinearLayout noWifiLayout = (LinearLayout) notWifiView.findViewById(R.id.no_wifi_layout);
        noWifiLayout.setBackgroundResource(R.drawable.bg);
        CustomTextButton loginButton = (CustomTextButton) notWifiView.findViewById(R.id.try_btn);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the same presenter's load.
                presenter.loadData();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so a detached page
        // receives no events.
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);
    }
}
