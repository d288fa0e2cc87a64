// Stand-in for AndEngine (not the engine's code): the entity tree's interface.
package org.andengine.entity;

public interface IEntity {
    float getX();
    float getY();
    void setX(float pX);
    void setY(float pY);
    void setPosition(float pX, float pY);
    void setPosition(IEntity pOther);
    IEntity getParent();
    void attachChild(IEntity pEntity);
    boolean detachChild(IEntity pEntity);
    boolean detachSelf();
    void detachChildren();
    int getChildCount();
    IEntity getChildByIndex(int pIndex);
    int getZIndex();
    void setZIndex(int pZIndex);
    void sortChildren();
    void sortChildren(boolean pImmediate);
    boolean isVisible();
    void setVisible(boolean pVisible);
    void onUpdate(float pSecondsElapsed);
}
