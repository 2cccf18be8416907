/*
 * A pull-to-refresh container whose scrolling child is a ListView subclass with a load-more
 * footer. Pull-down and pull-up readiness depend on whether the first or last item is fully inside
 * the list bounds. The inner list registers itself as its own scroll listener and records the last
 * visible index and total count on each scroll. When scrolling goes idle at the end, with no load
 * or refresh running, it shows the footer and calls the load-more listener. The caller then calls
 * onLoadMoreComplete to allow the next load, while any outside scroll listener still receives
 * forwarded events.
 */
package dev.imaster.mcpe.widget.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import dev.imaster.mcpe.R;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * The outer instance, which the inner list queries through isRefreshing before starting a
	 * load.
	 */
	PullToRefreshListView parentView;

	public PullToRefreshListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
		parentView = this;
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
		parentView = this;
	}

	@Override
	protected final MyListView createRefreshableView(Context context,
			AttributeSet attrs) {
		MyListView lv = new MyListView(context, attrs);
		// Gives the list the platform's standard list id.
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible();
	}

	private boolean isFirstItemVisible() {
		// An empty list counts as ready, so pulling works with no items.
		if (this.refreshableView.getCount() == 0) {
			return true;
		} else {
			// The first position alone is not enough; the top of the first
			// visible child must also be inside the list.
			if (this.refreshableView.getFirstVisiblePosition() == 0) {
				final View firstVisibleChild = this.refreshableView
						.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= this.refreshableView
							.getTop();
				}
			}
		}

		return false;
	}

	private boolean isLastItemVisible() {
		final int count = this.refreshableView.getCount();
		final int lastVisiblePosition = this.refreshableView
				.getLastVisiblePosition();

		if (count == 0) {
			return true;
		} else {
			final int lastItemPosition = count - 1;

			if (lastVisiblePosition == lastItemPosition) {
				// getChildAt indexes only attached children, so the adapter position is offset by
				// the first visible position; for example, first 10 and last 14 give child 4.
				final int childIndex = lastVisiblePosition
						- refreshableView.getFirstVisiblePosition();
				final View lastVisibleChild = refreshableView
						.getChildAt(childIndex);
				if (lastVisibleChild != null) {
					// Ready only when the last child's bottom is within the list's own bottom
					// edge.
					return lastVisibleChild.getBottom() <= refreshableView
							.getBottom();
				}
			}
		}

		return false;
	}

	/**
	 * The cast relies on refreshableView being the list built by createRefreshableView.
	 */
	public MyListView getrefreshableView() {
		return (MyListView) refreshableView;
	}

	public class MyListView extends ListView implements AbsListView.OnScrollListener {
		/**
		 * Blocks a second load until onLoadMoreComplete clears it.
		 */
		private boolean mIsLoadingMore = false;
		private LinearLayout mFooterView;
		private ProgressBar mProgressBarLoadMore;
		private OnLoadMoreListener mOnLoadMoreListener;
		/**
		 * One past the last visible position; reaching the end means this equals totalItem.
		 */
		private int lastItem;
		private int totalItem;
		private AbsListView.OnScrollListener mScrollListener;

		public MyListView(Context context) {
			super(context);
			initComponent(context);
		}

		public MyListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initComponent(context);
		}

		public MyListView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initComponent(context);
		}

		/**
		 * Each call inflates and adds another footer, which starts hidden.
		 */
		public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
			mOnLoadMoreListener = onLoadMoreListener;
			mFooterView = ((LinearLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.load_more_footer, MyListView.this, false));
			mFooterView.setVisibility(View.GONE);
			mProgressBarLoadMore = (ProgressBar) mFooterView
					.findViewById(R.id.load_more_progressBar);
			addFooterView(mFooterView);
		}

		@Override
		public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
			try {
				// An IndexOutOfBoundsException from the superclass is swallowed, leaving info as
				// far as it was filled.
				super.onInitializeAccessibilityNodeInfo(info);
			} catch (IndexOutOfBoundsException e) {
			}
		}

		@SuppressLint("NewApi")
		@Override
		protected void onOverScrolled(int scrollX, int scrollY,
				boolean clampedX, boolean clampedY) {
			if (scrollY <= 0 && getFirstVisiblePosition() == 0) {
				// Keep the parent from intercepting touches while the list
				// is at its top.
				requestDisallowInterceptTouchEvent(true);
			}
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Each touch re-allows interception, undoing the request made in onOverScrolled.
			requestDisallowInterceptTouchEvent(false);
			boolean retValue = false;
			try {
				retValue = super.onTouchEvent(event);
			} catch (IndexOutOfBoundsException e) {
				// Ignored; the event is reported as not handled.
			}
			return retValue;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItem) {

			if (mOnLoadMoreListener != null) {
				// When every item fits on screen, the progress bar is hidden and the method
				// returns early, so the counters stay unchanged and the outside listener gets no
				// call.
				if (visibleItemCount == totalItem) {
					mProgressBarLoadMore.setVisibility(View.GONE);
					return;
				}

				// For example, first 20 and 5 visible give 25, which equals a total of 25 at the
				// end.
				lastItem = firstVisibleItem + visibleItemCount;
				this.totalItem = totalItem;
			}

			if (mScrollListener != null) {
				mScrollListener.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItem);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Both counters start at zero, so they compare equal until onScroll records values.
			if (totalItem == lastItem && scrollState == SCROLL_STATE_IDLE) {
				if (mOnLoadMoreListener != null && !mIsLoadingMore
						&& !parentView.isRefreshing()) {
					if (mOnLoadMoreListener != null) {
						mFooterView.setVisibility(View.VISIBLE);
						mProgressBarLoadMore.setVisibility(View.VISIBLE);
						mIsLoadingMore = true;
						onLoadMore();
					}
				}
			}

			if (mScrollListener != null) {
				mScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		/**
		 * Does not set mIsLoadingMore, so a direct call leaves the idle-at-end trigger armed.
		 */
		public void onLoadMore() {
			if (mOnLoadMoreListener != null) {
				if (mOnLoadMoreListener != null) {
					mFooterView.setVisibility(View.VISIBLE);
					mOnLoadMoreListener.onLoadMore();
				}
			}
		}

		/**
		 * Clearing the flag lets the next idle stop at the end trigger another load.
		 */
		public void onLoadMoreComplete() {
			mIsLoadingMore = false;
			onStopLoadMore();
		}

		public void onStopLoadMore() {
			if (mOnLoadMoreListener != null) {
				mFooterView.setVisibility(View.GONE);
				mProgressBarLoadMore.setVisibility(View.GONE);
			}
		}

		private void initComponent(Context context) {
			// Uses the superclass setter so this list is not stored as its own forwarded listener,
			// which would make onScroll call itself.
			super.setOnScrollListener(this);
			setDivider(getResources().getDrawable(R.drawable.list_divider));
			setDividerHeight((int) getResources().getDimension(
					R.dimen.srcpb_divider_vertical_padding));
			setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		}

		@Override
		public void setOnScrollListener(AbsListView.OnScrollListener l) {
			mScrollListener = l;
			// Re-registers this list so the load-more logic keeps running while l receives
			// forwarded events.
			super.setOnScrollListener(this);
		}
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

}
