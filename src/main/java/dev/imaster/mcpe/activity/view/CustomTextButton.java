/*
 * A Button that applies the bundled minecraft font, except in the layout editor.
 */
package dev.imaster.mcpe.activity.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomTextButton extends Button {
	
	public CustomTextButton(Context context) {
		super(context);
		init(context);
	}
	
	public CustomTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void init(Context context) {
		// Any exception while loading the font is printed and the button keeps its current
		// typeface.
		try {
			if (!isInEditMode()) {
				setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/minecraft.ttf"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
