/*
 * Contract the loading controller uses to inflate state layouts, show one of them, report the one
 * on screen and restore the original view.
 */
package dev.imaster.mcpe.common.loading;

import android.content.Context;
import android.view.View;

public interface ILoadingViewHelper {

    void restoreView();

    Context getContext();

    View getView();

    View inflate(int layoutId);

    void showLayout(View view);

    View getCurrentLayout();
}
