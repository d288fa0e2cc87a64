// Stand-in for AndEngine (not the engine's code): a sprite showing one tile of a tiled region at a
// time, stepping through the tiles given to animate() as the update time passes.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int[] mFrames;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private int mFrame;
    private long mFrameElapsedMillis;
    private float mElapsedSeconds;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() { return mCurrentTileIndex; }
    public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }
    /** False once a non-looping animation has shown its last tile for its duration. */
    public boolean isAnimationRunning() { return mAnimationRunning; }

    /** Shows pFrames[0] at once; each tile stays for its duration in milliseconds. */
    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mLoop = pLoop;
        mFrame = 0;
        mElapsedSeconds = 0;
        mFrameElapsedMillis = 0;
        mAnimationRunning = true;
        mCurrentTileIndex = pFrames[0];
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mElapsedSeconds += pSecondsElapsed;
        long elapsedMillis = (long) (mElapsedSeconds * 1000);
        while (mAnimationRunning && elapsedMillis - mFrameElapsedMillis >= mFrameDurations[mFrame]) {
            mFrameElapsedMillis += mFrameDurations[mFrame];
            if (mFrame + 1 < mFrames.length) {
                mFrame++;
            } else if (mLoop) {
                mFrame = 0;
            } else {
                mAnimationRunning = false;
            }
            mCurrentTileIndex = mFrames[mFrame];
        }
    }

    @Override
    public void reset() {
        super.reset();
        mAnimationRunning = false;
    }
}
