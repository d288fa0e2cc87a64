// Stand-in for AndEngine (not the engine's code): what a Text needs of its font.
package org.andengine.opengl.font;

public interface IFont {
    float measureText(String pText);

    float getLineHeight();
}
