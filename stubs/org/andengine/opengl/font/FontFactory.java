// Stand-in for AndEngine (not the engine's code): makes fonts from TTF assets. A missing asset
// throws.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * The texture, the font manager and the stroke width and colour are ignored here, and a plain
     * Font is returned; AndEngine builds a StrokeFont on that texture, outlined with the stroke.
     */
    public static Font createStrokeFromAsset(FontManager pFontManager, BitmapTextureAtlas pTexture, AssetManager pAssetManager,
                                             String pAssetPath, float pSize, boolean pAntiAlias, int pColor,
                                             float pStrokeWidth, int pStrokeColor) {
        String path = sAssetBasePath + pAssetPath;
        try {
            pAssetManager.open(path).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading font asset: " + path, e);
        }
        return new Font(Typeface.createFromAsset(pAssetManager, path), pSize, pAntiAlias, pColor);
    }
}
