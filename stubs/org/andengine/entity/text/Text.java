// Stand-in for AndEngine (not the engine's code): a string in a font; its size is the text's size
// measured with that font (widest line, line count times line height). Like the engine's buffer,
// it holds at most the characters given at construction (by default the first text's length).
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    protected final IFont mFont;
    protected final TextOptions mTextOptions;
    protected CharSequence mText;
    protected final int mCharactersMaximum;

    public Text(float pX, float pY, IFont pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager);
        mFont = pFont;
        mTextOptions = pTextOptions;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() { return mText; }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text of " + pText.length() + " characters, room for " + mCharactersMaximum);
        }
        mText = pText;
        float width = 0;
        String[] lines = pText.toString().split("\n", -1);
        for (String line : lines) {
            width = Math.max(width, mFont.measureText(line));
        }
        mWidth = width;
        mHeight = lines.length * mFont.getLineHeight();
    }

    @Override
    public float getWidth() { return mWidth; }

    @Override
    public float getHeight() { return mHeight; }
}
