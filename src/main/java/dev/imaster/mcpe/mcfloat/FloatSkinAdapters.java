/*
 * Data-binding adapters that map skin keys to drawables from the FloatSkinManager singleton and
 * apply them to views. Each adapter does nothing for a null or empty key or list, or when the
 * manager returns null, so the view keeps what it had. The only exception is frame, which hides
 * the view when no drawable is found. Adapters that set backgrounds give a ToggleButton the
 * drawable as its button image with a transparent background. On older platforms they fall back to
 * the deprecated setBackgroundDrawable.
 */
package dev.imaster.mcpe.mcfloat;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;

import java.util.List;

public class FloatSkinAdapters {

    /**
     * A key list is combined by the manager into one checkable drawable. Only the left compound
     * drawable is replaced: indices 1 to 3 of getCompoundDrawables (top, right, bottom) are passed
     * back unchanged.
     */
    @BindingAdapter(value = "drawableLeft")
    public static void setDrawableLeft(TextView v, List<String> list) {
        if (null != list && list.size() > 0) {
            Drawable multiDrawable = FloatSkinManager.getInstance().getCheckableDrawable(list);
            if (null != multiDrawable) {
                v.setCompoundDrawablesWithIntrinsicBounds(multiDrawable,
                        v.getCompoundDrawables()[1], v.getCompoundDrawables()[2],
                        v.getCompoundDrawables()[3]);
            }
        }
    }

    /**
     * Two adapters share the "background" attribute. Data binding picks between them by the bound
     * value's type, a List of keys here or a single String key in the overload below.
     */
    @BindingAdapter(value = "background")
    public static void setBackground(View v, List<String> list) {
        if (null != list && list.size() > 0) {
            Drawable multiDrawable = FloatSkinManager.getInstance().getCheckableDrawable(list);
            if (null != multiDrawable) {
                // A ToggleButton draws its state through its button drawable, so the skin goes
                // there. The plain background is cleared to transparent so the two do not stack.
                if (v instanceof ToggleButton) {
                    ((ToggleButton) v).setButtonDrawable(multiDrawable);
                    v.setBackgroundResource(android.R.color.transparent);
                } else {
                    // View.setBackground exists only from Jelly Bean (API 16), so earlier versions
                    // take the deprecated call.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        v.setBackgroundDrawable(multiDrawable);
                    } else {
                        v.setBackground(multiDrawable);
                    }
                }
            }
        }
    }

    /**
     * Same placement rules as the list version, but with one plain drawable looked up by key.
     */
    @BindingAdapter(value = "background")
    public static void setBackground(View v, String key) {
        if (!TextUtils.isEmpty(key)) {
            Drawable drawable = FloatSkinManager.getInstance().getDrawable(key);
            if (drawable != null) {
                if (v instanceof ToggleButton) {
                    ((ToggleButton) v).setButtonDrawable(drawable);
                    v.setBackgroundResource(android.R.color.transparent);
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        v.setBackgroundDrawable(drawable);
                    } else {
                        v.setBackground(drawable);
                    }
                }
            }
        }
    }

    @BindingAdapter(value = "src")
    public static void setSrc(ImageView v, String key) {
        if (!TextUtils.isEmpty(key)) {
            Drawable drawable = FloatSkinManager.getInstance().getDrawable(key);
            if (drawable != null) {
                v.setImageDrawable(drawable);
            }
        }
    }

    @BindingAdapter(value = "progressDrawable")
    public static void setProgressDrawable(SeekBar v, String key) {
        if (!TextUtils.isEmpty(key)) {
            Drawable drawable = FloatSkinManager.getInstance().getDrawable(key);
            if (drawable != null) {
                v.setProgressDrawable(drawable);
            }
        }
    }

    @BindingAdapter(value = "thumb")
    public static void setThumb(SeekBar v, String key) {
        if (!TextUtils.isEmpty(key)) {
            Drawable drawable = FloatSkinManager.getInstance().getDrawable(key);
            if (drawable != null) {
                v.setThumb(drawable);
                // The thumb offset comes from a dimension resource and is set only when a thumb
                // drawable was found.
                v.setThumbOffset(v.getContext().getResources().getDimensionPixelSize(R.dimen.srcpb_divider_vertical_padding));
            }
        }
    }

    /**
     * Unlike the other adapters, this one controls visibility. A found drawable shows the view and
     * becomes its background. A key with no drawable sets GONE. An empty key leaves visibility as
     * it is.
     */
    @BindingAdapter(value = "frame")
    public static void setFrame(View v, String key) {
        if (!TextUtils.isEmpty(key)) {
            Drawable drawable = FloatSkinManager.getInstance().getDrawable(key);
            if (drawable != null) {
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    v.setBackgroundDrawable(drawable);
                } else {
                    v.setBackground(drawable);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }
}
