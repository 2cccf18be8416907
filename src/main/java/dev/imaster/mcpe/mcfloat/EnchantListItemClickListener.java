/*
 * Makes a whole enchant list row clickable by forwarding the click to the row's first child, so
 * the checkbox runs its own check logic.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

class EnchantListItemClickListener implements View.OnClickListener {

    private final FloatMainRemoteView.EnchantListViewAdapter adapter;

    EnchantListItemClickListener(FloatMainRemoteView.EnchantListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a ViewGroup whose first child is a CheckBox; otherwise these
        // casts throw.
        ViewGroup vg = (ViewGroup) v;
        CheckBox c = (CheckBox) vg.getChildAt(0);
        if (c != null) {
            c.performClick();
        }
    }
}
