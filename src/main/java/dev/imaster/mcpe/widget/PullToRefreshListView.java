/*
 * Turns a ListView into a pull-to-refresh list. A header row inflated in init sits at the top, and
 * onTouchEvent grows its top padding as the finger drags down while the first row is visible.
 * setRefreshState switches the header between the pull and release labels during the drag. Lifting
 * the finger past the header's measured height calls prepareForRefresh and then onRefresh; the
 * caller ends the refresh with onRefreshComplete, which puts the header back at rest. The list
 * registers itself as its own scroll listener and forwards each scroll callback to the listener
 * the caller set.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.imaster.mcpe.R;

/**
 * ListView with a pull-to-refresh header (pull_to_refresh_header): pulled down past the header's
 * height and released it shows the spinner and calls the OnRefreshListener until
 * onRefreshComplete(). States: 1 tap to refresh, 2 pull to refresh, 3 release to refresh,
 * 4 refreshing.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * State codes kept in mRefreshState. Only REFRESHING blocks new pulls, and only
     * RELEASE_TO_REFRESH starts a refresh when the finger lifts.
     */
    protected static final int TAP_TO_REFRESH = 1;
    protected static final int PULL_TO_REFRESH = 2;
    protected static final int RELEASE_TO_REFRESH = 3;
    protected static final int REFRESHING = 4;

    protected LayoutInflater mInflater;
    protected int mRefreshState;
    protected int mCurrentScrollState;

    private OnRefreshListener mOnRefreshListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private RelativeLayout mRefreshView;
    private TextView mRefreshViewText;
    private ProgressBar mRefreshViewProgress;
    /**
     * Top padding the header had in its layout. Each reset puts this value back, and a pull adds
     * the pulled distance on top of it.
     */
    private int mRefreshOriginalTopPadding;
    /**
     * Header height measured once in init; a pull longer than this switches to the release state.
     */
    private int mRefreshViewHeight;
    /**
     * Y of the last ACTION_DOWN; the pull distance is measured from here, not from the previous
     * move.
     */
    private float mLastMotionY;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        mRefreshView = (RelativeLayout) mInflater.inflate(R.layout.pull_to_refresh_header, this, false);
        mRefreshViewText = (TextView) mRefreshView.findViewById(R.id.pull_to_refresh_text);
        mRefreshViewProgress = (ProgressBar) mRefreshView.findViewById(R.id.pull_to_refresh_progress);
        mRefreshOriginalTopPadding = mRefreshView.getPaddingTop();
        mRefreshState = TAP_TO_REFRESH;
        addHeaderView(mRefreshView);
        // Calls the superclass setter because the overridden setOnScrollListener only stores a
        // listener to forward to, so calling it here would never register this view.
        super.setOnScrollListener(this);
        // Measured with unspecified specs before any layout pass, so the header's natural height
        // is known for the release threshold.
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mRefreshViewHeight = mRefreshView.getMeasuredHeight();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Keeps the caller's listener for forwarding instead of replacing this view as the list's
        // scroll listener.
        mOnScrollListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshState != REFRESHING && getFirstVisiblePosition() == 0) {
                    // Finger travel is divided by 1.7 to resist the drag. A 170-pixel drag gives
                    // 100 pixels of padding, which crosses into the release state with an 80-pixel
                    // header. An upward drag gives a negative value and changes nothing.
                    int pulled = (int) ((y - mLastMotionY) / 1.7f);
                    if (pulled > 0) {
                        mRefreshView.setPadding(mRefreshView.getPaddingLeft(), mRefreshOriginalTopPadding + pulled,
                                mRefreshView.getPaddingRight(), mRefreshView.getPaddingBottom());
                        setRefreshState(pulled > mRefreshViewHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a lift, so it too starts the refresh when the
            // release state was reached.
            case MotionEvent.ACTION_CANCEL:
                if (mRefreshState == RELEASE_TO_REFRESH) {
                    prepareForRefresh();
                    onRefresh();
                } else if (mRefreshState == PULL_TO_REFRESH) {
                    resetHeader();
                }
                break;
        }
        // The event always goes on to ListView as well, so the list keeps its own scrolling and
        // clicks during a pull.
        return super.onTouchEvent(event);
    }

    private void setRefreshState(int state) {
        if (mRefreshState == state) {
            return;
        }
        mRefreshState = state;
        if (state == RELEASE_TO_REFRESH) {
            mRefreshViewText.setText(R.string.pull_to_refresh_release_label);
        } else if (state == PULL_TO_REFRESH) {
            mRefreshViewText.setText(R.string.pull_to_refresh_pull_label);
        }
    }

    private void resetHeader() {
        mRefreshState = TAP_TO_REFRESH;
        mRefreshView.setPadding(mRefreshView.getPaddingLeft(), mRefreshOriginalTopPadding,
                mRefreshView.getPaddingRight(), mRefreshView.getPaddingBottom());
        mRefreshViewText.setText(R.string.pull_to_refresh_tap_label);
        mRefreshViewProgress.setVisibility(View.GONE);
    }

    public void prepareForRefresh() {
        mRefreshView.setPadding(mRefreshView.getPaddingLeft(), mRefreshOriginalTopPadding,
                mRefreshView.getPaddingRight(), mRefreshView.getPaddingBottom());
        mRefreshViewProgress.setVisibility(View.VISIBLE);
        mRefreshViewText.setText(R.string.pull_to_refresh_refreshing_label);
        // Set last, once the header is back at its resting padding with the spinner shown; after
        // this, moves no longer change the header.
        mRefreshState = REFRESHING;
    }

    public void onRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh: the header goes back to its resting state.
     */
    public void onRefreshComplete() {
        resetHeader();
    }

    public boolean isRefreshing() {
        return mRefreshState == REFRESHING;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
