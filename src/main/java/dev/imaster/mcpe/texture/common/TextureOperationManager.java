/*
 * Serves as the entry point for texture operations. One shared instance picks a TextureOperation
 * implementation from the installed game version and forwards calls to it, first turning bare file
 * names into absolute paths under the store directory. It also keeps a separate "texture function
 * enabled" flag in preferences. enableTexture keeps that flag in step with whether the delegate
 * still has packs, and hasTextureUsing requires it. useTextureAfterDownload combines these: it
 * offers to enable a downloaded pack, or launches the game if the pack is already active.
 */
package dev.imaster.mcpe.texture.common;

import android.app.Activity;
import android.content.Context;

import dev.imaster.mcpe.activity.dialog.DialogFactory;
import dev.imaster.mcpe.activity.list.texture.TextureImportTask;
import dev.imaster.mcpe.entity.McVersion;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.texture.TextureOperationImpl015;
import dev.imaster.mcpe.texture.TextureOperationImpl016;
import dev.imaster.mcpe.texture.TextureOperationImpl016Base;
import dev.imaster.mcpe.texture.TextureOperationImpl016b1;
import dev.imaster.mcpe.texture.TextureOperationImpl016b2;
import dev.imaster.mcpe.texture.TextureOperationImpl104;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;
import java.util.List;

public class TextureOperationManager implements TextureOperation{

	/**
	 * Status codes returned by useTextureAfterDownload.
	 */
	public static final Integer TEXTURE_STATUS_NOTEXIST = 0; //资源没有的下载
	public static final Integer TEXTURE_STATUS_TO_USE=1; // 有资源 没有应用
	public static final Integer TEXTURE_STATUS_USING=2; // 资源正在应用
	
	private Context mContext ;	
		
	private TextureOperation textureOperation;

	private static TextureOperationManager instance; 
	/**
	 * Version the current instance was built for, compared on each getInstance call.
	 */
	private static McVersion lastMcv;
	/**
	 * Reloads the installed version on every call and builds a new instance when the version is
	 * incompatible with lastMcv. The old delegate and its in-memory pack lists are then dropped.
	 * lastMcv is set by the constructor, so it is non-null whenever instance is.
	 */
	public static synchronized TextureOperationManager getInstance(Context context){
		McInstallInfoUtil.loadVersion(context);
		McVersion mcv = McVersion.fromVersionString(McInstallInfoUtil.getMinecraftVersionName(context));
		if(instance==null || !lastMcv.isCompatibleVersion(mcv))
			instance = new TextureOperationManager(context);
		return instance;
	}
	private TextureOperationManager(Context context){
		mContext=context ;
		
		// Newer versions are tested first, so older-series checks only see versions that fail this
		// test.
		if(McInstallInfoUtil.isVersion17OrLater()||McInstallInfoUtil.isBedrockVersion100()||McInstallInfoUtil.isBedrockVersion101()||McInstallInfoUtil.isBedrockVersion102OrLater()){
			// Chooses Impl104 for 1.0.4 and later: 1.0.3 gets Impl016, while 1.0.4, 1.2.0 and 2.x
			// get Impl104.
			if((McInstallInfoUtil.mcVersion.getMajor()==1 && McInstallInfoUtil.mcVersion.getMinor()==0 && McInstallInfoUtil.mcVersion.getPatch()>=4)||(McInstallInfoUtil.mcVersion.getMajor()==1 && McInstallInfoUtil.mcVersion.getMinor()>=1)||McInstallInfoUtil.mcVersion.getMajor()>1) {
				textureOperation = new TextureOperationImpl104();
			} else{
				textureOperation = new TextureOperationImpl016();
			}
		}else if(McInstallInfoUtil.isVersion16Series()){
			// Within this series, minor 16 gets Impl016, minor 15 patch 90 with beta below 7 gets
			// Impl016b1, and anything else gets Impl016b2.
			if(McInstallInfoUtil.mcVersion.getMinor()==16){
				textureOperation = new TextureOperationImpl016();
			}else if(McInstallInfoUtil.mcVersion.getMinor()==15 && McInstallInfoUtil.mcVersion.getPatch() == 90 && McInstallInfoUtil.mcVersion.getBeta()<7){
				textureOperation = new TextureOperationImpl016b1();
			}else{
				textureOperation = new TextureOperationImpl016b2();
			}
		}else if(McInstallInfoUtil.isVersion15Early()){
			textureOperation = new TextureOperationImpl015(mContext);
		}else{
			textureOperation = new TextureOperationImpl(mContext);
		}	
		lastMcv = McVersion.fromVersionString(McInstallInfoUtil.getMinecraftVersionName(mContext));
	}
	
	@Override
	public boolean hasTextureUsing() {
		// Returns true only when the preference flag is on and the delegate reports an enabled
		// pack.
		return isTextureFuncEnabled() && textureOperation.hasTextureUsing();
	}

	@Override
	public boolean isTextureUsing(String textureFileName) {
		String absPath = fixTexturePath(textureFileName);
		return textureOperation.isTextureUsing(absPath);
	}

	@Override
	public void enableTexture(String textureFile, boolean apply, boolean name) {
		String absPath = fixTexturePath(textureFile);
		textureOperation.enableTexture(absPath, apply,name);
		// After the change, the flag is switched on if packs remain and off if none do, so it
		// follows the delegate's state.
		if(textureOperation.hasTextureUsing() && !isTextureFuncEnabled())
			setTextureFuncEnable(true);
		if(!textureOperation.hasTextureUsing() && isTextureFuncEnabled())
			setTextureFuncEnable(false);
	}
	
	
	@Override
	public void enableTexture(String textureFilePath, boolean apply) {
		enableTexture(textureFilePath, apply,false);
	}

	@Override
	public void disableAllTexture() {
		textureOperation.disableAllTexture();
		// Turning off the flag here matches the now empty delegate without asking it again.
		setTextureFuncEnable(false);
	}

	@Override
	public List<String> getUsingTexturesName() {
		return textureOperation.getUsingTexturesName();
	}

	@Override
	public File getTextureStoreDir() {
		return textureOperation.getTextureStoreDir();
	}

	@Override
	public String getDownloadFileName(McResources resource) {
		return textureOperation.getDownloadFileName(resource);
	}

	@Override
	public void unZipTextures(String textureId) {
		textureOperation.unZipTextures(textureId);
	}

	@Override
	public void unZipTextures(String textureId, TextureImportTask dialog) {
		textureOperation.unZipTextures(textureId, dialog);
	}
	
	
	
	public boolean isTextureFuncEnabled(){
		return PrefUtil.isTextureFuncEnabled(mContext);
	}

	public void setTextureFuncEnable(boolean enable){
		PrefUtil.setTextureFuncEnabled(mContext,enable);
	}
	
	public boolean isTextureFileExists(String textureFileName){
		String absPath = fixTexturePath(textureFileName);
		return new File(absPath).exists();
	}
	
	private String fixTexturePath(String textureFile){
		// Delegates based on Impl016Base use pack names without ".zip". replace drops every
		// ".zip", so "abc.zip" becomes "abc".
		if(textureOperation instanceof TextureOperationImpl016Base && textureFile.endsWith(".zip")){
			textureFile = textureFile.replace(".zip", "");
		}
		File f = new File(textureFile);
		// A name that does not exist as given is resolved against the store directory: "42.zip"
		// becomes <store>/42.zip. The path is returned even if that file is also missing.
		if(!f.exists()){//relative filename
			f = new File(getTextureStoreDir(),textureFile);
		}
		return f.getAbsolutePath();
	}
	
	
	
	
	/**
	 * Returns NOTEXIST for an empty name or a missing file, TO_USE when a choice dialog is shown
	 * for a pack not yet enabled, and USING after launching the game for a pack already enabled.
	 */
	public Integer useTextureAfterDownload(final Activity activity,final String textureFileName) {
		if(textureFileName == null || textureFileName.length()==0)
			return TEXTURE_STATUS_NOTEXIST;
		if(!isTextureFileExists(textureFileName))
			return TEXTURE_STATUS_NOTEXIST;
		if(!isTextureUsing(textureFileName)){
			// Returns TO_USE right away, before the user answers; enabling happens later in the
			// callback.
			DialogFactory.ShowChoiceDialog(activity, true, 1, new McCallback() {
				@Override
				public void execute(Object... params) {
					if(params == null ) return;
					// The first digit is the answer: "10" (may use) enables the pack, "20" (turned
					// off by config) does nothing, and a non-number throws.
					switch(Integer.parseInt(((params[0]).toString().trim()).substring(0, 1))){								
						case 1:
							enableTexture(textureFileName , true);
						break;
					}
				}
			});
			return TEXTURE_STATUS_TO_USE;
		}else{
			// The pack is already active, so the game is started directly.
			ToolUtils.startMC(activity,true, false);
			return TEXTURE_STATUS_USING;
		}
	}
}
