/*
 * A ScrollView that collapses and re-expands the header with id top in its root view. Dragging up
 * more than 10 px while the header is at full height animates it to 0. Overscrolling at the top
 * while it is collapsed animates it back to the setTopHeight value. Each touch-down re-arms both
 * moves and either move disarms both, so a gesture triggers at most one animation.
 */
package dev.imaster.mcpe.comment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import dev.imaster.mcpe.R;

public class DetailsScrollView extends ScrollView
{

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public DetailsScrollView(Context context)
	{
		super(context);
	}

	public DetailsScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DetailsScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private RelativeLayout topLayout;
	private boolean pendingCollapse;

	private boolean canExpand;
	private int topHeight;
	private int touchStartY;

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (topLayout != null) {
			int top = topLayout.getHeight();

			// Expand
			if (scrollY <= 0 && canExpand && top == 0) {
				AnimationHelper.animateHeight(topLayout, topHeight);
				canExpand = false;
				pendingCollapse = false;
			}
		}
		
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartY = (int) ev.getY();
				// The header is looked up on the first touch-down and cached.
				if (topLayout == null) {
					topLayout = (RelativeLayout) this.getRootView().findViewById(
							R.id.top);
				}

				pendingCollapse = true;

				// Expand again
				canExpand = true;

				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (topLayout != null) {
					int top = topLayout.getHeight();

					// Collapse
					if (pendingCollapse && top == topHeight) {
						if (ev.getY() < touchStartY - 10) {
							AnimationHelper.collapseHeight(topLayout, 0);
							pendingCollapse = false;
							canExpand = false;
						}
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setTopHeight(int topHeight) {
		this.topHeight = topHeight;
	}
}
