/*
 * Handler that refreshes the float window's bag. Message 1 reloads the current bag page's data.
 * AnimalChangeHandler.MY_ANIMAL unbinds and greys the strong button and redraws the grid.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;

import dev.imaster.mcpe.R;

class BagRefreshHandler extends Handler {
    final FloatMainView mainView;

    BagRefreshHandler(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            mainView.nofityPageDataChange(true, mainView.myBagCurrentPage);
        } else if (msg.what == AnimalChangeHandler.MY_ANIMAL) {
            mainView.strong_btn.setOnClickListener(null);
            mainView.strong_btn.setBackgroundResource(R.color.desc_grey);
            mainView.mGridViewAdapter.notifyDataSetChanged();
        }
        // Runs after every message, whatever its what value. While the bag page is showing, this
        // leaves the select-all and delete buttons unbound and greyed.
        if (FloatMainView.currentPage == mainView.myBagCurrentPage) {
            mainView.sel_all_btn.setOnClickListener(null);
            mainView.del_btn.setOnClickListener(null);
            mainView.sel_all_btn.setBackgroundResource(R.color.desc_grey);
            mainView.del_btn.setBackgroundResource(R.color.desc_grey);
        }
    }
}
