/*
 * Draws a two-position toggle: its first child is a slider view and its second a LinearLayout row
 * of items, and the slider is animated to sit centered over item 0 or item 1. When attached to a
 * window, it puts a click listener on the row and records every TextView inside each item along
 * with its original color. A click asks the SlideItemClickListener whether to flip the checked
 * state. setChecked then animates the slider, restoring the old item's text colors as the move
 * starts and painting the new item's text in the selection color when it ends.
 */
package dev.imaster.mcpe.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider for user to select a option/value.
 */
public class SlideChooser extends FrameLayout {
    /**
     * Slide duration in milliseconds, the unit TranslateAnimation.setDuration takes.
     */
    private static final int ANIMDUR = 222;

    public static interface SlideItemClickListener {
        /**
         * Called when a view has been checked.
         *
         * @param v
         * @param checked
         * @return Return true to allow change checked state.
         */
        Boolean onChecked(View v, boolean checked);
    }

    /**
     * Set on attach from the second child; moveSlider reads it, so the view must be attached
     * before setChecked is called.
     */
    LinearLayout itemsLayout;
    SlideItemClickListener mItemClickListener;
    /**
     * Starts false. setFirstCheckedValue changes it without moving the slider or recoloring text,
     * so those keep whatever the layout gave them.
     */
    boolean mIsChecked = false;

    public SlideChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public SlideChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideChooser(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Done here rather than in the constructor because children inflated from a layout are
        // added only after the constructor runs.
        initListener();
        initAllItem();
    }

    void initView(AttributeSet attrs) {

    }

    private void initListener() {
        itemsLayout = (LinearLayout) getChildAt(1);
        itemsLayout.setOnClickListener(itemClickListener);
    }

    public void setItemClickListener(SlideItemClickListener listener) {
        mItemClickListener = listener;
    }

    OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The listener is asked about the flipped state. The state flips and the slider moves
            // only when a listener is set and returns true.
            boolean checked = !mIsChecked;
            if (mItemClickListener != null) {
                Boolean permitted = mItemClickListener.onChecked(v, checked);
                if (permitted) {
                    setChecked(checked);
                }
            }
        }
    };

    /**
     * Checked means item 1 and unchecked means item 0. The slider always animates from the other
     * position, so calling with the current state replays the move.
     */
    public void setChecked(boolean checked) {
        synchronized (this) {
            mIsChecked = checked;
            if (checked) {
                moveSlider(0, 1);
            } else {
                moveSlider(1, 0);
            }
        }
    }

    /**
     * Just reset initial checked value, NO animation.
     *
     * @param checked
     */
    public void setFirstCheckedValue(boolean checked) {
        mIsChecked = checked;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Returns early when start equals destination or the destination is past the item count, so
     * with fewer than two items checking does nothing.
     */
    private void moveSlider(int startIndex, int destIndex) {
        if (startIndex == destIndex) {
            return;
        }
        if (destIndex >= (itemsLayout.getChildCount())) {
            return;
        }

        // Each offset centers the slider on an item: (left + right - sliderWidth) / 2. For an item
        // spanning 200 to 400 and a 100-pixel slider, the offset is 250. A missing child leaves
        // its offset at 0.
        int startOffset = 0;
        int destOffset = 0;
        View sliderView = getChildAt(0);
        // Uses the width declared in the layout params, not the measured width, so the centering
        // assumes the slider has a fixed pixel width.
        int sliderWidth = sliderView.getLayoutParams().width;
        View startChild = itemsLayout.getChildAt(startIndex);
        View destChild = itemsLayout.getChildAt(destIndex);
        if (startChild != null) {
            int l = startChild.getLeft();
            int r = startChild.getRight();
            startOffset = (int) (0.5 * (l + r - sliderWidth));
        }
        if (destChild != null) {
            int l = destChild.getLeft();
            int r = destChild.getRight();
            destOffset = (int) (0.5 * (l + r - sliderWidth));
        }
        TranslateAnimation moveSlider = new TranslateAnimation(startOffset, destOffset, 0, 0);
        moveSlider.setDuration(ANIMDUR);
        // Fill-after keeps the slider drawn at the destination after the animation ends, since a
        // TranslateAnimation moves only the drawing, not the view.
        moveSlider.setFillAfter(true);
        moveSlider.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Row clicks are turned off for the length of the slide and turned back on in
                // onAnimationEnd, so a new toggle can't start mid-animation.
                if (startIndex >= 0 && startIndex < mColItems.size()) {
                    itemsLayout.setClickable(false);
                    ViewSet set = mColItems.get(startIndex);
                    if (set != null) {
                        set.resetColor();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (destIndex >= 0 && destIndex < mColItems.size()) {
                    itemsLayout.setClickable(true);
                    ViewSet set = mColItems.get(destIndex);
                    if (set != null) {
                        set.setColor(mSelFontColor);
                    }
                }
            }
        });
        sliderView.startAnimation(moveSlider);
    }

    /**
     * Walks the item depth-first and adds each TextView found. A TextView is not searched further,
     * and other non-group views are skipped.
     */
    private void getTextViews(View item, ViewSet outlist) {
        if (item instanceof TextView) {
            TextView tv = (TextView) item;
            outlist.add(tv);
        } else if (item instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) item;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                getTextViews(v, outlist);
            }
        }
    }

    /**
     * Color given to the destination item's text when a slide ends; defaults to white, and nothing
     * here changes it.
     */
    volatile int mSelFontColor = Color.WHITE;
    /**
     * One ViewSet per item, in row order, so moveSlider indexes it with the same index it uses for
     * the row's children.
     */
    List<ViewSet> mColItems = new ArrayList<>();

    /**
     * Pairs a TextView with its default text color captured at construction, so resetTextColor can
     * undo setTextColor.
     */
    class TextViewInfos {
        TextView mTv;
        int mTextColor;

        TextViewInfos(TextView tv) {
            mTv = tv;
            mTextColor = mTv.getTextColors().getDefaultColor();
        }

        public void setTextColor(int color) {
            mTv.setTextColor(color);
        }

        public void resetTextColor() {
            mTv.setTextColor(mTextColor);
        }
    }

    class ViewSet {
        List<TextViewInfos> mInfoList = new ArrayList<>();

        public void add(TextView tv) {
            mInfoList.add(new TextViewInfos(tv));
        }

        public void clear() {
            mInfoList.clear();
        }

        public void setColor(int color) {
            for (TextViewInfos infos : mInfoList) {
                infos.setTextColor(color);
            }
        }

        public void resetColor() {
            for (TextViewInfos infos : mInfoList) {
                infos.resetTextColor();
            }
        }
    }

    /**
     * Clears first so that attaching again rebuilds the lists instead of appending duplicates.
     */
    private void initAllItem() {
        mColItems.clear();
        LinearLayout items = (LinearLayout) getChildAt(1);
        int count = items.getChildCount();
        for (int i = 0; i < count; i++) {
            ViewSet infos = new ViewSet();
            mColItems.add(infos);
            getTextViews(items.getChildAt(i), infos);
        }
    }
}
