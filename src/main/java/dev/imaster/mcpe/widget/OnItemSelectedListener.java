/*
 * Callback for a picked item: its view, its value of any type and its position.
 */
package dev.imaster.mcpe.widget;

import android.view.View;

public interface OnItemSelectedListener {
    public abstract <T> void  selected(View view, T t, int pos);
}
