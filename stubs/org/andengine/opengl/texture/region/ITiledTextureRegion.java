// Stand-in for AndEngine (not the engine's code): a texture region cut into equal tiles; its
// width and height are one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
