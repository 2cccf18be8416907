/*
 * Switches the right-hand panel of the floating menu when a left menu radio button is checked.
 * Most cases record a tracking event with the section name under itemName and log it. Every listed
 * case then hides all right layouts through closeAllRightLayout and shows the layout for its own
 * section. The items and creature sections also mark currentLayout and reload page data. Several
 * sections call scrollToView after their layout becomes visible.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.MMAdjustTracker;
import dev.imaster.mcpe.datatracker.Tracker;

import java.util.HashMap;

class LeftMenuCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FloatMainView mainView;

    LeftMenuCheckChangeListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh map is built on each call and carries the section name for Tracker.
        HashMap<String, String> extdata = new HashMap<String, String>();
        switch (checkedId) {
            case R.id.rb_player: {
                // The player open event is recorded only while the button reports itself pressed.
                // A check that happens without a press records nothing there, though the Adjust
                // event below still fires.
                if (mainView.mPlayerRadioButton != null && mainView.mPlayerRadioButton.isPressed()) {
                    extdata.put("itemName", "玩家");
                    Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                    Log.i("floatTrackdata", "player");
                }
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                // closeAllRightLayout runs before the visibility change, so the layout shown next
                // is the one left visible.
                mainView.closeAllRightLayout();
                mainView.mPlayerNormalLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_normal: {
                extdata.put("itemName", "游戏");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "game");
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                mainView.closeAllRightLayout();
                mainView.mGameNormalLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_thing: {
                extdata.put("itemName", "物品");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "thing");
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                // currentLayout 1 marks the goods panel; the creature case below uses 2.
                mainView.currentLayout = 1;
                mainView.closeAllRightLayout();
                mainView.mGoodsLayout.setVisibility(View.VISIBLE);
                mainView.resetItemsAdded();
                // Opening the items section always lands on the bag page. If another page was
                // current, the bag is synced and the pager is moved. mPager counts from 0, hence
                // myBagCurrentPage - 1.
                if (FloatMainView.currentPage != mainView.myBagCurrentPage) {
                    FloatMainView.currentPage = mainView.myBagCurrentPage;
                    mainView.syncGameBagList();
                    mainView.mPager.setCurrentItem(mainView.myBagCurrentPage - 1);
                }

                // Page addSize + 1 is pager position addSize. By the pager's numbering, its title
                // comes from materialTypeMaps entry 1.
                mainView.nofityPageDataChange(false, mainView.addSize + 1);
                break;
            }
            case R.id.rb_enchant: {
                extdata.put("itemName", "附魔");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "enchant");
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                mainView.closeAllRightLayout();
                mainView.mEnchantLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_portion: {
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                extdata.put("itemName", "药水");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "water");

                mainView.closeAllRightLayout();
                mainView.mPotionLayout.setVisibility(View.VISIBLE);

                mainView.scrollToView();
                break;
            }
            case R.id.rb_biological: {
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                extdata.put("itemName", "怪物");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "mod");
                // currentLayout 2 marks the creature panel.
                mainView.currentLayout = 2;
                mainView.closeAllRightLayout();
                mainView.mBioLayout.setVisibility(View.VISIBLE);

                // The creature data is refreshed under page 0 before resetBioAdded runs.
                mainView.nofityPageDataChange(true, 0);
                mainView.resetBioAdded();

                mainView.scrollToView();
                break;
            }
            case R.id.rb_go: {
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                extdata.put("itemName", "传送");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "go");
                mainView.closeAllRightLayout();
                mainView.mGoLayout.setVisibility(View.VISIBLE);
                // mGoLocationView is static on FloatMainView, and setBirthLocation runs each time
                // the teleport section opens.
                FloatMainView.mGoLocationView.setBirthLocation();

                mainView.scrollToView();
                break;
            }
            case R.id.rb_screen: {
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                extdata.put("itemName", "录屏截图");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "screen");
                mainView.closeAllRightLayout();
                mainView.mScreenLayout.setVisibility(View.VISIBLE);

                mainView.scrollToView();
                break;
            }
            case R.id.rb_save_map: {
                MMAdjustTracker.trackEvent(MMAdjustTracker.ADJUST_EVENT_ID.RESOURCE_USING);
                extdata.put("itemName", "地图备份");
                Tracker.trackEvent(MyApplication.getApplication(), "floatwin_leftitem_open", extdata);
                Log.i("floatTrackdata", "mapsave");
                mainView.closeAllRightLayout();
                mainView.mSavemapLayout.setVisibility(View.VISIBLE);
                break;
            }

            // Unlisted ids leave the panels as they are and record nothing.
            default:
                break;
        }
    }
}
