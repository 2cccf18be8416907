package dev.imaster.mcpe.texture;

import android.content.Context;

import dev.imaster.mcpe.texture.common.TextureOperationImpl;

/**
 * Texture handler for game 0.15.x (before 0.15.90), whose game reads no pack list of its own: the
 * launcher keeps the enabled texture zips in its preferences and applies them itself, as for the
 * older versions.
 */
public class TextureOperationImpl015 extends TextureOperationImpl {

    public TextureOperationImpl015(Context context) {
        super(context);
    }
}
