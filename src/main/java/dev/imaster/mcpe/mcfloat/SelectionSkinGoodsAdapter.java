/*
 * Binds a list of McResources to float_shop_goods_item rows, filling the title and, through
 * FloatSkinGoodsAdapter.setPrice, the price, and hiding the goods button. The list is kept by
 * reference, not copied, and a null list reads as empty.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;

import java.util.List;

/**
 * Grid of 4D skins; a tap hands the position to the listener, which opens the preview.
 */
public class SelectionSkinGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<McResources> mResources;
    private OnItemClickListener mListener;

    public SelectionSkinGoodsAdapter(Context context, List<McResources> resources) {
        mContext = context;
        mResources = resources;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the view shows no rows instead of throwing.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public McResources getItem(int position) {
        // An out-of-range position returns null instead of throwing; on a 3-item list, position 3
        // gives null.
        return position >= 0 && position < getCount() ? mResources.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field below is set again, so nothing from its old
        // item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.float_shop_goods_item, parent, false);
        }
        McResources resources = getItem(position);
        ((TextView) convertView.findViewById(R.id.goods_title)).setText(resources.getTitle());
        FloatSkinGoodsAdapter.setPrice((TextView) convertView.findViewById(R.id.goods_price), resources);
        convertView.findViewById(R.id.goods_btn).setVisibility(View.GONE);
        // A new listener is set on each bind and captures this position, so a recycled row reports
        // its current position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
