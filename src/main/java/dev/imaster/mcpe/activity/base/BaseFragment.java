/*
 * Fragment base that inflates the layout whose id is passed in its arguments, offers toast
 * helpers, and drives a full-screen loading overlay. The overlay views are looked up once on the
 * first showLoading call and reused afterwards, and hideLoading only acts after that first lookup.
 */
package dev.imaster.mcpe.activity.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.permission.BasePermissionFragment;
import dev.imaster.mcpe.util.ToastUtils;

public class BaseFragment extends BasePermissionFragment {

    private LinearLayout mLoadingView;

    private ImageView mIvLoading;

    private AnimationDrawable mAnimationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Callers must put "layoutId" in the arguments. Without it, getInt yields 0, which is not
        // a layout resource, and getArguments itself is null if no bundle was set.
        Bundle bundle = getArguments();
        int layoutId = bundle.getInt("layoutId");
        return inflater.inflate(layoutId,container,false);
    }

    protected void showShortToast(String msg) {
        ToastUtils.showCustomToast(getActivity(), msg);
    }

    protected void showShortToast(int msg) {
        ToastUtils.showCustomToast(getActivity(), getString(msg));
    }
    protected void showNoNetToast() {

        ToastUtils.showCustomToast(getActivity(), getString(R.string.connect_net));
    }

    public void showLoading() {
        // The lookup needs the inflated view to exist and to contain loading_view and loading_img.
        // The image's drawable must be an AnimationDrawable, so showLoading can only run after
        // onCreateView.
        if (mLoadingView == null) {
            mLoadingView = (LinearLayout) getView().findViewById(R.id.loading_view);
            mIvLoading = (ImageView) getView().findViewById(R.id.loading_img);
            mAnimationDrawable = (AnimationDrawable) mIvLoading.getDrawable();
            mLoadingView.setGravity(Gravity.CENTER);
            mLoadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so views under the overlay cannot be
                    // tapped while loading.
                    return true;
                }

            });
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    public void hideLoading() {
        // Calling this before any showLoading is a no-op, because the overlay has not been looked
        // up yet.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mAnimationDrawable.stop();
        }
    }
}
