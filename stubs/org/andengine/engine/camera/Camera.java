// Stand-in for AndEngine (not the engine's code): the visible rectangle of the world and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Holds only the view rectangle and its HUD; AndEngine's chase entity and per-frame update of the
 * HUD are not here.
 */
public class Camera {
    private float mXMin, mYMin, mXMax, mYMax;
    private HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mYMin = pY;
        mXMax = pX + pWidth;
        mYMax = pY + pHeight;
    }

    public float getWidth() { return mXMax - mXMin; }
    public float getHeight() { return mYMax - mYMin; }
    public float getCenterX() { return (mXMin + mXMax) / 2; }
    public float getCenterY() { return (mYMin + mYMax) / 2; }

    public void setCenter(float pCenterX, float pCenterY) {
        float dx = pCenterX - getCenterX();
        float dy = pCenterY - getCenterY();
        mXMin += dx;
        mXMax += dx;
        mYMin += dy;
        mYMax += dy;
    }

    public HUD getHUD() { return mHUD; }
    public void setHUD(HUD pHUD) { mHUD = pHUD; }
}
