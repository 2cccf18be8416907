/*
 * Fills building rows in a list from BuildingInfoBean items held in the inherited data list, and
 * shows a check mark on at most one row. reloadData replaces every item and
 * notifySelectIndexChange moves the mark. Both then call notifyDataSetChanged, so the visible rows
 * are drawn again through getItemView.
 */
package dev.imaster.mcpe.mcfloat.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.adapter.SimpleBaseAdapter;
import dev.imaster.mcpe.common.utils.CommonUtils;

import java.util.List;

public class BuildingItemAdapter extends SimpleBaseAdapter<BuildingInfoBean> {
    private Context context;
    /**
     * Row position that shows the check flag; -1 matches no position because positions start at 0,
     * so no row is flagged until notifySelectIndexChange is called.
     */
    private int mSelectBuildingIndex = -1;

    public BuildingItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.building_item_layout;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Clears before adding, so the list ends up equal to the argument instead of growing, and only
     * one refresh follows.
     */
    public void reloadData(List<BuildingInfoBean> buildingInfoBeanList) {
        data.clear();
        data.addAll(buildingInfoBeanList);
        notifyDataSetChanged();
    }

    /**
     * getItemView compares this value with the row position, not with a bean's buildingIndex, so
     * callers pass a list position; for example, 2 flags the third row.
     */
    public void notifySelectIndexChange(int buildingIndex) {
        mSelectBuildingIndex = buildingIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        if (holder != null && data != null) {
            ImageView buildingViewIv = (ImageView) holder.getView(R.id.building_item_image);
            TextView buildingNameTv = (TextView) holder.getView(R.id.building_item_name);
            ImageView checkedFlagIv = (ImageView) holder.getView(R.id.item_checked_flag);
            BuildingInfoBean bean = data.get(position);
            if (bean != null) {
                buildingViewIv.setImageResource(bean.getBuildingResId());
                // The else branch sets empty text so a reused row view does not keep the name of
                // an earlier item.
                if (!CommonUtils.isEmpty(bean.getBuildingName())) {
                    buildingNameTv.setText(bean.getBuildingName());
                } else {
                    buildingNameTv.setText("");
                }

                // Both branches set the visibility, so a reused view never keeps a flag from
                // another position.
                if (position == mSelectBuildingIndex) {
                    checkedFlagIv.setVisibility(View.VISIBLE);
                } else {
                    checkedFlagIv.setVisibility(View.GONE);
                }
            }
        }
        // Returned as passed in; the row content is set through the holder's child views.
        return convertView;
    }
}
