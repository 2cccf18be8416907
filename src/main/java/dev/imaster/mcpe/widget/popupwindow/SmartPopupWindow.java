/*
 * Shows a content view as a focusable popup next to an anchor view and dims the host activity's
 * window while it is up. The Builder collects the size, the dim alpha and the outside-touch
 * behaviour, then creates the window. showAtAnchorView measures the content and turns the two
 * position codes into offsets for showAsDropDown. It also saves the window's current alpha and
 * applies the dim one. An internal dismiss listener, set once in the constructor, puts the saved
 * alpha back and then calls the caller's listener.
 */
package dev.imaster.mcpe.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow placed relative to an anchor view, that dims the activity behind it while it shows.
 * Built with SmartPopupWindow.Builder.build(context, contentView)...createPopupWindow().
 */
public class SmartPopupWindow extends PopupWindow {

    /** Vertical positions for showAtAnchorView. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;

    /** Horizontal positions for showAtAnchorView. */
    public static final int HORIZONTAL_ALIGN_LEFT = 0;
    public static final int HORIZONTAL_ALIGN_RIGHT = 1;
    public static final int HORIZONTAL_CENTER = 2;

    private Context mContext;
    /**
     * Alpha applied to the activity window while the popup shows; the Builder sets it.
     */
    private float mAlpha = 1.0f;
    /**
     * Window alpha saved just before showing and restored on dismiss.
     */
    private float mWindowAlpha = 1.0f;
    private OnDismissListener mDismissListener;

    private SmartPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height, true);
        mContext = context;
        // Goes to the superclass directly because the override below only stores the caller's
        // listener. This keeps the alpha restore running whatever listener the caller sets.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(mWindowAlpha);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }

    /**
     * Shows the popup beside the anchor. vertical: VERTICAL_CENTER, VERTICAL_ABOVE or
     * VERTICAL_BELOW; horizontal: HORIZONTAL_ALIGN_LEFT, HORIZONTAL_ALIGN_RIGHT or
     * HORIZONTAL_CENTER.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A size set through the Builder wins. WRAP_CONTENT is negative, so in that case the
        // measured content size is used.
        int popupWidth = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int popupHeight = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();

        int x;
        switch (horizontal) {
            case HORIZONTAL_ALIGN_RIGHT:
                // showAsDropDown offsets from the anchor's bottom-left corner, so this lines up
                // the right edges. A 200-wide anchor and a 120-wide popup give x = 80, and
                // HORIZONTAL_CENTER gives 40.
                x = anchor.getWidth() - popupWidth;
                break;
            case HORIZONTAL_CENTER:
                x = (anchor.getWidth() - popupWidth) / 2;
                break;
            default:
                x = 0;
                break;
        }
        int y;
        switch (vertical) {
            case VERTICAL_ABOVE:
                // Moves the popup up by the anchor's height plus its own, so its bottom meets the
                // anchor's top.
                y = -anchor.getHeight() - popupHeight;
                break;
            case VERTICAL_CENTER:
                // With a 100-high anchor and a 60-high popup, y = -80. That puts the popup's top
                // 20 below the anchor's top and its centre on the anchor's centre.
                y = -(anchor.getHeight() + popupHeight) / 2;
                break;
            default:
                y = 0;
                break;
        }
        // Read before applying the dim, so dismiss can put back whatever alpha the window had, not
        // just 1.
        mWindowAlpha = getWindowAlpha();
        setWindowAlpha(mAlpha);
        showAsDropDown(anchor, x, y);
    }

    private float getWindowAlpha() {
        // Only an Activity has a window to dim. For other contexts 1 is reported and
        // setWindowAlpha does nothing.
        if (mContext instanceof Activity) {
            return ((Activity) mContext).getWindow().getAttributes().alpha;
        }
        return 1.0f;
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float alpha = 1.0f;
        private boolean outsideTouchDismiss = true;

        private Builder(Context context, View contentView) {
            this.context = context;
            this.contentView = contentView;
        }

        public static Builder build(Context context, View contentView) {
            return new Builder(context, contentView);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the activity window behind the popup while it shows (1 = not dimmed).
         */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            this.outsideTouchDismiss = dismiss;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            SmartPopupWindow popupWindow = new SmartPopupWindow(context, contentView, width, height);
            popupWindow.mAlpha = alpha;
            popupWindow.setOutsideTouchable(outsideTouchDismiss);
            // The one flag drives both outside touchability and focus.
            popupWindow.setFocusable(outsideTouchDismiss);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            return popupWindow;
        }
    }
}
