/*
 * On the first showLayout it records the original view's parent, its index there and its layout
 * params. Each later swap replaces the child at that index with the given view, using the same
 * params, and currentView tracks what is shown. Capture happens lazily, while the original view
 * still sits in place.
 */
package dev.imaster.mcpe.common.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在原 View 的位置上换入状态布局 (加载中, 无网络, 出错, 无结果), restoreView 换回原 View.
 */
public class LoadingViewHelper implements ILoadingViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public LoadingViewHelper(View view) {
        this.view = view;
    }

    /**
     * Runs once, on the first showLayout, before any swap; recording the index after a swap would
     * point at the wrong child.
     */
    private void init() {
        params = view.getLayoutParams();
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            // With no parent, the window's content frame serves as the parent.
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated with a null root, so the layout's own root params are dropped; showLayout
        // applies the original view's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 替换为目标布局
        if (parentView.getChildAt(viewIndex) != view) {
            // A view can have only one parent, so the target is detached from any other parent
            // before addView.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }
}
