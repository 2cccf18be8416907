/*
 * Image and link helpers for the user screens. getFacebookPageURL returns the link unchanged
 * unless a given installed package reports a high enough version code. getRoundedCornerBitmap
 * masks a bitmap to a rounded square. saveProfile writes a bitmap as JPEG under external storage.
 * saveSkinCover first shrinks the image to fit a 224-pixel box with zoomImg, then places it on a
 * 224x224 background with canvasBitmap, and writes it as PNG. Both save methods delete any file of
 * the same name before writing.
 */
package dev.imaster.mcpe.activity.loader.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * UI工具类
 * 
 * 
 */
public class UIUtil {
	/**
	 * 已安装较新版本的 Facebook 应用时，将页面链接转换为应用可识别的 fb:// 链接。
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static String getFacebookPageURL(Context context, String url) {
		// A null context, a missing package or any lookup error all leave the url unchanged.
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			int versionCode = 0;
			try {
				versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
				// Versions below this threshold get the original url back.
				if (versionCode >= 3002850) { // newer versions of fb app
					url = String.format("fb://facewebmodal/f?href=%s", url);
				}
			} catch (Exception e) {
			}
		}
		return url;
	}
	/**
	 * 将图片转换成圆形
	 * 
	 * @param bitmap
	 *            传入Bitmap对象
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = null;

		int width, height;
		// The output keeps the full source size, so pixels outside the square stay transparent.
		output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int left = 0, top = 0;
		// The square is taken from the right or bottom end. For example, a 200x100 source gives
		// left=100 and side 100, so the rect is (100,0,200,100).
		if (width > height) {
			left = (width - height);
			top = 0;
			width = height;
		} else {
			left = 0;
			top = (height - width);
			height = width;
		}

		final Rect rect = new Rect(left, top, left + width, top + height);
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);

		// Clearing to transparent matters because SRC_IN keeps only pixels drawn over the opaque
		// shape.
		canvas.drawARGB(0, 0, 0, 0);
		// This is half the square's diagonal. For side 100 it is (int)(141.42/2)=70, which is more
		// than half the side.
		int radius = (int) (Math.sqrt(width * width * 2.0) / 2.0);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		// From here on, source pixels land only where the rounded shape was painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		final Rect src = rect;
		final Rect dst = rect;
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;

	}
	public static final String USER_PATH = "mctool/user";

	/**
	 * 保存图片
	 * 
	 * @param image
	 *            传入Bitmap对象
	 * @param fileName
	 *            图片文件名
	 * @return
	 */
	public static File saveProfile(Bitmap image, String fileName) {
		// The directory is created on demand. A failed mkdirs surfaces later as an IOException
		// from createNewFile.
		File direct = new File(Environment.getExternalStorageDirectory(),
				"mcpemaster/user");
		if (!direct.exists()) {
			direct.mkdirs();
		}
		File file = new File(direct, "" + fileName + "");
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream output = null;
		try {
			file.createNewFile();
			output = new FileOutputStream(file);
			// Quality 100 gives the least JPEG compression. The image must be non-null, because a
			// NullPointerException is not caught here.
			image.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();
			output = null;

		} catch (IOException e) {
			e.printStackTrace();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}
	/**
	 * 保存封面图
	 * 
	 * @param image
	 *            传入Bitmap对象
	 * @param fileName
	 *            图片文件名
	 * @return
	 */
	public static File saveSkinCover(Bitmap image, String fileName) {
		File direct = new File(Environment.getExternalStorageDirectory(),
				"mcpemaster/user");
		if (!direct.exists()) {
			direct.mkdirs();
		}
		File file = new File(direct, "" + fileName + "");
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream output = null;
		try {
			file.createNewFile();
			output = new FileOutputStream(file);
			// For example, a 448x224 image becomes 224x112 and is then drawn onto the 224x224
			// frame.
			image = zoomImg(image, 224, 224);
			image = canvasBitmap(image);
			image.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
			output = null;

		} catch (IOException e) {
			e.printStackTrace();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}
	/**
	 * 图片等比例缩放（取较小的缩放比例）
	 * 
	 * @param bm
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleHeight = ((float) newHeight) / height;
		// The smaller of the two ratios is used, so the result fits inside the box without
		// distortion. For example, 448x224 into 224x224 gives 0.5 and a 224x112 result.
		float scaleWidth = ((float) newWidth) / width;
		float scale = scaleHeight;
		if (scaleHeight > scaleWidth) {
			scale = scaleWidth;
		}
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// 得到新的图片
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
	}
	/**
	 * 图片居中
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap canvasBitmap(Bitmap bitmap) {
		Paint paint = new Paint();
		// RGB_565 has no alpha channel, so the result is opaque and the background color fills
		// every pixel not covered by the image.
		Bitmap canvasBmp=Bitmap.createBitmap(224, 224, Bitmap.Config.RGB_565);
		canvasBmp.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(canvasBmp);
		canvas.drawColor(Color.parseColor("#FAEDDA"));
		// Only the horizontal position is centered, and the top edge sits at 0. A 112-wide image
		// gets offset 56, while a wider-than-224 image gets a negative offset and is clipped.
		canvas.drawBitmap(bitmap, (224 - bitmap.getWidth()) / 2, 0, null);
		return canvasBmp;
	}
}
