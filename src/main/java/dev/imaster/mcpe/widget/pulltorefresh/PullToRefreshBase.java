/*
 * Lays out a header row above a subclass-made scrollable view and hides the header with a negative
 * top padding. During a pull, the whole layout scrolls to show the header. onInterceptTouchEvent
 * takes the gesture from the child once the subclass reports its content at the top and the finger
 * has moved down past the touch slop. onTouchEvent then turns the drag into a negative scroll and
 * switches between the pull and release states. Lifting in the release state enters REFRESHING,
 * keeps the header in sight and calls the listener; onRefreshComplete scrolls back and returns to
 * the pull state.
 */
package dev.imaster.mcpe.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dev.imaster.mcpe.R;

/**
 * A vertical LinearLayout holding a refresh header and the scrollable view that a subclass makes
 * (createRefreshableView). When the subclass reports the view scrolled to its top
 * (isReadyForPullDown), a downward drag pulls the header into sight; released past the header's
 * height it refreshes: the header stays shown with its spinner and the OnRefreshListener runs until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /**
     * Divides finger travel to slow the header: a 300-pixel drag scrolls 150 pixels.
     */
    static final float FRICTION = 2.0f;

    protected T refreshableView;

    private LinearLayout headerLayout;
    private TextView headerText;
    private ProgressBar headerProgress;
    private int headerHeight;
    /**
     * PULL_TO_REFRESH also serves as the idle state, which is what onRefreshComplete checks
     * against.
     */
    private int state = PULL_TO_REFRESH;
    private boolean disableScrollingWhileRefreshing = true;
    /**
     * Set once a downward move passes the touch slop and cleared on lift or cancel. While true,
     * the drag keeps going even if the child is no longer at its top.
     */
    private boolean isBeingDragged = false;
    private float initialMotionY;
    private float lastMotionY;
    private int touchSlop;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER);
        // Ten density-independent pixels in device pixels, for example 20 at density 2.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        headerLayout.setPadding(pad, pad, pad, pad);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerLayout.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setText(R.string.pull_to_refresh_pull_label);
        headerText.setPadding(pad, 0, 0, 0);
        headerLayout.addView(headerText);
        addView(headerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        // Measured now, before layout, so the height is known both for hiding the header and for
        // the release threshold.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        // The header rests just above the top edge.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Called once from init during construction, which runs before subclass field initializers;
     * the result becomes refreshableView.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Must return true only when the content is scrolled to its top; each touch step checks it.
     */
    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * When true (the default) touches on the list are swallowed while a refresh runs.
     */
    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Shows the refreshing header as if the user had pulled, without calling the listener.
     */
    public final void setRefreshing() {
        setRefreshingInternal();
    }

    public final void onRefreshComplete() {
        // Does nothing when already idle; from any other state, including RELEASE_TO_REFRESH, it
        // resets the header and scroll.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            headerProgress.setVisibility(View.GONE);
            headerText.setText(R.string.pull_to_refresh_pull_label);
            scrollTo(0, 0);
        }
    }

    private void setRefreshingInternal() {
        state = REFRESHING;
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        // A negative scroll equal to the header height brings the hidden header exactly into view.
        scrollTo(0, -headerHeight);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every event while refreshing sends them to onTouchEvent, which swallows them, so
        // the child cannot scroll.
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullDown()) {
                    initialMotionY = lastMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullDown() && !isRefreshing()) {
                    float dy = event.getY() - lastMotionY;
                    // Only a downward move larger than the touch slop starts a drag; upward moves
                    // and taps stay with the child.
                    if (dy > touchSlop) {
                        lastMotionY = event.getY();
                        isBeingDragged = true;
                    }
                }
                break;
        }
        // Returning true takes the gesture away from the child, and the events that follow come to
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullDown()) {
                    initialMotionY = lastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged || isReadyForPullDown()) {
                    isBeingDragged = true;
                    lastMotionY = event.getY();
                    // Distance is measured from the down point and halved by FRICTION, and the
                    // second term caps the pull. With the finger down at y 100 and a 60-pixel
                    // header, that term is -340, so no drag scrolls beyond -170. For example, a
                    // move to y 400 gives max(-300, -340) / 2 = -150.
                    int pulled = Math.round(Math.max(initialMotionY - lastMotionY, -initialMotionY - headerHeight * 4) / FRICTION);
                    // An upward drag gives a positive value; clamping it to 0 keeps the layout
                    // from scrolling past its resting position.
                    pulled = Math.min(0, pulled);
                    scrollTo(0, pulled);
                    if (!isRefreshing()) {
                        if (-pulled > headerHeight) {
                            state = RELEASE_TO_REFRESH;
                            headerText.setText(R.string.pull_to_refresh_release_label);
                        } else {
                            state = PULL_TO_REFRESH;
                            headerText.setText(R.string.pull_to_refresh_pull_label);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshingInternal();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
