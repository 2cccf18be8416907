/*
 * A TextView that animates between a collapsed height of a set number of lines and its full text
 * height, fading toward full opacity as it goes. onMeasure records both heights from the text
 * layout. setExpand builds an ExpandCollapseAnimation between them that changes the view's layout
 * height and maximum height on each frame. Line counts, duration and starting alpha come from the
 * ExpandableTextView styled attributes, and expanding also logs a tracker event.
 */
package dev.imaster.mcpe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;

public class ExpandableTextView extends TextView {

    /**
     * 动画执行时间
     */
    private static final int DEFAULT_ANIM_DURATION = 300;

    /**
     * 动画开始透明度
     */
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    /**
     * At least 1 once init has run, since setCollapseLines replaces zero or negative values with
     * 1.
     */
    private int mCollapsedLineCount;
    /**
     * Stays 0 when no positive expand line count is given, which makes onMeasure use the plain
     * text height.
     */
    private int mExpandedLineCount;
    private int mAnimationDuration;

    /**
     * Pixel heights measured in onMeasure and used as the animation's end points.
     */
    private int mExpandedHeight;
    private int mCollapsedHeight;

    /**
     * 动画开始透明度
     */
    float mAnimAlphaStart;
    /**
     * Records the last requested state; it is set before the animation runs.
     */
    private boolean isExpanded;


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // When the text has fewer lines than the collapsed count, both heights are the text
        // height.
        if (layout.getLineCount() < mCollapsedLineCount) {
            mCollapsedHeight = mExpandedHeight = layout.getHeight();
            return;
        }

        if (mCollapsedLineCount > 0) {
            // Measured from the top of the first line to the bottom of the last collapsed line: 3
            // collapsed lines of 20 px each give 60 - 0 = 60 px.
            mCollapsedHeight = layout.getLineBottom(mCollapsedLineCount - 1) - layout.getLineTop(0);
        } else {
            mCollapsedHeight = layout.getLineBottom(1) - layout.getLineTop(0);
        }

        // When an expand count above the collapse count is set, the view's current height can
        // raise the expanded height above the text height.
        if (mExpandedLineCount > 0 && mExpandedLineCount > mCollapsedLineCount) {
            mExpandedHeight = Math.max(layout.getHeight(), getHeight());
        } else {
            mExpandedHeight = layout.getHeight();
        }
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);

        // styleable indices: 0 collapse lines, 1 expand lines, 2 animation duration, 3 alpha start
        mAnimationDuration = typedArray.getInt(R.styleable.ExpandableTextView_etvAnimDuration,
                DEFAULT_ANIM_DURATION);
        mAnimAlphaStart = typedArray.getFloat(
                R.styleable.ExpandableTextView_etvAnimAlphaStart, DEFAULT_ANIM_ALPHA_START);
        int expandLines = typedArray.getInt(R.styleable.ExpandableTextView_etvExpandLines,
                -1);
        // Expand lines are applied first and collapse lines last, so the view ends up showing the
        // collapsed line count.
        setExpandLines(expandLines);
        int collapseLines = typedArray.getInt(R.styleable.ExpandableTextView_etvCollapseLines, -1);
        setCollapseLines(collapseLines);
        typedArray.recycle();
    }

    public void setExpand(boolean isExpand) {
        isExpanded = isExpand;
        Animation animation;
        if (isExpand) {
            Tracker.onEvent("mapdetail_introduction_expand");
            // Expanding runs from the collapsed to the expanded height; collapsing runs the other
            // way.
            animation = new ExpandCollapseAnimation(this, mCollapsedHeight, mExpandedHeight);
        } else {
            animation = new ExpandCollapseAnimation(this, mExpandedHeight, mCollapsedHeight);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Drops to the starting alpha so the fade toward full opacity begins from it.
                applyAlphaAnimation(mAnimAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Cancels any animation still running before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    public void setCollapseLines(int numLines) {
        if (numLines > 0) {
            this.setLines(numLines);
            mCollapsedLineCount = numLines;
        } else {
            this.setLines(1);
            mCollapsedLineCount = 1;
        }
    }

    public void setExpandLines(int numLines) {
        if (numLines > 0) {
            this.setLines(numLines);
            mExpandedLineCount = numLines;
        } else {
            // Lines are unlimited and mExpandedLineCount is left unchanged.
            this.setLines(Integer.MAX_VALUE);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Sets the target view's height on each frame, moving linearly between two pixel heights, with
     * its duration taken from the enclosing view.
     */
    class ExpandCollapseAnimation extends Animation {

        private final View mTargetView;
        private final int mEndHeight;
        private final int mStartHeight;

        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            mTargetView = view;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(mAnimationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Going from 60 to 200 px, an interpolated time of 0.5 gives 60 + 140 * 0.5 = 130 px.
            final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight)
                    * interpolatedTime);
            setMaxHeight(newHeight);
            // With a start alpha of exactly 1 there is nothing to fade. Otherwise alpha rises to
            // 1, so a start of 0.7 at time 0.5 gives 0.85.
            if (Float.compare(mAnimAlphaStart, 1.0f) != 0) {

                applyAlphaAnimation(mAnimAlphaStart + interpolatedTime
                        * (1.0f - mAnimAlphaStart));
            }
            // Writing the layout height and requesting layout makes the parent resize the view on
            // every frame.
            mTargetView.getLayoutParams().height = newHeight;
            mTargetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's bounds.
            return true;
        }
    }

    private static boolean isPostHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    /**
     * On API 11 and above the view alpha is set directly. Older versions get a zero-length
     * AlphaAnimation that is held after it ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void applyAlphaAnimation(float alpha) {
        if (isPostHoneycomb()) {
            setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            // make it instant
            alphaAnimation.setDuration(0);
            // make it persistent
            alphaAnimation.setFillAfter(true);
            startAnimation(alphaAnimation);
        }
    }
}
