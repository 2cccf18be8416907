/*
 * Grid cell that inflates an icon, a "new" marker, a title and a count into itself and exposes a
 * setter for each. It has only the one-argument constructor, so it is built in code, not from XML.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.imaster.mcpe.R;

public class ResourceView extends RelativeLayout {

    private ImageView mIvNew;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvCount;

    public ResourceView(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        // Passing this as root attaches the inflated layout, so layout is this view itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.griditem_resource, this);
        mIvNew = (ImageView) layout.findViewById(R.id.iv_new);
        mIvIcon = (ImageView) layout.findViewById(R.id.iv_icon);
        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        mTvCount = (TextView) layout.findViewById(R.id.tv_count);
    }

    public void setNewVisibility(int visibility) {
        mIvNew.setVisibility(visibility);
    }

    public void setIconBackground(Drawable drawable){
        // Sets the background, not the image source.
        mIvIcon.setBackground(drawable);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitleText(int resid){
        mTvTitle.setText(resid);
    }

    public void setCountText(int count){
        // A count of 12 shows as "(12)".
        mTvCount.setText("(" + count + ")");
    }
}
