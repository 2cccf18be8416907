/*
 * Shows or hides notice and offline banners in an activity: checkNotice fetches the notice on a
 * new thread and applies it on the UI thread, and checkNetwork toggles a layout from the current
 * connectivity.
 */
package dev.imaster.mcpe.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeUtils {
    public static void checkNotice(final Activity activity, final LinearLayout layout,final TextView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch runs on the worker thread, and view changes are posted back with
                // runOnUiThread because views must be touched on the UI thread.
                final String notice = NetToolUtil.checkNoticeEnable(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null notice, from a not-found response or a failed request, hides the
                        // layout and clears the text.
                        if (notice != null) {
                            layout.setVisibility(View.VISIBLE);
                            view.setText(notice);
                        } else {
                            layout.setVisibility(View.GONE);
                            view.setText("");
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Runs on the calling thread; the layout is visible only while no usable network is active.
     */
    public static void checkNetwork(Activity activity, LinearLayout layout) {
        if (NetToolUtil.checkEnable(activity)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
