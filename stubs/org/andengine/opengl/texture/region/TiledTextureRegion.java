// Stand-in for AndEngine (not the engine's code): an image cut into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    public TiledTextureRegion(BitmapTextureAtlas pTexture, float pX, float pY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
    }
}
