// Stand-in for AndEngine (not the engine's code): an entity with a size that can take touches.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stores the size and blend function only; no vertices or GL state are built, since nothing draws.
 */
public class RectangularShape extends Entity implements ITouchArea {
    protected float mWidth, mHeight;
    protected int mBlendFunctionSource, mBlendFunctionDestination;
    protected final VertexBufferObjectManager mVertexBufferObjectManager;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        setScaleCenter(pWidth / 2, pHeight / 2);
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public void setWidth(float pWidth) { mWidth = pWidth; }
    public void setHeight(float pHeight) { mHeight = pHeight; }
    public float getWidthScaled() { return getWidth() * mScaleX; }
    public float getHeightScaled() { return getHeight() * mScaleY; }

    public void setBlendFunction(int pSource, int pDestination) {
        mBlendFunctionSource = pSource;
        mBlendFunctionDestination = pDestination;
    }

    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < getWidth() && local[1] >= 0 && local[1] < getHeight();
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
