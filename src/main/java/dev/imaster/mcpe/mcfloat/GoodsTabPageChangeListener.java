/*
 * Reacts to a tab change in the item pager. It stores the new page in FloatMainView.currentPage
 * and switches the panel between the favorites, bag and ordinary item views. Each branch sets the
 * layouts' visibility and button text, and every path ends with setGoodsBtnStatus so the goods
 * buttons match the page.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.base.util.McInstallInfoUtil;

class GoodsTabPageChangeListener implements PagerSlidingTabStrip.OnTabPageChangeListener {
    final FloatMainView mainView;

    GoodsTabPageChangeListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onChange(int pageIndex) {
        // Stored 1-based, so tab 0 becomes page 1, matching the numbering of collectCurrentPage
        // and myBagCurrentPage.
        FloatMainView.currentPage = pageIndex + 1;
        if (FloatMainView.currentPage == mainView.collectCurrentPage) {
            mainView.itemLy.setVisibility(View.VISIBLE);
            mainView.myBagLy.setVisibility(View.GONE);
            mainView.collectBtn.setText(R.string.floatwin_remove);
            mainView.nofityPageDataChange(true, mainView.collectCurrentPage);
        } else if (FloatMainView.currentPage == mainView.myBagCurrentPage) {
            // In game mode 1 the bag list is emptied instead of being synced from the game, and
            // its page is not refreshed.
            if (mainView.launcherRuntime.getGameMode() == 1) {
                mainView.userBagList.clear();
            } else {
                mainView.syncGameBagList();
                mainView.nofityPageDataChange(true, mainView.myBagCurrentPage);
            }
            // Listeners are removed and both buttons greyed, so select-all and delete stay
            // inactive when the bag page opens.
            mainView.sel_all_btn.setOnClickListener(null);
            mainView.del_btn.setOnClickListener(null);
            mainView.sel_all_btn.setBackgroundResource(R.color.desc_grey);
            mainView.del_btn.setBackgroundResource(R.color.desc_grey);
            mainView.itemLy.setVisibility(View.GONE);
            mainView.myBagLy.setVisibility(View.VISIBLE);
            mainView.sel_all_btn.setVisibility(View.VISIBLE);
        } else {
            mainView.itemLy.setVisibility(View.VISIBLE);
            mainView.myBagLy.setVisibility(View.GONE);
            mainView.collectBtn.setText(R.string.floatwin_collect);
            if (McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
                // The composed-item toast shows only while ifFirstClickComposed is false, that is,
                // the first time an ordinary tab is chosen after the flag was last cleared.
                if (!mainView.ifFirstClickComposed) {
                    mainView.ifFirstClickComposed = true;
                    ToastUtils.showCustomToast(mainView.mContext, mainView.mContext.getString(R.string.toast_item_composed));
                }
            }
        }
        //控制商品管理Button状态
        mainView.setGoodsBtnStatus();
        return true;
    }
}
