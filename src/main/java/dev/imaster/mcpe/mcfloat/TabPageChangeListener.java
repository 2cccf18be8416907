/*
 * Reacts to a tab change in the goods pager by storing the one-based page number in the shared
 * currentPage. The favourites page, the bag page and the material pages then each get their own
 * layout, button text and data refresh.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.base.util.McInstallInfoUtil;

class TabPageChangeListener implements PagerSlidingTabStrip.OnTabPageChangeListener{

    private final FloatMainRemoteView owner;
    TabPageChangeListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChange(int index) {
        // Tab indices start at 0 while page numbers start at 1.
        FloatMainRemoteView.currentPage = index + 1;
        if (FloatMainRemoteView.currentPage == owner.collectCurrentPage) {
            owner.itemLy.setVisibility(View.VISIBLE);
            owner.myBagLy.setVisibility(View.GONE);
            owner.collectBtn.setText(R.string.floatwin_remove);
            owner.nofityPageDataChange(true, owner.collectCurrentPage);
        } else if (FloatMainRemoteView.currentPage == owner.myBagCurrentPage) {
            int gameMode = owner.launcherRuntime.getGameMode();
            // In game mode 1 the bag list is emptied and no reload runs; other modes sync the bag
            // from the game and refresh the bag page.
            if (gameMode == 1) {
                owner.userBagList.clear(); // 创造模式下没有我的背包
            } else {
                owner.syncGameBagList();
                owner.nofityPageDataChange(true, owner.myBagCurrentPage);
            }
            // On the bag page select-all and delete start disabled and grey whatever the game
            // mode.
            owner.sel_all_btn.setOnClickListener(null);
            owner.del_btn.setOnClickListener(null);
            owner.sel_all_btn.setBackgroundResource(R.color.desc_grey);
            owner.del_btn.setBackgroundResource(R.color.desc_grey);
            owner.itemLy.setVisibility(View.GONE);
            owner.myBagLy.setVisibility(View.VISIBLE);
            // Select-all is shown only when one of the early 14, 13 or 12 version checks holds.
            if (!McInstallInfoUtil.isVersion14Early() && !McInstallInfoUtil.isVersion13() && !McInstallInfoUtil.isVersion12()) {
                owner.sel_all_btn.setVisibility(View.GONE);
            } else {
                owner.sel_all_btn.setVisibility(View.VISIBLE);
            }
        } else {
            owner.itemLy.setVisibility(View.VISIBLE);
            owner.myBagLy.setVisibility(View.GONE);
            owner.collectBtn.setText(R.string.floatwin_collect);
        }
        // Goods button state is updated after every page change.
        owner.setGoodsBtnStatus();
        return true;
    }
}
