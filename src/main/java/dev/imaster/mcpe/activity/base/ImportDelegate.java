/*
 * Imports user-chosen files into the app's shared storage. Zipped maps are unpacked into the
 * game's worlds folder. Skins, textures and plug-in scripts are copied into per-type folders under
 * mcpemaster and recorded through their DAOs. Each public import first rejects a null, missing or
 * directory argument with IllegalArgumentException. Copies never overwrite: a taken map name gains
 * dashes, and a taken file name gains a rising number before its extension.
 */
package dev.imaster.mcpe.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.ExternalJsDao;
import dev.imaster.mcpe.persistence.LocalSkinDao;
import dev.imaster.mcpe.persistence.LocalTextureDao;
import dev.imaster.mcpe.persistence.model.LocalSkin;
import dev.imaster.mcpe.persistence.model.LocalTexture;
import dev.imaster.mcpe.texture.common.TextureOperationManager;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;
import dev.imaster.mcpe.util.WorldUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *         地图\皮肤操作工具类
 */
public class ImportDelegate {
    private Context mContext;


    public ImportDelegate(Context context) {
        mContext = context;
    }

    /**
     * 检查文件有效性并复制到公用目录
     */
    public void importMap( File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            throw new IllegalArgumentException("the argument must be a file");
        }
        String mapName = file.getName();
        String srcPath = file.getPath();
        try {
            // Only ".zip" files are processed. Any other file passes the check but is silently
            // ignored.
            if (mapName.endsWith(".zip")) {
                // This is the zip's parent directory including the trailing separator, so the
                // archive is extracted next to itself.
                String toSrcPath = srcPath.substring(0,
                        srcPath.lastIndexOf(mapName));
                String tempFilePath = FileZipUtil.unZipFile(srcPath, toSrcPath, "GBK");

                // The first segment of the returned path is taken as the extracted top-level
                // folder. For example, "World1/level.dat" gives "World1" beside the zip. If the
                // path has no "/", substring throws, and the catch below absorbs it.
                int mapFileIndex = tempFilePath.indexOf("/");
                String tempMapName = tempFilePath.substring(0, mapFileIndex);
                String tempMapPath = srcPath.substring(0,srcPath.lastIndexOf("/"))+"/"+tempMapName;

                // Imported worlds get a "T_" prefix in the worlds folder.
                mapName = "T_"+tempMapName;
                File tempMapDir = new File(tempMapPath);
                File levelFile = new File(tempMapDir, "level.dat");

                // Only a folder with level.dat at its top is treated as a world. Otherwise the
                // extracted folder is left where it was unzipped.
                if (levelFile.exists()) {
                    String mapPath = new File(Environment.getExternalStorageDirectory(),"games/com.mojang/minecraftWorlds").getPath() + File.separator +mapName;
                    File sdFile = new File(mapPath);
                    if (sdFile.exists()) {
                        do {
                            // Dashes are added until the name is free. For example, "T_World1"
                            // becomes "T_World1-", then "T_World1--".
                            mapPath += "-";
                        } while (new File(mapPath).exists());
                    }
                    WorldUtil.copyFolder(tempMapPath, mapPath);
                    // The extracted copy next to the zip is deleted only after the folder copy
                    // returns.
                    FileUtil.deleteFile(tempMapDir);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller is not told whether the map was
            // imported.
            e.printStackTrace();
        }
    }

    /**
     * 检查文件有效性(格式)并复制到公用目录并添加到数据库
     */
    public void importSkin(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            throw new IllegalArgumentException("the argument must be a file");
        }
        // A file that is not a 64-wide skin image is ignored without error, and nothing is copied
        // or saved.
        if (checkSkinFile(file)) {
            File destFile = copyFileToFolder(2, file);
            LocalSkinDao daoImpl = new LocalSkinDao(mContext);
            LocalSkin skinInfo = new LocalSkin();
            String name = file.getName();
            // Only a ".png" ending is stripped for the display name. Other names are kept whole.
            if(name.endsWith(".png")){
                name = name.substring(0,name.length()-4);
            }
            skinInfo.setName(name);
            skinInfo.setFromThird(true);
            skinInfo.setAddress(destFile.getAbsolutePath());
            daoImpl.save(skinInfo);
        }
    }

    /**
     * 复制材质文件到公用目录，解压并添加到数据库
     */
    public void importTexture(File file, boolean isSystemImport) {
        LocalTextureDao localTextureDaoImpl = new LocalTextureDao(mContext);
        if (file == null || !file.exists() || file.isDirectory()) {
            throw new IllegalArgumentException("the argument must be a file");
        }
        // The archive is copied first, then the copy is unzipped, so the saved address points to
        // the copy, not the source.
        File destFile = copyFileToFolder(4, file);
        TextureOperationManager.getInstance(mContext).unZipTextures(destFile.getAbsolutePath());

        LocalTexture textureInfo = new LocalTexture();
        textureInfo.setName(file.getName());
        textureInfo.setAddress(destFile.getAbsolutePath());
        textureInfo.setFromThird(isSystemImport);
        textureInfo.setState(0);

        localTextureDaoImpl.save(textureInfo);
    }


    /**
     *
     * @param file 插件文件
     * @param img 插件对应的预览图文件
     * @param is3rd 插件是第三方导入还是本地导入
     */
    public void importPlugins(File file, File img, boolean is3rd) {
        if (file == null || !file.exists() || file.isDirectory()) {
            throw new IllegalArgumentException("the argument must be a file");
        }
        ExternalJsDao externalJsDao = new ExternalJsDao(mContext);
        File destFile = copyFileToFolder(6, file);
        JsItem item = new JsItem();
        // The preview image is optional. When given, it is copied into the texture folder and
        // stored by absolute path.
        if(img!=null){
            item.setRelationTextureName(img.getName());
            File preViewImag = copyFileToFolder(4, img);
            //用户导入的插件预览图片地址要设置为绝对的地址。
            item.setRelationTexturePath(preViewImag.getAbsolutePath());
            item.setRelationTextureUseable(1);
        }
        item.setFullName(destFile.getAbsolutePath());
        item.setName(file.getName());
        item.setTitle(file.getName());
        item.setOriId(-1);
        item.setLocal(true);
        // The description field records whether the script came from a third party or from local
        // import.
        item.setDesc(is3rd ?"fromThird":"fromLocal");
        item.setState(-1);
        externalJsDao.create(item);
    }


    /**
     * 判断皮肤文件
     */
    private boolean checkSkinFile(File file) {
        boolean isOk = false;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Skins must be 64 pixels wide and either 32 or 64 high. decodeStream returns null for
            // data that is not an image, which also fails the check.
            if (bitmap != null && bitmap.getWidth() == 64 && (bitmap.getHeight() == 32 || bitmap.getHeight() == 64)) {
                isOk = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so a decode failure does not leave the file open.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;
    }

    /**
     * @param type 2皮肤；4材质；6插件
     * @param srcFile 文件复制：如果文件存在需要按照 文件名+ 数字递增的形式生存文件来避免文件名重复
     */
    public File copyFileToFolder(int type, File srcFile) {
        File destFolder = null;
        String name = srcFile.getName();
        File destFile;
        // Only types 2, 4 and 6 pick a folder. Any other value leaves destFolder null, and the
        // file then resolves against the working directory.
        switch (type){
            case 2:
                destFolder = new File(Environment.getExternalStorageDirectory(),"mcpemaster/skin");
                break;
            case 4:
                destFolder = new File(Environment.getExternalStorageDirectory(),"mcpemaster/texture");
                break;
            case 6:
                destFolder = new File(Environment.getExternalStorageDirectory(),"mcpemaster/scripts");
                break;
        }
        if(destFolder!=null && !destFolder.exists()){
            destFolder.mkdirs();
        }
        destFile = new File(destFolder,name);
        int count = 0;
        // The counter goes before the last dot. For example, "a.png" becomes "a1.png", then
        // "a2.png". This needs a name with an extension, because lastIndexOf returns -1 otherwise
        // and substring throws.
        while (destFile.exists()) {
            count ++;
            destFile = new File(destFolder, name.substring(0,name.lastIndexOf("."))+count +name.substring(name.lastIndexOf(".")));
        }
        FileUtil.copyFile(srcFile,destFile);
        return destFile;
    }

    /**
     * 复制材质文件到材质目录，文件名重复时追加递增数字
     */
    public File copyTextureFileToFolder(File srcFile,TextureImportTask textureImportTask) {
        File destFile;
        String name = srcFile.getName();
        File destFolder = new File(Environment.getExternalStorageDirectory(),"mcpemaster/texture");
        if(destFolder!=null && !destFolder.exists()){
            destFolder.mkdirs();
        }
        destFile = new File(destFolder,name);
        int count = 0;
        while (destFile.exists()) {
            count ++;
            destFile = new File(destFolder, name.substring(0,name.lastIndexOf("."))+count +name.substring(name.lastIndexOf(".")));
        }
        // The import task is passed through so the copy can report to it while the file is
        // written.
        FileUtil.copyTextureFile(srcFile,destFile,textureImportTask);
        return destFile;
    }

}
