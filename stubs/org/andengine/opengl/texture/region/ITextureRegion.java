// Stand-in for AndEngine (not the engine's code): a part of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
