/*
 * Builds and shows a small popup holding the skin change icon at the bottom right of the activity
 * window, and stores it in changeSkinBtn. If that popup is already showing, it returns at once.
 * mContext must be an Activity.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import dev.imaster.mcpe.R;

class ShowSkinChangeButtonRunnable implements Runnable {
	final FloatMainView floatMainView;

	ShowSkinChangeButtonRunnable(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void run() {
		if (this.floatMainView.changeSkinBtn != null
				&& this.floatMainView.changeSkinBtn.isShowing()) {
			return;
		}
		this.floatMainView.changeSkinBtn = new PopupWindow(
				this.floatMainView.mContext);
		// 42 dp in pixels, for example 84 at density 2.0. It is used for both the height and the
		// width.
		final int size = (int) (42.0f * FloatContext.getDensity());
		final ImageView imageView = new ImageView(this.floatMainView.mContext);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setImageResource(R.drawable.game_skin_change_icon);
		this.floatMainView.changeSkinBtn.setHeight(size);
		this.floatMainView.changeSkinBtn.setWidth(size);
		// With a null background, only the icon is drawn.
		this.floatMainView.changeSkinBtn.setBackgroundDrawable(null);
		this.floatMainView.changeSkinBtn.setContentView(imageView);
		final View decorView = ((Activity) this.floatMainView.mContext)
				.getWindow().getDecorView();
		// The x offset is two button widths from the right
		// edge.
		this.floatMainView.changeSkinBtn.showAtLocation(decorView, Gravity.BOTTOM | Gravity.RIGHT, size * 2, 0);
		// The click listener receives this runnable, and through it the view.
		imageView
				.setOnClickListener(new SkinChangeClickListener(
						this));
	}
}
