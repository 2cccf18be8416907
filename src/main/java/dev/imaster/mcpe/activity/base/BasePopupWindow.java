/*
 * Abstract PopupWindow base that forwards both constructors and makes subclasses supply init and
 * reset.
 */
package dev.imaster.mcpe.activity.base;

import android.content.Context;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    public abstract void init();

    public abstract void reset();
}
