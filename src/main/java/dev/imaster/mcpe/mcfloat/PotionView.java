/*
 * Builds the floating window's potion panel: two list pages (gain and negative potions) and a
 * third page for attack potions, shown in a ViewPager under a tab strip. initPotionLayout must run
 * first. It wires the buttons, calls initPotionAdapterView to build the three pages, and fills the
 * lists from DtPotion unless the version check says the game is version 10 or older. The add
 * button reads the current tab's selected rows and sends them to the launcher runtime either as
 * player effects or as attack potions, depending on the attack toggle, and the remove buttons undo
 * them along the same split. The toggle flags potionSwitch and attackPotionSwitch are shared state
 * that steer both paths.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtPotion;
import dev.imaster.pesdk.mcfloat.model.PotionItem;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PotionView {

    /**
     * Context used to inflate pages, read strings and show toasts.
     */
    Context mContext;
    private View mPotionLayout;

    ViewPager mPotionPager = null;
    private PotionPageAdapter mPotionPageAdapter = null;

    /**
     * Index 0 holds the gain list adapter and index 1 the negative list adapter, both built by
     * initPotionAdapterView; most callers check the size before indexing.
     */
    List<PotionAdapter> mPotionAdapterList = new ArrayList<PotionAdapter>();
    /**
     * Pager pages in order: the gain list, the negative list, then the attack page at index 2,
     * which the seek bar listener and showOrHidePotionAdvanceGridView look up by that index.
     */
    List<View> mPotionViewList = new ArrayList<View>();

    /**
     * Grid on the attack page that mirrors the attack potions registered with the runtime, keyed
     * by the same type code.
     */
    PotionGridViewAdapter mPotionGridViewAdapter;

    /**
     * Only changes on the two list tabs, so selecting the attack tab keeps the last list tab here
     * and the add button still applies that list.
     */
    Integer currentPotionPosition = 0;

    /**
     * When true, the add button takes levels from potionHightLevelMap (set to 100 by
     * initPotionData) instead of each item's own level.
     */
    boolean potionSwitch;
    private ToggleButton tbPotionLevel;

    /**
     * When true, add registers attack potions and the clear buttons clear attack potions instead
     * of player effects.
     */
    boolean attackPotionSwitch = false;
    private ToggleButton tBtnAttackPotion;

    private DisplayMetrics mDisplayMetrics;


    /**
     * Limits the attack-mode tip toast to the first time the toggle is switched on for this
     * instance.
     */
    boolean hasShowPotionAdvTips = false;
    /**
     * Passed as the last argument of addPlayerEffect; nothing in this class changes it.
     */
    boolean potionParamShowParticle = true;


    /**
     * Runtime is fetched once when the object is built and used for every effect call.
     */
    LauncherRuntime launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();

    public PotionView(Context mContext, View mPotionLayout) {
        this.mContext = mContext;
        this.mPotionLayout = mPotionLayout;
        // Display metrics are kept for the dp and sp conversions in setTabsValue.
        this.mDisplayMetrics = mContext.getResources().getDisplayMetrics();
    }

    public void initPotionLayout() {
        // Loads DtPotion's lists before initPotionData and the add button read gainList and
        // negativeList.
        DtPotion.loadDtPotionList(mContext);
        // listener
        Button btnPotionAdd = (Button) mPotionLayout.findViewById(R.id.btn_potion_add);
        btnPotionAdd.setOnClickListener(portionAddListener);

        Button btnPotionRemove = (Button) mPotionLayout.findViewById(R.id.btn_potion_remove);
        btnPotionRemove.setOnClickListener(potionRemoveListener);
        // Both remove buttons share one listener, which branches on the clicked view's id.
        btnPotionRemove = (Button) mPotionLayout.findViewById(R.id.btn_potion_remove_negative);
        btnPotionRemove.setOnClickListener(potionRemoveListener);

        // Returning true consumes every touch on the panel, so touches don't pass through to what
        // lies behind it.
        mPotionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) mPotionLayout.findViewById(R.id.tabs);
        tabs.setOnTabPageChangeListener(new PagerSlidingTabStrip.OnTabPageChangeListener() {
            @Override
            public boolean onChange(int pos) {
                // Position 2 is the attack page, which has no PotionAdapter, so only the two list
                // tabs update the position and refresh their rows.
                if (mPotionAdapterList.size() > pos) {
                    currentPotionPosition = pos;
                    mPotionAdapterList.get(pos).notifyDataSetChanged();
                }
                return true;
            }
        });

        // Pages must exist before PotionPageAdapter is built from mPotionViewList.
        initPotionAdapterView();

        mPotionPager = (ViewPager) mPotionLayout.findViewById(R.id.pager);
        mPotionPageAdapter = new PotionPageAdapter(mPotionViewList, mContext);
        mPotionPager.setAdapter(mPotionPageAdapter);
        // A limit of 2 keeps all three pages alive from any position, so views found through
        // mPotionViewList keep their state.
        mPotionPager.setOffscreenPageLimit(2);
        mPotionPager.setCurrentItem(0);
        tabs.setViewPager(mPotionPager);
        setTabsValue(tabs);
        if (!McInstallInfoUtil.isVersion10OrOlder()) { // v1不新建
            initPotionData();
        }
    }

    public void initPotionAdapterView() {
        // Clearing first lets repeated calls rebuild the pages instead of appending more.
        mPotionAdapterList.clear();
        mPotionViewList.clear();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Two iterations: index 0 becomes the gain list and index 1 the negative list, matching
        // initPotionData.
        for (int i = 0; i < 2; ++i) {
            View itemView = inflater.inflate(R.layout.float_right_potion_listview, null);
            ListView listView = (ListView) itemView.findViewById(R.id.listview);
            PotionAdapter potionAdapter = new PotionAdapter(mContext);
            listView.setAdapter(potionAdapter);
            mPotionAdapterList.add(potionAdapter);
            mPotionViewList.add(itemView);
        }
        //add 攻击效果
        View itemView = inflater.inflate(R.layout.float_right_potion_advance, null);
        GridView gridView = itemView.findViewById(R.id.item_gridview);
        mPotionGridViewAdapter = new PotionGridViewAdapter(mContext);
        gridView.setAdapter(mPotionGridViewAdapter);
        tbPotionLevel = itemView.findViewById(R.id.tBtn_level);
        tbPotionLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores the mode for the add button and switches both list adapters to it so
                // their rows redraw.
                potionSwitch = isChecked;
                if (mPotionAdapterList.size() >= 2) {
                    mPotionAdapterList.get(0).setPotionSwitch(isChecked);
                    mPotionAdapterList.get(1).setPotionSwitch(isChecked);
                    mPotionAdapterList.get(0).notifyDataSetChanged();
                    mPotionAdapterList.get(1).notifyDataSetChanged();
                }
            }
        });
        tBtnAttackPotion = itemView.findViewById(R.id.tBtn_attackPotion);
        tBtnAttackPotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                attackPotionSwitch = isChecked;
                // Turning attack mode off clears the runtime's attack potions and empties and
                // hides the grid.
                if (!isChecked) {
                    clearAllAttackPotionEffects();
                } else {
                    if (!hasShowPotionAdvTips) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_potion_advance_tips));
                        hasShowPotionAdvTips = true;
                    }
                }
            }
        });
        SeekBar seekBar = itemView.findViewById(R.id.seekBar_attack_potion_duration);
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps to three stops on release: 0–30 goes to 0 with duration 300, 31–70 to 50
                // with 3600, and above 70 to 100 with 1000000. For example, releasing at 45 sets
                // 50, sends 3600 and records "3m" for tracking.
                int progress = seekBar.getProgress();
                // Index 2 is this attack page, which is added to mPotionViewList at the end of
                // this method.
                TextView tv = mPotionViewList.get(2).findViewById(R.id.tv_attack_potion_duration);
                if (progress <= 30) {
                    seekBar.setProgress(0);
                    launcherRuntime.changeAttackPotionDuration(300);
                    tv.setText(mContext.getResources().getString(R.string.mcfloat_potion_attack_duration_s));
                    mDuration = "15s";
                } else if (progress > 30 && progress <= 70) {
                    seekBar.setProgress(50);
                    launcherRuntime.changeAttackPotionDuration(3600);
                    tv.setText(mContext.getResources().getString(R.string.mcfloat_potion_attack_duration_m));
                    mDuration = "3m";
                } else if (progress > 70) {
                    seekBar.setProgress(100);
                    launcherRuntime.changeAttackPotionDuration(1000000);
                    tv.setText(mContext.getResources().getString(R.string.mcfloat_potion_attack_duration_l));
                    mDuration = "forever";
                }
            }
        });
        // Added last, so it sits at index 2 after the two list pages.
        mPotionViewList.add(itemView);
    }

    /**
     * Requires initPotionAdapterView to have filled both adapters.
     */
    public void initPotionData() {
        if (mPotionAdapterList.get(0) != null) {
            mPotionAdapterList.get(0).setDataList(DtPotion.gainList);
            mPotionAdapterList.get(0).notifyDataSetChanged();
        }
        if (mPotionAdapterList.get(1) != null) {
            mPotionAdapterList.get(1).setDataList(DtPotion.negativeList);
            mPotionAdapterList.get(1).notifyDataSetChanged();
        }
        // Every shown potion id needs an entry in both maps, because the add button unboxes these
        // values into an int level.
        for (PotionItem item : DtPotion.gainList) {
            mPotionAdapterList.get(0).potionLevelMap.put(item.id, item.level);
            mPotionAdapterList.get(0).potionHightLevelMap.put(item.id, 100);
        }
        for (PotionItem item : DtPotion.negativeList) {
            mPotionAdapterList.get(1).potionLevelMap.put(item.id, item.level);
            mPotionAdapterList.get(1).potionHightLevelMap.put(item.id, 100);
        }
    }

    public void clearPortionSelection() {
        // Acts only when exactly the two list adapters exist.
        if (null != mPotionAdapterList && mPotionAdapterList.size() == 2) {
            mPotionAdapterList.get(0).potionChoice.clear();
            mPotionAdapterList.get(1).potionChoice.clear();
            mPotionAdapterList.get(0).notifyDataSetChanged();
            mPotionAdapterList.get(1).notifyDataSetChanged();
        }
    }

    /**
     * 隐藏显示攻击效果列表
     *
     * @param isShow
     */
    final void showOrHidePotionAdvanceGridView(boolean isShow) {
        // The attack page exists only after initPotionAdapterView has added it as the third page.
        if (mPotionViewList.size() >= 3) {
            View advancePage = mPotionViewList.get(2);
            GridView gridView = advancePage.findViewById(R.id.item_gridview);
            if (isShow) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }
        }
    }


    View.OnClickListener portionAddListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPotionAdapterList.size() < 2) {
                return;
            }
            // Selected rows are positions in the current list, used below as indexes into the
            // matching DtPotion list.
            Set<Integer> choices = mPotionAdapterList.get(currentPotionPosition).potionChoice;
            if (choices.size() == 0) {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_potion_choose));
                return;
            }
            int type = 0;
            List<PotionItem> dataSource = null;
            if (currentPotionPosition == 0) {
                // type is the category code: 1 for gain, 2 for negative. The runtime and the grid
                // adapter get the same code for each attack potion, which lets the negative-only
                // clear work on both.
                type = 1;
                dataSource = DtPotion.gainList;
            } else if (currentPotionPosition == 1) {
                type = 2;
                dataSource = DtPotion.negativeList;
            } else {
                return;
            }
            if (dataSource == null || dataSource.size() <= 0) {
                return;
            }
            // In normal mode, each chosen potion is applied straight to the player with duration
            // 1000000; potions whose key the runtime cannot resolve to an effect id are skipped.
            if (!attackPotionSwitch) {
                for (Integer choice : choices) {
                    PotionItem item = dataSource.get(choice);
                    Integer effectId = launcherRuntime.getEffectIdByName(item.key);
                    if (effectId != null) {
                        int param = potionSwitch ? mPotionAdapterList.get(currentPotionPosition).potionHightLevelMap.get(item.id) :
                                mPotionAdapterList.get(currentPotionPosition).potionLevelMap.get(item.id);
                        launcherRuntime.addPlayerEffect(effectId, 1000000, param, potionParamShowParticle);
                    }
                }
            } else {
                // In attack mode, each potion is registered with both the runtime and the grid
                // under the same type, and then the pager jumps to the attack page with its grid
                // shown.
                for (Integer choice : choices) {
                    PotionItem item = dataSource.get(choice);
                    Integer effectId = launcherRuntime.getEffectIdByName(item.key);
                    if (effectId != null) {
                        int param = potionSwitch ? mPotionAdapterList.get(currentPotionPosition).potionHightLevelMap.get(item.id) :
                                mPotionAdapterList.get(currentPotionPosition).potionLevelMap.get(item.id);
                        launcherRuntime.addAttackPotion(type, effectId, param);
                        mPotionGridViewAdapter.addPotion(type, effectId);
                    }
                }
                mPotionGridViewAdapter.notifyDataSetChanged();
                mPotionPager.setCurrentItem(2);
                showOrHidePotionAdvanceGridView(true);
            }
            //气泡添加统计
            HashMap<String, String> map = new HashMap<>();
            map.put("type", currentPotionPosition == 0 ? "强化" : "弱化");
            map.put("advance", potionSwitch ? "on" : "off");
            map.put("attrack", attackPotionSwitch ? "on" : "off");
            if (!TextUtils.isEmpty(mDuration)) {
                map.put("duration", mDuration);
            }
            Tracker.trackEvent(MyApplication.getApplication(), "floatwin_potion_apply_click", map);
            Log.i("floatTrackdata", "floatwin_potion_apply_click" + "type = " + (currentPotionPosition == 0 ? "强化" : "弱化") +
                    "advance = " + (potionSwitch ? "on" : "off") +
                    "attrack = " + (attackPotionSwitch ? "on" : "off") +
                    "duration = " + mDuration);
            // Selection is cleared after applying, so the next add starts from an empty choice.
            mPotionAdapterList.get(currentPotionPosition).potionChoice.clear();
            mPotionAdapterList.get(currentPotionPosition).notifyDataSetChanged();
        }
    };

    /**
     * Label of the last seek bar stop, used only in tracking data.
     */
    String mDuration = "15s";

    /**
     * Converts dp and sp to pixels with the screen metrics; for example, at density 2 the 4dp
     * indicator becomes 8px.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        // 设置Tab是自动fill space还是想要at most the screen width
        tabs.setShouldExpand(true);

        // 设置分割线的颜色
        tabs.setDividerColor(Color.parseColor("#00000000"));

        // 设置下划线、Indicator的高度及Tab标题文字的大小
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, mDisplayMetrics);
        tabs.setUnderlineHeight(size);
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mDisplayMetrics);
        tabs.setIndicatorHeight(size);
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, mDisplayMetrics);
        tabs.setTextSize(size);

        // 设置Tab Indicator、选中文字及Tab背景的颜色
        tabs.setIndicatorColor(Color.parseColor("#27a377"));
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        tabs.setTabBackground(Color.parseColor("#00000000"));
    }

    View.OnClickListener potionRemoveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_potion_remove) {
                clearAllPotionEffects();
            } else if (id == R.id.btn_potion_remove_negative) {
                clearAllPotionNegativeEffects();
            }

        }
    };

    /**
     * Removes all player effects, or in attack mode only the attack potions, and then tracks the
     * click and shows a toast.
     */
    final void clearAllPotionEffects() {
        if (!attackPotionSwitch) {
            launcherRuntime.removePlayerAllEffect();
        } else {
            clearAllAttackPotionEffects();
        }
        //气泡取消按钮统计
        Tracker.countEvent(MyApplication.getApplication(), "floatwin_potion_clearall_click");
        Log.i("floatTrackdata", "floatwin_potion_clearall_click");
        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.float_toast_potion_cancel));
    }

    /**
     * Negative-only counterpart of clearAllPotionEffects, using the same split on attack mode.
     */
    final void clearAllPotionNegativeEffects() {
        if (!attackPotionSwitch) {
            launcherRuntime.removePlayerAllNegativeEffect();
        } else {
            clearAllAttackPotionNegativeEffects();
        }
        Tracker.countEvent(MyApplication.getApplication(), "floatwin_potion_clearweak_click");
        Log.i("floatTrackdata", "floatwin_potion_clearweak_click");
        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.float_toast_potion_cancle_all));
    }

    /**
     * Clears the runtime's list first, then the grid, and hides the grid. The attack toggle's
     * listener also calls this.
     */
    final void clearAllAttackPotionEffects() {
        launcherRuntime.clearAllAttackPotions();
        if (mPotionGridViewAdapter != null) {
            mPotionGridViewAdapter.clearAllPotions();
            mPotionGridViewAdapter.notifyDataSetChanged();
        }
        showOrHidePotionAdvanceGridView(false);
    }

    private void clearAllAttackPotionNegativeEffects() {
        launcherRuntime.clearAllAttackNegativePotions();
        if (mPotionGridViewAdapter != null) {
            mPotionGridViewAdapter.clearAllNegativePotions();
            mPotionGridViewAdapter.notifyDataSetChanged();
            // After the negative ones are removed, the grid stays visible only if gain attack
            // potions remain.
            if (mPotionGridViewAdapter.getCount() > 0)
                showOrHidePotionAdvanceGridView(true);
            else
                showOrHidePotionAdvanceGridView(false);
        }
    }

    /**
     * Resets the selections and both toggles when leaving a map; a toggle that was on fires its
     * listener, so unchecking attack mode also clears the attack potions.
     */
    public void leaveMapClearPotion() {
        if (!McInstallInfoUtil.isVersion10OrOlder()) {
            clearPortionSelection();
            potionSwitch = false;
            if (tbPotionLevel != null) {
                tbPotionLevel.setChecked(potionSwitch);
            }
            attackPotionSwitch = false;
            if (tBtnAttackPotion != null) {
                tBtnAttackPotion.setChecked(attackPotionSwitch);
            }

        }
    }
}
