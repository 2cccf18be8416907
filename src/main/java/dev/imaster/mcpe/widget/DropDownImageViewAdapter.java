/*
 * Binds the owning DropDownImageView's item list to plain TextView rows. Each row is coloured as
 * selected or normal and gets a click listener that knows its position.
 */
package dev.imaster.mcpe.widget;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.imaster.mcpe.util.ScreenUtil;

/**
 * dropdownlistview adapter class
 */

class DropDownImageViewAdapter extends RecyclerView.Adapter {
    final DropDownImageView owner;

    DropDownImageViewAdapter(DropDownImageView owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Each row is a bare TextView in the owner's text colour; no layout is inflated.
        TextView t = new TextView(owner.getContext());
        t.setTextColor(owner.dropdownItemTxtColor);
        view = t;

        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object data = owner.datas.get(position);
        View itemView = holder.itemView;

        // Either builds new params or reuses the existing ones, so every row fills the width and
        // is 50 dp tall.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(owner.getContext(), 50)));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.dipToPx(owner.getContext(), 50);
            itemView.setLayoutParams(layoutParams);
        }

        // Highlights the row only when tracking is on and it is the tracked one. Every other row
        // is set back to the normal colour, which also clears a colour left on a recycled row.
        itemView.setBackgroundColor(owner.save && owner.currentSelectedIndex == position ? owner.dropdownItemSelectedColor : owner.dropdownItemNorColor);

        if (itemView instanceof TextView) {
            ((TextView)itemView).setGravity(Gravity.CENTER);
            // Only String items get text; for other types the text is left as it was.
            if (data instanceof String) {
                ((TextView)itemView).setText((String)data);
            }
        }
        itemView.setOnClickListener(new DropDownImageViewItemClickListener(this, position, itemView));
    }

    @Override
    public int getItemCount() {
        // With no data set yet, the list is empty rather than throwing.
        return owner.datas == null ? 0 : owner.datas.size();
    }
}
