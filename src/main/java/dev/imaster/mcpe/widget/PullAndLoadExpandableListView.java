/*
 * Adds load-more paging to the pull-to-refresh expandable list. A footer with a progress bar is
 * appended at construction. onScroll starts a load when the last row comes into view while the
 * list is scrolling and no refresh runs. mIsLoadingMore blocks further loads until the owner calls
 * onLoadMoreComplete, and onStopLoadMore hides the footer.
 */
package dev.imaster.mcpe.widget;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import dev.imaster.mcpe.R;

public class PullAndLoadExpandableListView extends PullToRefreshExpandableListView {
    private LinearLayout mFooterView;
    /**
     * Without a listener, onScroll adds nothing to the inherited handling.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set when a load starts and cleared only by onLoadMoreComplete.
     */
    private boolean mIsLoadingMore = false;
    private ProgressBar mProgressBarLoadMore;

    public PullAndLoadExpandableListView(android.content.Context context,
            android.util.AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    public PullAndLoadExpandableListView(android.content.Context context) {
        super(context);
        initComponent(context);
    }

    public PullAndLoadExpandableListView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initComponent(context);
    }

    public void initComponent(android.content.Context context) {
        // Inflated with this as parent only for layout params; addFooterView is what attaches it.
        mFooterView = (LinearLayout) mInflater.inflate(R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progressBar);
        addFooterView(mFooterView);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener lsn) {
        mOnLoadMoreListener = lsn;

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        if (mOnLoadMoreListener != null) {
            // All rows fit on screen, so nothing is paged in: the progress bar is hidden and no
            // load starts.
            if (visibleItemCount == totalItemCount) {
                // if it is fully loaded, hide the progress bar
                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }

            // For example, first 10 with 8 visible out of 18 total gives 18 ≥ 18, so the end is
            // reached.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

            // refresh state 4: refreshing
            if (!mIsLoadingMore && loadMore
                    && mRefreshState != REFRESHING
                    && mCurrentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                mIsLoadingMore = true;
                onLoadMore();
            }
        }

    }

    public void onLoadMore() {
        Log.d("PullToRefreshListView", "onLoadMore");
        if (mOnLoadMoreListener != null) {
            // Shows the footer again in case onStopLoadMore hid it.
            mFooterView.setVisibility(View.VISIBLE);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        // Must be called after each load, or no further load starts.
        mIsLoadingMore = false;
    }

    public void onStopLoadMore() {
        mFooterView.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

}
