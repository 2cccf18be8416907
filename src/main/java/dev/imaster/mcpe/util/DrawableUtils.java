/*
 * Converts images between InputStream, byte arrays, Bitmap and Drawable, and builds drawables from
 * asset files, color strings and resource names. Encoders go through PNG compression and decoders
 * through BitmapFactory. The asset and byte-array loaders also detect nine-patch data and produce
 * a NinePatchDrawable when it is present. recycleDrawable frees the bitmap behind a
 * BitmapDrawable, and getCheckableBackground combines two drawables into a checked-state
 * background.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DrawableUtils {

	public static Bitmap InputStream2Bitmap(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	public static InputStream Bitmap2InputStream(Bitmap bm, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument does not change the output.
		bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	public static Drawable InputStream2Drawable(InputStream is) {
		Bitmap bitmap = InputStream2Bitmap(is);
		// A failed decode gives a null bitmap, which is wrapped as it is.
		return bitmap2Drawable(bitmap);
	}

	public static byte[] Drawable2Bytes(Drawable d) {
		Bitmap bitmap = drawable2Bitmap(d);
		return Bitmap2Bytes(bitmap);
	}

	public static Drawable Bytes2Drawable(byte[] b) {
		Bitmap bitmap = Bytes2Bitmap(b);
		return bitmap2Drawable(bitmap);
	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static Bitmap Bytes2Bitmap(byte[] b) {
		// An empty array returns null instead of reaching the decoder.
		return (b.length != 0) ? BitmapFactory.decodeByteArray(b, 0, b.length)
				: null;
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		// Uses the system resources' density, not the app's.
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	public static Bitmap drawable2Bitmap(Drawable d) {
		// The intrinsic width and height must be positive for createBitmap. Opaque drawables get
		// RGB_565 at 2 bytes per pixel; all others get ARGB_8888 so alpha is kept.
		Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
				d.getIntrinsicHeight(),
				d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		d.draw(canvas);
		return bitmap;
	}

	public static Integer getDrwResource(Context context, String resName) {
		try {
			// Returns null when StringUtils.isNull reports the name, or when the lookup throws.
			if (!StringUtils.isNull(resName)) {
				int resourceId = context.getResources().getIdentifier(resName,
						"drawable", context.getPackageName());
				// getIdentifier returns 0 when no drawable has that name, so callers must treat
				// both 0 and null as no resource.
				return resourceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void recycleDrawable(Drawable drawable) {
		try {
			if (drawable != null && drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				// After this, the drawable must not be drawn again, because its bitmap has been
				// released.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Drawable getDrawableFromAssets(Context context, String icon) {
    	if (!TextUtils.isEmpty(icon)) {
			// Values starting with # are parsed as colors, e.g. "#FF0000" gives a red
			// ColorDrawable. An unparsable color throws IllegalArgumentException, which is not
			// caught here.
			if (icon.startsWith("#")) {
				return new ColorDrawable(Color.parseColor(icon));
			} else {
				// try-with-resources closes the asset stream once decoding ends.
				try (InputStream is = context.getAssets().open(icon)) {
					return getDrawableFromInputStream(context, is);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
    	}
    	return null;
    }
	
	public static Drawable getDrawableFromInputStream(Context context, InputStream is) {
    	Drawable drawable = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Tags the bitmap as high density (240 dpi) without rescaling its pixels, so the drawable
		// built with the context's resources scales it to the screen. Example: 48 px on a 480 dpi
		// screen reports 96 px.
		opts.inDensity = DisplayMetrics.DENSITY_HIGH;
		Bitmap bm = BitmapFactory.decodeStream(is, null, opts);
		// Only a bitmap carrying a valid nine-patch chunk becomes stretchable; others become plain
		// bitmap drawables, and a failed decode returns null.
		if (bm != null && bm.getNinePatchChunk() != null
				&& NinePatch.isNinePatchChunk(bm.getNinePatchChunk())) {
			NinePatch np = new NinePatch(bm, bm.getNinePatchChunk(), null);
			drawable = new NinePatchDrawable(context.getResources(), np);
		} else if (bm != null) {
			drawable = new BitmapDrawable(context.getResources(), bm);
		}
		return drawable;
    }
    
    public static Drawable getDrawableFromBytesArray(Context context, byte[] bytesArray) {
    	Drawable drawable = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDensity = DisplayMetrics.DENSITY_HIGH;
		// Same density and nine-patch handling as getDrawableFromInputStream, applied to an
		// in-memory array.
		Bitmap bm = BitmapFactory.decodeByteArray(bytesArray, 0, bytesArray.length, opts);
		if (bm != null && bm.getNinePatchChunk() != null
				&& NinePatch.isNinePatchChunk(bm.getNinePatchChunk())) {
			NinePatch np = new NinePatch(bm, bm.getNinePatchChunk(), null);
			drawable = new NinePatchDrawable(context.getResources(), np);
		} else if (bm != null) {
			drawable = new BitmapDrawable(context.getResources(), bm);
		}
		return drawable;
    }
    
    public static Drawable getCheckableBackground(Drawable uncheckedBgDrawable, Drawable checkedBgDrawable) {
    	StateListDrawable stateListBackground = null;
    	// Both drawables are required; if either one is null, the method returns null.
    	if (uncheckedBgDrawable != null && checkedBgDrawable != null) {
    		stateListBackground = new StateListDrawable();
    		stateListBackground.addState(new int[]{android.R.attr.state_checked}, checkedBgDrawable);
    		stateListBackground.addState(new int[]{-android.R.attr.state_checked}, uncheckedBgDrawable);
    	}
    	return stateListBackground;
    }
}
