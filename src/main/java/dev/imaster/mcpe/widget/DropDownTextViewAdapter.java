/*
 * Binds the owning DropDownTextView's items to TextView rows 50 dp tall. Strings are shown as they
 * are and VideoType entries by name, and each row gets a click listener that carries its item and
 * position.
 */
package dev.imaster.mcpe.widget;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.imaster.mcpe.util.ScreenUtil;

class DropDownTextViewAdapter extends RecyclerView.Adapter {
    final DropDownTextView owner;

    DropDownTextViewAdapter(DropDownTextView owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Rows are plain TextViews in the owner's text colour.
        TextView t = new TextView(owner.getContext());
        t.setTextColor(owner.dropdownItemTxtColor);
        view = t;

        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object data = owner.datas.get(position);
        View itemView = holder.itemView;

        // Reuses or creates params so every row fills the width and is 50 dp tall.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(owner.getContext(), 50)));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.dipToPx(owner.getContext(), 50);
            itemView.setLayoutParams(layoutParams);
        }

        if (itemView instanceof TextView) {
            ((TextView)itemView).setGravity(Gravity.CENTER);
            if (data instanceof String) {
                ((TextView)itemView).setText((String)data);
            } else if (data instanceof VideoType) {
                ((TextView) itemView).setText(((VideoType)data).getName());
                // Highlighted when the stored selected value equals this item's id, so a selected
                // value of 7 marks the VideoType whose getId() is 7. While selected is null, every
                // VideoType row gets the normal colour.
                itemView.setBackgroundColor(owner.selected != null && ((VideoType) data).getId() == ((Integer) owner.selected).intValue() ? owner.dropdownItemSelectedColor : owner.dropdownItemNorColor);
            }
        }
        itemView.setOnClickListener(new DropDownTextViewItemClickListener(this, data, position, itemView));
    }

    @Override
    public int getItemCount() {
        // Null data counts as no rows.
        return owner.datas == null ? 0 : owner.datas.size();
    }
}
