/*
 * Checks that LoadingViewHelperController, given a view already placed in a parent, puts the
 * loading, error, empty and no-network layouts at that view's position and that restore puts the
 * same view back. Each step reads child 0 of the FrameLayout, the slot the content occupied.
 */
package dev.imaster.mcpe.common.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.imaster.mcpe.R;

/**
 * H6: a content view swapped for the loading, error, empty and no-network layouts and back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewHelperControllerTest {

    @Test
    public void statesReplaceTheContentAndRestoreIt() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        parent.addView(content);
        // The content is added to the parent first so there is a slot for the state layouts to
        // take.
        LoadingViewHelperController controller = new LoadingViewHelperController(content);

        controller.showLoading("Fetching maps");
        assertEquals("Fetching maps", ((TextView) parent.getChildAt(0).findViewById(R.id.tv_loading)).getText().toString());

        // A one-element array lets the anonymous listener update a count captured as final.
        final int[] clicks = {0};
        // With a null message the error layout is expected to show the common error string.
        controller.showError(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        View error = parent.getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_msg),
                ((TextView) error.findViewById(R.id.message_info)).getText().toString());
        // The click is made on the swapped-in layout itself, so the listener must be attached at
        // its root.
        error.performClick();
        assertEquals(1, clicks[0]);

        controller.showEmpty("No maps", null);
        assertEquals("No maps", ((TextView) parent.getChildAt(0).findViewById(R.id.tv_no_results)).getText().toString());
        controller.showNetworkError(null);
        assertEquals(R.id.no_wifi_layout, parent.getChildAt(0).getId());

        controller.restore();
        // After restore the parent holds a single child, and it is the original content instance.
        assertEquals(1, parent.getChildCount());
        assertSame(content, parent.getChildAt(0));
    }
}
