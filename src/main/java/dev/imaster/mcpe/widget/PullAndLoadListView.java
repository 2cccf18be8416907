/*
 * List with pull-to-refresh and load-more paging. Construction appends a footer holding a progress
 * bar. onScroll starts a load when the last row is reached during a scroll with no refresh
 * running. The mIsLoadingMore flag allows one load at a time until onLoadMoreComplete, and
 * onStopLoadMore hides the footer.
 */
package dev.imaster.mcpe.widget;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import dev.imaster.mcpe.R;

/**
 * 包括下拉和加载更多的listView
 *
 */
public class PullAndLoadListView extends PullToRefreshListView {

    public PullAndLoadListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    public PullAndLoadListView(android.content.Context context) {
        super(context);
        initComponent(context);
    }

    public PullAndLoadListView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initComponent(context);
    }

    private LinearLayout mFooterView;
    /**
     * With no listener set, onScroll only runs the inherited handling.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoadingMore = false;
    private ProgressBar mProgressBarLoadMore;

    public void initComponent(android.content.Context context) {
        // Inflated against this for layout params but left unattached; addFooterView attaches it.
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
            // Every row already fits, so the progress bar is hidden and no load starts.
            if (visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }

            // For example, first 5 and 10 visible out of 15 total reaches the end.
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
        // Until this is called after a load, no further load can start.
        mIsLoadingMore = false;
    }

    public void onStopLoadMore() {
        mFooterView.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
