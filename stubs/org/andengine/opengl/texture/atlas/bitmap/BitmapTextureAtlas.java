// Stand-in for AndEngine (not the engine's code): a texture of a given size; load and unload only
// mark it, and the texture manager keeps it while it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
    private final TextureManager mTextureManager;
    private final int mWidth, mHeight;
    private final TextureOptions mTextureOptions;
    private boolean mLoaded;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureOptions = pTextureOptions;
    }

    public void load() {
        mLoaded = true;
        mTextureManager.loadTexture(this);
    }

    public void unload() {
        mLoaded = false;
        mTextureManager.unloadTexture(this);
    }
}
