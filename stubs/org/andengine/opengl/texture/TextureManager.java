// Stand-in for AndEngine (not the engine's code): keeps the textures the game loads.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
    private final List<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();

    public boolean loadTexture(BitmapTextureAtlas pTexture) {
        if (mTextures.contains(pTexture)) {
            return false;
        }
        mTextures.add(pTexture);
        return true;
    }

    public boolean unloadTexture(BitmapTextureAtlas pTexture) {
        return mTextures.remove(pTexture);
    }
}
