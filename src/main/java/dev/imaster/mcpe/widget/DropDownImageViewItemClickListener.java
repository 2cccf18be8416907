/*
 * Handles a tap on one popup row. When selection tracking is on it moves the highlight, then it
 * notifies the owner's listener with the row's view and position and closes the popup.
 */
package dev.imaster.mcpe.widget;

import android.view.View;

class DropDownImageViewItemClickListener implements View.OnClickListener {

    final DropDownImageViewAdapter adapter;
    final int                           position;
    final View                          view;

    DropDownImageViewItemClickListener(DropDownImageViewAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (this.adapter.owner.save) {
            // Rebinding the old row and then the new one moves the highlight, for example from row
            // 2 to row 4.
            this.adapter.notifyItemChanged(adapter.owner.currentSelectedIndex);
            this.adapter.owner.currentSelectedIndex = position;
            this.adapter.notifyItemChanged(adapter.owner.currentSelectedIndex);
        }

        if (adapter.owner.selectedListener != null) {
            // The item argument is passed as null here, so callers get only the view and position.
            adapter.owner.selectedListener.selected(view, null, position);
        }

        // Dismissing fires the owner's dismiss listener, which clears its selected state.
        this.adapter.owner.popupWindow.dismiss();
    }
}
