/*
 * Refreshes the bag page when a message reaches this handler. If the bag page is showing, its
 * select-all and delete buttons lose their click listeners and turn grey before the bag data is
 * reloaded.
 */
package dev.imaster.mcpe.mcfloat;

import android.os.Handler;
import android.os.Message;

import dev.imaster.mcpe.R;

class PageRefreshHandler extends Handler{
    private final FloatMainRemoteView owner;
    PageRefreshHandler(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (FloatMainRemoteView.currentPage == owner.myBagCurrentPage) {
            owner.sel_all_btn.setOnClickListener(null);
            owner.del_btn.setOnClickListener(null);
            owner.sel_all_btn.setBackgroundResource(R.color.desc_grey);
            owner.del_btn.setBackgroundResource(R.color.desc_grey);
        }
        owner.nofityPageDataChange(true, owner.myBagCurrentPage);
    };
}
