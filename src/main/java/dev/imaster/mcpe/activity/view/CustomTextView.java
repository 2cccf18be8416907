/*
 * Text view that draws its text in a font loaded from the app's assets, applied from every
 * constructor.
 */
package dev.imaster.mcpe.activity.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The asset is skipped in the layout editor's preview, where isInEditMode is true, and each
     * instance creates its own Typeface.
     */
    public void init(Context context) {
        if (!isInEditMode()) {
            Typeface mcFont = Typeface.createFromAsset(context.getAssets(), "fonts/minecraft.ttf");
            setTypeface(mcFont);
        }
    }
}
