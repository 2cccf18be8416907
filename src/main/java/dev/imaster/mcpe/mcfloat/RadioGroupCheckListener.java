/*
 * Switches the right-hand panel of the floating menu when a side tab is picked. Each case closes
 * every right layout through the owner, then shows the layout for the chosen tab.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.widget.RadioGroup;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.base.util.McInstallInfoUtil;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final FloatMainRemoteView owner;
    RadioGroupCheckListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.rb_player:
                owner.closeAllRightLayout();
                owner.mPlayerNormalLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_screen:
                owner.closeAllRightLayout();
                owner.mScreenLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_thing:
                // The goods tab also sets the shared layout marker to 1 and resets the added
                // items.
                FloatMainRemoteView.currentLayout = 1;
                owner.closeAllRightLayout();
                owner.mGoodsLayout.setVisibility(View.VISIBLE);
                owner.resetItemsAdded();
                // Moving to the bag page syncs the game bag first; the pager index is one less
                // because page numbers start at 1.
                if (FloatMainRemoteView.currentPage != owner.myBagCurrentPage) {
                    FloatMainRemoteView.currentPage = owner.myBagCurrentPage;
                    owner.syncGameBagList();
                    owner.mPager.setCurrentItem(owner.myBagCurrentPage - 1);
                }
                // The page after the owner's added pages is reloaded on every visit to this tab.
                owner.nofityPageDataChange(false, owner.addSize + 1);
                if (McInstallInfoUtil.isVersion14Early()) {
                    // On these early versions the composed-items toast shows only once, guarded by
                    // the owner's first-click flag.
                    if (!owner.ifFirstClickComposed) {
                        owner.ifFirstClickComposed = true;
                        ToastUtils.showCustomToast(owner.mContext,owner.mContext.getString( R.string
                                .toast_item_composed));
                    }
                }
                break;
            case R.id.rb_enchant:
                owner.closeAllRightLayout();
                owner.mEnchantLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_friend:
                owner.closeAllRightLayout();
                owner.mFriendLayout.setVisibility(View.VISIBLE);
                // The friend view's remove state is refreshed each time this tab opens.
                owner.mFriendView.reflashRemoveStatus();
                break;
            default:
        }
    }
}
