/*
 * Eager singleton that resolves skin file names from resource records by resource type and decodes
 * skin files from the skin folder into front-face bitmaps. Those bitmaps are cached by resource id
 * in a small map that is wiped whole when it fills. Small previews are produced by a SkinPreview
 * obtained from ApkPluginLoader. The two cache maps are the shared state; getSkinBitmap reads and
 * fills bitmapCache through putBitmap, while bitmapListCache is only read in this class.
 */
package dev.imaster.mcpe.skin;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.activity.contribute.base.ApkPluginLoader;
import dev.imaster.mcpe.activity.contribute.base.SkinPreview;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.skin.lib.FaceType;
import dev.imaster.mcpe.skin.lib.Skin;
import dev.imaster.mcpe.util.FileSuffix;
import dev.imaster.pesdk.launcher.exception.LauncherMgrInitException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 皮肤管理者
 */
public class SkinManager {
	
	private static final String TAG = "SkinManager";
	
	/**
	 * Created at class load, so getInstance always returns this same object.
	 */
	private static SkinManager instance = new SkinManager();
	
	/**
	 * Size at which putBitmap empties bitmapCache instead of evicting a single entry.
	 */
	private int maxCacheSize = 10;
	
	/**
	 * Keyed by resource id; nothing in this class adds to it, so getBitmapList returns only what
	 * other code has stored.
	 */
	private Map<Integer, List<Bitmap>> bitmapListCache;
	
	/**
	 * Keyed by resource id; may hold a null value when decoding a skin failed.
	 */
	private Map<Integer, Bitmap> bitmapCache;
	
	public static SkinManager getInstance() {
		return instance;
	}

	private SkinManager() {
		bitmapListCache = new HashMap<Integer, List<Bitmap>>();
		bitmapCache = new HashMap<Integer, Bitmap>();
	}
	
	/**
	 * 取得皮肤文件存储目录
	 */
	public File getSkinDir(){
		// The mkdirs result is not checked, so the returned directory may still be missing if
		// creation fails.
		File skinDir = new File(Environment.getExternalStorageDirectory(), "mcpemaster/skin");
		if (!skinDir.exists()) {
			skinDir.mkdirs();
		}
		return skinDir;
	}
	
	/**
	 * 取得自定义皮肤文件
	 */
	public File getCustomSkinFile(){
		// Fixed path under external storage; the file is not checked for existence.
		return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
	}
	
	/**
	 * 根据资源信息取得皮肤文件名称
	 * @param resources 资源
	 */
	public String getSkinFileName(McResources resources){
		// Starts as "", so a skin-type resource with a null address, or any unmatched type id,
		// returns "" rather than null.
		String resourceUrl, skinFilePath = "";
		// A null resource or a missing type id yields null.
		if (resources == null || resources.getBaseTypeId() == null) {
			skinFilePath = null;
		} else {
			if (resources.getBaseTypeId() == Constant.RESOURCE_TYPE_SKIN) {
				resourceUrl = resources.getAddress();
				if (resourceUrl != null) {
					// Resource id followed by the suffix taken from the address, with ".png"
					// passed as the fallback; for example, id 12 gives a name starting with "12".
					skinFilePath = resources.getId()
							+ FileSuffix.getFileSuffixFromUrl(resourceUrl,
							".png");
				}
			} else if (resources.getBaseTypeId() == Constant.RESOURCE_TYPE_LOCAL_SKIN) {
				// Local skins get an "L_" prefix; for example, title "hero" becomes "L_hero.png",
				// and "hero.png" also becomes "L_hero.png".
				skinFilePath = "L_" + resources.getTitle();
				if (!skinFilePath.endsWith(".png")) {
					skinFilePath = skinFilePath + ".png";
				}
			} else if (resources.getBaseTypeId() == Constant.RESOURCE_TYPE_THIRD_SKIN)
				skinFilePath = resources.getTitle()
						+ (!resources.getTitle().endsWith(".png") ? ".png" : "");
		}
		return skinFilePath;
	}
	
	/**
	 * 取得用户渲染的皮肤Bitmap列表
	 * @param resourcesId 即皮肤资源id
	 */
	public List<Bitmap> getBitmapList(Integer resourcesId){
		// Returns null when nothing is stored for the id.
		return bitmapListCache.get(resourcesId);
	}
	
	/**
	 * 将用户渲染的皮肤Bitmap放入内存
	 * @param resourceId 皮肤id
	 * @param bitmap 渲染后的位图
	 */
	public void putBitmap(Integer resourceId, Bitmap bitmap){
		// When the cache is full, all entries are dropped and a GC is requested. With 10 entries,
		// the next put leaves only 1, even if its key was already present.
		if (bitmapCache.size() >= maxCacheSize) {
			bitmapCache.clear();
			System.gc();
		}
		bitmapCache.put(resourceId, bitmap);
	}
	
	/**
	 * 取得用户渲染的皮肤Bitmap
	 * @param resourceId 皮肤id
	 * @param skinFileName 皮肤文件名称
	 */
	public Bitmap getSkinBitmap(Integer resourceId, String skinFileName){
		Bitmap bmp = bitmapCache.get(resourceId);
		// Decodes only on a miss with a known file name. A failed decode stores null, which counts
		// as a miss on the next call, so decoding is retried.
		if (bmp == null && skinFileName != null) { // 缓存无对应的皮肤图片
			// Same folder as getSkinDir, but the folder is not created here.
			String filePath = new File(Environment.getExternalStorageDirectory(),
					"mcpemaster/skin").getAbsolutePath()
					+ File.separator + skinFileName;
			bmp = decodeSkinFace(new File(filePath), FaceType.FRONT);
			this.putBitmap(resourceId, bmp);
		}
		return bmp;
	}
	
	/**
	 * 生成皮肤正反预览图片
	 * @param skinFile 皮肤文件
	 * @param faceType 正面('FRONT')还是反面('BACK')
	 */
	private Bitmap decodeSkinFace(File skinFile, FaceType faceType){
		Bitmap faceBmp = null;
		FileInputStream is = null;
		try {
			is = new FileInputStream(skinFile);
			Skin skin = new Skin(is);

			// Any failure while opening, parsing or rendering leaves faceBmp null; recycle is
			// reached only when render succeeds.
			faceBmp = skin.render(faceType, 3, false, false, false);

			skin.recycle();
		} catch (FileNotFoundException e) {
			Log.e(TAG, "skin file does not exist! filePath="
					+ skinFile.getAbsolutePath());
		} catch (Exception e) {
			Log.e(TAG, "Fail to generate local skin small preview! filePath="
					+ skinFile.getAbsolutePath());
		} finally {
			// The stream is closed whatever the outcome; a close error is only logged.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(TAG, "Fail to close skin file! filePath="
							+ skinFile.getAbsolutePath());
				}
			}
		}
		return faceBmp;
	}
	
	/**
	 * 取得皮肤预览图片
	 * 
	 * @param imagePath
	 *            待加载的图片的本地路径或本地字符串路径
	 */
	public Bitmap getLocalSkinPreview(String imagePath) {
		Bitmap preview = null;
		if (imagePath != null) {
			// Relative paths, and absolute paths ending in neither .png nor .jpg
			// (case-insensitive), are prefixed with the skin folder. For example, "abc.png"
			// becomes "<external>/mcpemaster/skin/abc.png", while "/x/a.png" stays unchanged.
			if (imagePath != null
					&& (!imagePath.startsWith("/") || (!imagePath.toLowerCase()
							.endsWith(".png") && !imagePath.toLowerCase()
							.endsWith(".jpg")))) {
				imagePath = new File(Environment.getExternalStorageDirectory(),
						"mcpemaster/skin").getAbsolutePath()
						+ File.separator + imagePath;
			}
			try {
				// A LauncherMgrInitException is printed and a null preview is returned; a null
				// SkinPreview also yields null.
				SkinPreview skinPreview = ApkPluginLoader
						.getSkinPreview();
				if (skinPreview != null) {

					preview = skinPreview
							.getLocalSkinSmallPreview(imagePath);
				}

			} catch (LauncherMgrInitException e1) {
				e1.printStackTrace();

			}
		}
		return preview;
	}

}
