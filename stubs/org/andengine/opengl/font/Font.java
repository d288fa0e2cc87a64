// Stand-in for AndEngine (not the engine's code): a typeface at a size; text is measured with
// android.graphics.Paint. load() only marks it, as no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
    private final Paint mPaint = new Paint();
    private boolean mLoaded;

    public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    public void load() { mLoaded = true; }

    public float measureText(String pText) { return mPaint.measureText(pText); }

    public float getLineHeight() { return mPaint.getFontSpacing(); }
}
