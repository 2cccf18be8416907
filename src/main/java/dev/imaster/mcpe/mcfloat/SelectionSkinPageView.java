/*
 * Shows a grid of skin goods and, on top of it, a full-size preview of one skin that can be
 * swapped in and out. When the presenter delivers a list, the grid is rebuilt and the preview of
 * the first item opens at once, hiding the grid. Tapping a grid cell opens the preview at that
 * cell. The preview's grid button, or the panel with id right_selection turning GONE, puts the
 * grid back. A single preview instance is created lazily and kept across list reloads; it is only
 * removed from and re-added to this view.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.persistence.model.McResources;

import java.util.HashMap;
import java.util.List;

public class SelectionSkinPageView extends SkinPageView
        implements ViewTreeObserver.OnGlobalLayoutListener, SelectionSkinGoodsAdapter.OnItemClickListener {

    private GridView skinGridView;
    private SelectionSkinPreview skinPreview;
    /**
     * Last visibility seen for selectionView; it starts as VISIBLE, so the first layout pass only
     * reacts if the panel is already hidden or invisible.
     */
    private int visible = View.VISIBLE;
    private FrameLayout selectionView;
    private List<McResources> resources;

    public SelectionSkinPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectionSkinPageView(Context context) {
        this(context, null);
    }

    public SelectionSkinPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected ISkinPagePresenter createPresenter() {
        return new SelectionSkinPagePresenter(this);
    }

    @Override
    public void showGoodsList(List<McResources> resources) {
        // Clears the old grid and also detaches the preview, which is why showPreview must check
        // membership and re-add it.
        removeAllViews();
        this.resources = resources;
        // An existing preview keeps indexing the old list unless it is handed the new one before
        // showPreview calls setCurrentItem.
        if (skinPreview != null) {
            skinPreview.setPreviewList(resources);
        }
        View v = inflate(getContext(), R.layout.float_shop_skin_page_layout, this);
        v.setBackgroundResource(R.drawable.bg);
        skinGridView = (GridView) v.findViewById(R.id.goods);
        skinGridView.setHorizontalSpacing(2);
        skinGridView.setVerticalSpacing(2);
        adapter = new SelectionSkinGoodsAdapter(getContext(), resources);
        skinGridView.setAdapter(adapter);
        ((SelectionSkinGoodsAdapter)adapter).setOnItemClickListener(this);
        // Every new list opens straight into the preview of its first item, with the grid hidden.
        showPreview(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looked up from the root view because the panel lies outside this view's own children; it
        // stays null if the root has no such id, and then onGlobalLayout does nothing.
        selectionView = (FrameLayout) getRootView().findViewById(R.id.right_selection);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidePreview();
        // removeGlobalOnLayoutListener is the pre-API-16 name; removeOnGlobalLayoutListener only
        // exists from JELLY_BEAN on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        showPreview(position);
    }

    private void showPreview(int position) {
        // Created once; the list must be set before setCurrentItem runs, because that method reads
        // its size.
        if (skinPreview == null) {
            skinPreview = new SelectionSkinPreview(getContext());
            skinPreview.setPreviewList(resources);
            skinPreview.setOnGoGridBtnClickListener(new SelectionSkinPreview.OnGoGridBtnClickListener() {
                @Override
                public void onGoGridBtnClick(View v) {
                    hidePreview();
                }
            });
        }
        skinGridView.setVisibility(View.GONE);
        skinPreview.setVisibility(VISIBLE);
        skinPreview.setCurrentItem(position);
        // Add the preview only if it is not already a child
        boolean isAttached = false;
        for (int i = 0; i < getChildCount(); ++i) {
            if (getChildAt(i) == skinPreview) {
                isAttached = true;
                break;
            }
        }
        if (!isAttached) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(skinPreview, params);
        }
        // Reports the shown item's title as the place of the trial click.
        McResources resources = (McResources) adapter.getItem(position);
        if (resources != null) {
            HashMap<String,String> hmap = new HashMap<>();
            hmap.put("place",resources.getTitle());
            Tracker.trackEvent(MyApplication.getmContext(), "Float_shop_4Dskin_trial_click", hmap);
        }

    }

    /**
     * The preview is detached but kept, so its position and loaded skin survive until the next
     * showPreview.
     */
    public void hidePreview() {
        if (skinPreview != null) {
            removeView(skinPreview);
        }
        if (skinGridView != null && skinGridView.getVisibility() != View.VISIBLE) {
            skinGridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (selectionView != null) {
            // Acts only on an actual change: VISIBLE to GONE closes the preview once, and GONE
            // back to VISIBLE is just recorded.
            if (visible != selectionView.getVisibility()) {
                onSelectionViewVisibilityChanged(selectionView.getVisibility());
                visible = selectionView.getVisibility();
            }
        }
    }

    private void onSelectionViewVisibilityChanged(int visibility) {
        if (visibility == View.GONE) {
            hidePreview();
        }
    }
}
