// Stand-in for AndEngine (not the engine's code): an on-screen stick. A DOWN on the base captures
// that pointer; while it is held the listener hears the value from valueForOffset, and (0, 0) on
// its UP.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {
    private static final int NO_POINTER = -1;

    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private final IOnScreenControlListener mOnScreenControlListener;
    private int mPointerID = NO_POINTER;
    private float mValueX, mValueY;

    /**
     * pTimeBetweenUpdates is ignored. AndEngine's control reports its value to the listener on a
     * timer at that interval, but this one reports only from touches, and only when the value
     * changes.
     */
    public BaseOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
                               ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates,
                               VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
        mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
        mOnScreenControlListener = pOnScreenControlListener;
        attachChild(mControlBase);
        attachChild(mControlKnob);
        refreshControlKnobPosition();
    }

    public Sprite getControlBase() { return mControlBase; }
    public Sprite getControlKnob() { return mControlKnob; }

    /** Centres the knob on the base's scaled area. */
    public void refreshControlKnobPosition() {
        float[] centre = getBaseCentre();
        mControlKnob.setPosition(centre[0] - mX - mControlKnob.getWidth() / 2, centre[1] - mY - mControlKnob.getHeight() / 2);
    }

    /** The base's scaled area's centre in scene coordinates. */
    private float[] getBaseCentre() {
        Sprite base = mControlBase;
        float left = mX + base.getX() + base.getScaleCenterX() * (1 - base.getScaleX());
        float top = mY + base.getY() + base.getScaleCenterY() * (1 - base.getScaleY());
        return new float[]{left + base.getWidthScaled() / 2, top + base.getHeightScaled() / 2};
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (!isVisible()) {
            return false;
        }
        if (super.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        int pointer = pSceneTouchEvent.getPointerID();
        if (mPointerID == NO_POINTER) {
            if (!pSceneTouchEvent.isActionDown() || !mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                return false;
            }
            mPointerID = pointer;
        } else if (mPointerID != pointer) {
            return false;
        }
        if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
            mPointerID = NO_POINTER;
            notifyValue(0, 0);
        } else {
            // The knob is not moved to follow the finger here, unlike AndEngine's control.
            float[] centre = getBaseCentre();
            float[] value = valueForOffset(pSceneTouchEvent.getX() - centre[0], pSceneTouchEvent.getY() - centre[1]);
            notifyValue(value[0], value[1]);
        }
        return true;
    }

    protected abstract float[] valueForOffset(float pOffsetX, float pOffsetY);

    private void notifyValue(float pValueX, float pValueY) {
        if (pValueX != mValueX || pValueY != mValueY) {
            mValueX = pValueX;
            mValueY = pValueY;
            mOnScreenControlListener.onControlChange(this, pValueX, pValueY);
        }
    }

    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }
}
