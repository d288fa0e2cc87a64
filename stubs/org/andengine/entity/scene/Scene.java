// Stand-in for AndEngine (not the engine's code): the root of an entity tree. It offers touches to
// its child scene first, then to its registered touch areas, the last registered first.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Keeps its touch areas, one bound area per pointer and one child scene; the background is only
 * stored, since nothing draws it.
 */
public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private Background mBackground;
    private Scene mChildScene;

    public void setBackground(Background pBackground) { mBackground = pBackground; }

    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
    public void clearTouchAreas() { mTouchAreas.clear(); }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }
    public Scene getChildScene() { return mChildScene; }

    /** Returns true when the child scene or a touch area took the event. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        int pointer = pSceneTouchEvent.getPointerID();
        ITouchArea bound = mBoundTouchAreas.get(pointer);
        if (bound != null && !pSceneTouchEvent.isActionDown()) {
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                mBoundTouchAreas.remove(pointer);
            }
            float[] local = bound.convertSceneToLocalCoordinates(x, y);
            return bound.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
        }
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            ITouchArea area = mTouchAreas.get(i);
            if (area.contains(x, y)) {
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
                        mBoundTouchAreas.put(pointer, area);
                    }
                    return true;
                }
            }
        }
        // There is no scene touch listener here, unlike AndEngine: an event that no child scene or
        // area takes always returns false.
        return false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }
}
