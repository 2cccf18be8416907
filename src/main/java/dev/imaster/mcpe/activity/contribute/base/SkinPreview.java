package dev.imaster.mcpe.activity.contribute.base;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 皮肤预览接口
 */
public interface SkinPreview {
	/**
	 * 启动皮肤预览Activity
	 * @param activity
	 * @param localSkinId
	 * @param position
	 */
    void starSkinPreviewActivity(Activity activity,
                                 String localSkinId, int position);
    
    /**
     * 启动皮肤预览Activity
     * @param activity
     * @param localSkinId
     * @param arModelJsonContent
     * @param position
     */
    void starSkinPreviewActivity(Activity activity,
                                 String localSkinId, String arModelJsonContent, int position);

    /**
     * 获得本地皮肤缩略图
     * @param skinID
     * @return 缩略图
     */
    Bitmap getLocalSkinSmallPreview(String skinID);
}
