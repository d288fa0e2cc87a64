// Stand-in for AndEngine (not the engine's code): the entity tree's interface.
package org.andengine.entity;

public interface IEntity {
    float getX();
    float getY();
    IEntity getParent();
    void attachChild(IEntity pEntity);
    boolean detachChild(IEntity pEntity);
    int getChildCount();
    IEntity getChildByIndex(int pIndex);
    int getZIndex();
    void setZIndex(int pZIndex);
    void sortChildren();
    boolean isVisible();
    void onUpdate(float pSecondsElapsed);
}
