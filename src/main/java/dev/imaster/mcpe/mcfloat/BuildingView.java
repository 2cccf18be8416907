/*
 * Builds the Buildings panel into the given layout and links its controls to the game runtime and
 * to the static fields of DtBuilding. initBuildingLayout runs once and inflates two pages into a
 * tabbed pager. On the first page, picking a grid cell sends a structure index to the runtime, and
 * Build toggles building through setBuilding. setBuilding keeps isBuilding, the runtime state and
 * the button label in step. On the second page, the radio group writes the quick-building type
 * straight into DtBuilding. onFreeMap can be called before or after the layout exists, because it
 * null-checks every view it touches.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.model.BuildingInfoBean;
import dev.imaster.mcpe.mcfloat.model.BuildingItemAdapter;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtBuilding;

import java.util.ArrayList;
import java.util.List;

/**
 * The Buildings panel (right_building). Page "structures": choose a structure, then Build turns
 * structure building on in the game (the structure is placed where an item is used) and Undo takes
 * the last one back. Page "options": the quick-building shape (line, cuboid, ball) placed on item
 * use, and its undo.
 */
public class BuildingView {
    private Context mContext;
    private RelativeLayout mBuildingLayout;
    private FloatMainView mFloatMainView;
    private LauncherRuntime launcherRuntime;

    private BuildingItemAdapter mAdapter;
    private List<BuildingInfoBean> mBuildingList = new ArrayList<BuildingInfoBean>();
    /**
     * -1 means no structure is chosen. Build refuses to start while this is negative, and
     * onFreeMap puts it back to -1.
     */
    private int mSelectIndex = -1;
    /**
     * Mirrors the building state last sent to the runtime. Only setBuilding changes it, so the
     * flag, the runtime and the button label cannot drift apart.
     */
    private boolean isBuilding = false;

    private View mContentView;
    private Button mBuildBtn;
    private RadioGroup mModeGroup;

    public BuildingView(Context context, RelativeLayout buildingLayout, FloatMainView floatMainView) {
        this.mContext = context;
        this.mBuildingLayout = buildingLayout;
        this.mFloatMainView = floatMainView;
        this.launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
    }

    public void initBuildingLayout() {
        // mContentView is set just below, so a second call returns here instead of adding the
        // structures a second time and reattaching every listener.
        if (mContentView != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mContentView = mBuildingLayout;
        // Touches on the panel stay in it, so they don't close the float window.
        mBuildingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        View structuresPage = inflater.inflate(R.layout.mcfloat_building_structures, null);
        View optionsPage = inflater.inflate(R.layout.mcfloat_building_options, null);

        // Clearing first matters because addBuilding takes each index from the list size. This
        // gives house 0, tower 1, bridge 2 and wall 3.
        mBuildingList.clear();
        addBuilding(R.string.mcfloat_building_house, R.drawable.mcfloat_building_house, "house");
        addBuilding(R.string.mcfloat_building_tower, R.drawable.mcfloat_building_tower, "tower");
        addBuilding(R.string.mcfloat_building_bridge, R.drawable.mcfloat_building_bridge, "bridge");
        addBuilding(R.string.mcfloat_building_wall, R.drawable.mcfloat_building_wall, "wall");
        mAdapter = new BuildingItemAdapter(mContext);
        GridView gridView = (GridView) structuresPage.findViewById(R.id.building_gridview);
        gridView.setAdapter(mAdapter);
        mAdapter.reloadData(mBuildingList);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectIndex = position;
                mAdapter.notifySelectIndexChange(position);
                // Each bean's index equals its list position, so the runtime gets the same number
                // as the grid position, for example 2 for bridge.
                launcherRuntime.setStructureIndex(mBuildingList.get(position).getBuildingIndex());
            }
        });

        mBuildBtn = (Button) structuresPage.findViewById(R.id.building_build_btn);
        mBuildBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose prompt only blocks starting. Stopping is always allowed, even when no
                // structure is selected.
                if (!isBuilding && mSelectIndex < 0) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_building_choose));
                    return;
                }
                // Toggles the state, then shows a toast only when building has just been turned
                // on.
                setBuilding(!isBuilding);
                if (isBuilding) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_building_on));
                }
            }
        });
        structuresPage.findViewById(R.id.building_undo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The structures page only raises a revoke flag on the runtime. The options page's
                // undo calls revokeBuilding directly instead.
                launcherRuntime.setRevokeBuildingState(true);
            }
        });

        mModeGroup = (RadioGroup) optionsPage.findViewById(R.id.building_mode_group);
        mModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int type = 0;
                if (checkedId == R.id.building_mode_line) {
                    type = 1;
                } else if (checkedId == R.id.building_mode_cuboid) {
                    type = 2;
                } else if (checkedId == R.id.building_mode_ball) {
                    type = 3;
                }
                DtBuilding.buildType = type;
                DtBuilding.allowBuilding = type != 0;
            }
        });
        optionsPage.findViewById(R.id.building_revoke_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcherRuntime.revokeBuilding();
            }
        });

        // The order of this list sets the tab order: structures first, options second.
        List<View> pages = new ArrayList<View>();
        pages.add(structuresPage);
        pages.add(optionsPage);
        ViewPager pager = (ViewPager) mBuildingLayout.findViewById(R.id.pager);
        pager.setAdapter(new BuildingPagerAdapter(pages, mContext));
        pager.setVisibility(View.VISIBLE);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) mBuildingLayout.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setVisibility(View.VISIBLE);
    }

    private void addBuilding(int nameRes, int drawableRes, String name) {
        BuildingInfoBean bean = new BuildingInfoBean();
        bean.setBuildingName(mContext.getString(nameRes));
        bean.setBuildingResId(drawableRes);
        bean.setName(name);
        // The index is the list size before the add, so indices run from 0 in the order
        // addBuilding is called.
        bean.setBuildingIndex(mBuildingList.size());
        mBuildingList.add(bean);
    }

    private void setBuilding(boolean building) {
        isBuilding = building;
        launcherRuntime.setBuildingState(building);
        // The button is null until initBuildingLayout has run, so this check lets setBuilding be
        // called earlier.
        if (mBuildBtn != null) {
            mBuildBtn.setText(building ? R.string.mcfloat_building_stop : R.string.mcfloat_building_start);
        }
    }

    /** Leaving the map stops structure and quick building. */
    public void onFreeMap() {
        if (isBuilding) {
            setBuilding(false);
        }
        if (mModeGroup != null) {
            // If this changes the checked button, the group listener also writes type 0. The two
            // assignments below still cover an unbuilt layout and the case where off was already
            // checked, since then no callback fires.
            mModeGroup.check(R.id.building_mode_off);
        }
        DtBuilding.allowBuilding = false;
        DtBuilding.buildType = 0;
        // Clears the selection so that the next Build asks for a structure again.
        mSelectIndex = -1;
        if (mAdapter != null) {
            mAdapter.notifySelectIndexChange(-1);
        }
    }
}
