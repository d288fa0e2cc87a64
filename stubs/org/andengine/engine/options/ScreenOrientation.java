// Stand-in for AndEngine (not the engine's code): the orientation the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED, PORTRAIT_FIXED
}
