/*
 * A TextView that uses the bundled minecraft font and shifts its canvas before drawing, so a left
 * compound drawable and the text are centred together as one block.
 */
package dev.imaster.mcpe.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context) {
        super(context);
        init(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // The font asset is not loaded in the layout editor's preview.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/minecraft.ttf"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];

            if (drawableLeft != null) {

                // Center the left drawable and the text together horizontally
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float bodyWidth = drawableLeft.getIntrinsicWidth() + textWidth + drawablePadding;
                // For a width of 400, a drawable of 48, text of 200 and padding of 8, the body is
                // 256 wide and the canvas shifts right by 72.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }

        // The shift stays in effect while TextView draws the drawable and the text.
        super.onDraw(canvas);
    }
}
