/*
 * Builds a horizontally scrolling tab strip from a layout holding a RadioGroup and an indicator
 * TextView. Each tab and the indicator are sized to the screen width divided by count, and one
 * RadioButton is added per title. Checking a tab, by a tap or through setCurrentItem, runs the
 * group listener. That listener slides the indicator with moveAnimation, scrolls the strip so the
 * chosen tab sits about two tab widths in from the left, and then either passes the index to the
 * callback or switches the bound ViewPager. currentIndex and currentIndicatorLeft carry state
 * between calls, and init must run before any other method.
 */
package dev.imaster.mcpe.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.McCallback;

public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Index of the checked tab, shared by the group listener and setCurrentItem, which skips any
     * index equal to it.
     */
    int currentIndex = 0;
    /**
     * Offset the indicator was last animated to. The next animation starts here, because a
     * fill-after animation moves only the drawing, not the view's layout position.
     */
    private int currentIndicatorLeft = 0;
    /**
     * 上下文对象
     */
    private Activity mContext;
    private LayoutInflater mInfater;
    private int windowWitdh;
    /**
     * 指示标布局
     */
    private TextView indicatorView;
    /**
     * 指示标长度
     */
    private int indicatorWidth;
    private View view;
    RadioGroup mRadioGroup;
    private int count;
    /**
     * When non-null, tab changes go to this callback as a string index instead of to the
     * ViewPager.
     */
    McCallback mCallback;
    //绑定的ViewPager控件
    ViewPager mViewPage;
    private String[] titles;
    int scrollX;
    /**
     * The scroll is posted, so it runs on a later pass of the UI thread's queue and reads whatever
     * scrollX holds at that moment.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            smoothScrollTo(scrollX, 0);
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 初始化方法
     *
     * @param atyContext  上下文对象
     * @param count       顶部标题的数量
     * @param titlesArray 标题数组
     * @param pagers      绑定的ViewPager
     */
    public void init(Activity atyContext, int count, String[] titlesArray, ViewPager pagers) {
        // Passes a null callback, so tab changes drive the ViewPager, which must then be non-null.
        init(atyContext, count, titlesArray, pagers, null);
    }

    public void init(Activity atyContext, int count, String[] titlesArray, ViewPager pagers, McCallback callback) {
        this.mContext = atyContext;
        mInfater = LayoutInflater.from(mContext);
        this.titles = titlesArray;
        this.count = count;
        this.mViewPage = pagers;
        this.mCallback = callback;
        // initView reads every field set above, so they must be assigned first. A second init
        // would add a second child, which HorizontalScrollView rejects with IllegalStateException.
        initView();//初始化视图
    }

    /**
     * 初始化视图
     */
    public void initView() {
        view = mInfater.inflate(R.layout.myhorizotalscrollview_layout, null);
        // 选项卡的容器，里面是多个的RadiaoButton
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_nav_content);
        // 导航指示器
        indicatorView = (TextView) view.findViewById(R.id.iv_nav_indicator);
        // 添加到父布局
        this.addView(view);
        // The display width, not this view's width, sets the tab size, so the strip assumes it
        // spans the whole screen.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowWitdh = dm.widthPixels;

        // Integer division: 1080 px and count 4 give 270 px per tab, and a count of 0 throws
        // ArithmeticException. If titles.length differs from count, the tabs together are narrower
        // or wider than the screen.
        indicatorWidth = windowWitdh / count;
        initIndicatorWidth(); // 指示标初始化长度
        // Tabs are added before the listener below is set, so checking tab 0 during setup neither
        // moves the indicator nor calls the callback or the ViewPager.
        setTitles();

        // 顶部标题的监听器
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId doubles as the child index because initTab gives each button its index
                // as id. An id with no child, such as -1 after a cleared check, is ignored.
                if (mRadioGroup.getChildAt(checkedId) != null) {
                    currentIndex = checkedId;
                    // 指示器左边距动画
                    moveAnimation(currentIndex);
                    if (mCallback != null) {
                        mCallback.execute("" + currentIndex);
                    } else {
                        // 切换ViewPager对应页面
                        mViewPage.setCurrentItem(currentIndex);
                    }
                }

            }
        });

    }


    private void initIndicatorWidth() {
        ViewGroup.LayoutParams cursor_Params = indicatorView
                .getLayoutParams();
        // The indicator matches each tab's width, so an offset of position × indicatorWidth places
        // it under that tab.
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        indicatorView.setLayoutParams(cursor_Params);
    }

    /**
     * 顶部列表的标题，初始化
     */
    private void setTitles() {
        // A null array leaves the group empty, while the indicator still takes its width from
        // count.
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                initTab(i, titles[i]);
            }
        }
    }

    /**
     * 初始化指标
     */
    public void initTab(int id, String text) {
        RadioButton rb = (RadioButton) mInfater.inflate(R.layout.horizontal_item,
                null);
        rb.setText(text);
        rb.setId(id);
        // Tab n starts at n × indicatorWidth, the same offset moveAnimation gives the indicator.
        rb.setLayoutParams(new FrameLayout.LayoutParams(indicatorWidth,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Checked before addView, so RadioGroup records tab 0 as its checked id when the button is
        // added.
        if (id == 0) {
            rb.setChecked(true);
        }
        mRadioGroup.addView(rb);
    }

    public void setCurrentItem(int index) {
        // currentIndex is updated even when no child exists at index, so a repeat call with that
        // index is then skipped. performClick checks the RadioButton, which fires the group
        // listener.
        if (currentIndex != index) {
            currentIndex = index;
            //触发对应RadioButton的点击事件
            if (mRadioGroup.getChildAt(index) != null) {
                mRadioGroup.getChildAt(index).performClick();
            }
        }
    }

    /**
     * 指示器跳动动画
     */
    final void moveAnimation(int position) {
        // Moves the indicator from the last offset to the new tab's offset over 100 ms at constant
        // speed. setFillAfter keeps it drawn at the end point.
        TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, indicatorWidth
                * position, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);
        indicatorView.startAnimation(animation);
        currentIndicatorLeft = indicatorWidth * position;

        // With 270 px tabs, position 3 gives 810 − 540 = 270, leaving tab 3 two tabs from the left
        // edge. Positions 0 and 1 give −540, which smoothScrollTo clamps to the strip's start.
        if (position > 1) {
            scrollX = currentIndicatorLeft;
        } else {
            scrollX = 0;
        }

        scrollX -= indicatorWidth * 2;
        this.post(runnable);
    }

}
