// Stand-in for AndEngine (not the engine's code): GL state flags, kept as plain values.
package org.andengine.opengl.util;

public class GLState {
    private boolean mDitherEnabled;

    public void enableDither() { mDitherEnabled = true; }
}
