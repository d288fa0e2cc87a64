// Stand-in for AndEngine (not the engine's code): the engine's font registry, empty without GL.
package org.andengine.opengl.font;

public class FontManager {
}
