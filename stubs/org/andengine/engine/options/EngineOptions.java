// Stand-in for AndEngine (not the engine's code): what the game asks of the engine. Plain holders.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public RatioResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
    public Camera getCamera() { return mCamera; }
    public RenderOptions getRenderOptions() { return mRenderOptions; }
    public AudioOptions getAudioOptions() { return mAudioOptions; }
    public TouchOptions getTouchOptions() { return mTouchOptions; }

    public static class RenderOptions {
        private boolean mDithering;
        public void setDithering(boolean pDithering) { mDithering = pDithering; }
    }

    /**
     * These flags are only stored, and the Engine here never reads them.
     */
    public static class AudioOptions {
        private boolean mNeedsSound, mNeedsMusic;
        public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
        public void setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
    }

    public static class TouchOptions {
        private boolean mNeedsMultiTouch;
        public void setNeedsMultiTouch(boolean pNeedsMultiTouch) { mNeedsMultiTouch = pNeedsMultiTouch; }
    }
}
