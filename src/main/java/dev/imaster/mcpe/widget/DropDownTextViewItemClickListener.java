/*
 * Handles a tap on one popup row. When tracking is on, it records a VideoType's id as the owner's
 * selection. It then passes the view, item and position to the owner's listener and closes the
 * popup.
 */
package dev.imaster.mcpe.widget;

import android.view.View;

class DropDownTextViewItemClickListener implements View.OnClickListener {

    final DropDownTextViewAdapter adapter;
    final Object                        item;
    final int                           position;
    final View                          view;

    DropDownTextViewItemClickListener(DropDownTextViewAdapter adapter, Object item, int position, View view) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (this.adapter.owner.save && this.item instanceof VideoType) {
            this.adapter.owner.selected = ((VideoType) this.item).getId();
            // Only the tapped row is rebound; the popup closes right after, and the next popup
            // binds every row anew.
            this.adapter.notifyItemChanged(position);
        }

        if (adapter.owner.selectedListener != null) {
            adapter.owner.selectedListener.selected(view, item, position);
        }

        this.adapter.owner.popupWindow.dismiss();
    }
}
