/*
 * Defines the texture pack operations that TextureOperationManager both implements and forwards to
 * an implementation chosen by game version. These cover checking and switching enabled packs,
 * listing their names, finding the store directory, naming download files and unpacking archives.
 */
package dev.imaster.mcpe.texture.common;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;
import dev.imaster.mcpe.persistence.model.McResources;

import java.io.File;
import java.util.List;

public interface TextureOperation {

    public boolean hasTextureUsing();

    public boolean isTextureUsing(String textureFilePath);

    public void enableTexture(String textureFilePath,boolean apply,boolean name);

    public void enableTexture(String textureFilePath,boolean apply);

    public void disableAllTexture();

    public List<String> getUsingTexturesName();

    public File getTextureStoreDir();

    public String getDownloadFileName(McResources resources);

    public void unZipTextures(String path);
    public void unZipTextures(String path,TextureImportTask task);
}
