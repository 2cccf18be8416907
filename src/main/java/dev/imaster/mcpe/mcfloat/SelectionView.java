/*
 * Builds the float shop's tabbed pager inside the given layout. It finds the tab strip and pager,
 * attaches a FloatShopPagerAdapter, links the strip to the pager and styles the tabs. Each tab
 * change logs a tracking event for its page. On page 0 it also hides the preview of the pager's
 * first child when that child is a SelectionSkinPageView. The constructor registers the instance
 * with the event bus, so recycle must be called to release it.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.common.eventbus.EventBusManager;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.widget.CustomViewPager;

public class SelectionView {

    private TextView balance;
    private FloatShopPagerAdapter adapter;

    public SelectionView(View selectionView) {
        init(selectionView);
        EventBusManager.register(this);
    }

    private void initCountBalance() {
    }

    private void init(View view) {
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        final CustomViewPager pager = (CustomViewPager) view.findViewById(R.id.shop_pager);
        tabs.setOnTabPageChangeListener(new PagerSlidingTabStrip.OnTabPageChangeListener() {
            @Override
            public boolean onChange(int index) {
                // Page 0 is the 4D skin page, page 1 the float skins (FloatShopPagerAdapter).
                if(index == 1) {
                    Tracker.onEvent("Float_shop_floatskin_shown");
                }
                if(index == 0) {
                    Tracker.onEvent("Float_shop_4Dskin_shown");

                    //进入4Dskin界面时, 关掉预览
                    View pageView = pager.getChildAt(0);
                    // The instanceof check also covers a pager with no children, because
                    // getChildAt then returns null and instanceof is false.
                    if(pageView instanceof SelectionSkinPageView) {
                        ((SelectionSkinPageView)pageView).hidePreview();
                    }
                }
                // Every index returns true, including indexes other than 0 and 1, which only skip
                // the tracking.
                return true;
            }
        });
        balance = (TextView) view.findViewById(R.id.my_balance);
        initCountBalance();

        adapter = new FloatShopPagerAdapter();
        pager.setAdapter(adapter);
        // Keeps pages up to two positions from the current one alive, so switching tabs does not
        // destroy neighbouring pages.
        pager.setOffscreenPageLimit(2);

        // Runs after setAdapter, so the strip is linked to a pager that already has its adapter.
        tabs.setViewPager(pager);
        setTabsValue(view.getContext(), tabs);
    }

    /**
     * Converts dp and sp sizes to pixels from the display metrics and truncates them with the int
     * cast; at density 2.0 the 4dp indicator becomes 8px and the 54dp underline 108px.
     */
    private void setTabsValue(Context context, PagerSlidingTabStrip tabs) {
        //设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        //设置Tab的分割线是透明的
        tabs.setDividerColor(Color.parseColor("#00000000"));
        //设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, context.getResources().getDisplayMetrics()));
        //设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
        //设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        //设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#27a377"));
        //设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        //取消点击Tab时的背景色
        tabs.setTabBackground(Color.parseColor("#00000000"));
    }

    /**
     * Undoes the registration made in the constructor; without this call the event bus keeps a
     * reference to this instance.
     */
    public void recycle(){
        EventBusManager.unregister(this);
    }

}
