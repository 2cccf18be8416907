/*
 * A plain View that adds no behaviour; the AttributeSet constructor lets XML layouts inflate it.
 */
package dev.imaster.mcpe.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
