// Stand-in for AndEngine (not the engine's code): keeps the render view at the given aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }

    /** The largest width and height of this ratio that fit the space given. */
    public int[] measure(int pAvailableWidth, int pAvailableHeight) {
        if (pAvailableWidth / (float) pAvailableHeight > mRatio) {
            return new int[]{Math.round(pAvailableHeight * mRatio), pAvailableHeight};
        }
        return new int[]{pAvailableWidth, Math.round(pAvailableWidth / mRatio)};
    }
}
