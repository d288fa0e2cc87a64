// Stand-in for AndEngine (not the engine's code): makes texture regions from PNG assets, sized from
// the PNG's header (its width and height in IHDR). A missing asset throws.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    /**
     * Takes any string, unlike AndEngine, which throws IllegalArgumentException unless the path is
     * empty or ends with '/'.
     */
    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * Only reads the PNG's size here; AndEngine also places the image into the atlas at pX, pY.
     */
    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        int[] size = readPngSize(pContext, pAssetPath);
        return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
                                                          int pX, int pY, int pTileColumns, int pTileRows) {
        int[] size = readPngSize(pContext, pAssetPath);
        return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
    }

    private static int[] readPngSize(Context pContext, String pAssetPath) {
        try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
            DataInputStream data = new DataInputStream(in);
            byte[] header = new byte[16];
            data.readFully(header);
            if ((header[1] != 'P' || header[2] != 'N' || header[3] != 'G')) {
                throw new IOException("Not a PNG: " + pAssetPath);
            }
            return new int[]{data.readInt(), data.readInt()};
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
        }
    }
}
