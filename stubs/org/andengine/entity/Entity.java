// Stand-in for AndEngine (not the engine's code): a node of the scene tree. Positions are relative
// to the parent; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Entity implements IEntity {
    protected float mX, mY;
    protected float mScaleX = 1, mScaleY = 1;
    protected float mScaleCenterX, mScaleCenterY;
    protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    protected boolean mVisible = true;
    protected boolean mDisposed;
    protected int mZIndex;
    protected IEntity mParent;
    protected final List<IEntity> mChildren = new ArrayList<IEntity>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public void setX(float pX) { mX = pX; }
    public void setY(float pY) { mY = pY; }

    /** Writes the fields directly, so subclasses that override setX/setY are bypassed. */
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setPosition(IEntity pOther) {
        setPosition(pOther.getX(), pOther.getY());
    }

    public IEntity getParent() { return mParent; }

    /**
     * Unlike AndEngine, no onAttached callback reaches the child after it is attached.
     */
    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity already has a parent");
        }
        mChildren.add(pEntity);
        ((Entity) pEntity).mParent = this;
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        ((Entity) pEntity).mParent = null;
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public void detachChildren() {
        for (IEntity child : mChildren) {
            ((Entity) child).mParent = null;
        }
        mChildren.clear();
    }

    public int getChildCount() { return mChildren.size(); }
    public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    public int getZIndex() { return mZIndex; }
    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    /** Stable sort by z-index: children with equal z-indices keep their order. */
    public void sortChildren() {
        Collections.sort(mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
    }

    /**
     * pImmediate is ignored and the sort always happens at once; in AndEngine, false defers the
     * sort until the next draw.
     */
    public void sortChildren(boolean pImmediate) {
        sortChildren();
    }

    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean pVisible) { mVisible = pVisible; }

    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        setColor(pRed, pGreen, pBlue);
        mAlpha = pAlpha;
    }

    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }
    public void setScaleX(float pScaleX) { mScaleX = pScaleX; }
    public void setScaleY(float pScaleY) { mScaleY = pScaleY; }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public float getScaleCenterX() { return mScaleCenterX; }
    public float getScaleCenterY() { return mScaleCenterY; }

    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    /** Turns a point in the root's coordinates into this entity's own, through every parent. */
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] point = mParent == null ? new float[]{pX, pY}
                : ((Entity) mParent).convertSceneToLocalCoordinates(pX, pY);
        point[0] = (point[0] - mX - mScaleCenterX) / mScaleX + mScaleCenterX;
        point[1] = (point[1] - mY - mScaleCenterY) / mScaleY + mScaleCenterY;
        return point;
    }

    public void onUpdate(float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /** Updates the children over a copy, so a child may detach itself during its update. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntity child : new ArrayList<IEntity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Children are left as they are here, whereas AndEngine's reset also resets each child.
     */
    public void reset() {
        mVisible = true;
        mScaleX = 1;
        mScaleY = 1;
        mRed = mGreen = mBlue = mAlpha = 1;
    }

    public void dispose() { mDisposed = true; }
}
