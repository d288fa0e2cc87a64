// Stand-in for AndEngine (not the engine's code): text alignment values.
package org.andengine.util;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
