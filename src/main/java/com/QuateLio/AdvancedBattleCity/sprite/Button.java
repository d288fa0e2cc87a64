/*
 * Touch button drawn as a rectangle that can hold a NaturalSprite as its background. onAreaTouched
 * records the raw press state as touch events arrive, and Update copies it into currState once per
 * tick while keeping the previous tick's value in prevState. hasTouchDown is therefore true only
 * in the tick in which a press begins, so Update should run once per frame before those states are
 * read.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import com.QuateLio.AdvancedBattleCity.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

public class Button extends Rectangle {
	BaseSprite sprite;
	boolean isTouch = false;
	boolean currState = false;
	boolean prevState = false;
	float margin;

	public Button(String text, float X, float Y, float width, float height) {
		super(X, Y, width, height, ResourceManager.getInstance().vbo);
		// Alpha 0 leaves the rectangle itself invisible.
		this.setColor(0, 0, 1,0);
		this.margin = 2;
	}
	
	public void Update(float secondsElapsed){
		this.updateTouchState();
		float width = this.getWidth();
		float height = this.getHeight();
		if(sprite != null){
			// Child coordinates are relative to the button, so the background sits inset by margin
			// on every side; a 40x40 button gives a 36x36 sprite at (2, 2).
			this.sprite.setPosition(margin, margin);
			this.sprite.setWidth(width - 2 * margin);
			this.sprite.setHeight(height - 2 * margin);
			this.sprite.Update(secondsElapsed);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_DOWN:
				isTouch = true;
				break;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				isTouch = false;
				break;
		}
		// Taking the touch binds it to this button, so the release reaches it off the button too.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		return true;
	}

	public void updateTouchState(){
		this.prevState = this.currState;
		this.currState = this.isTouch;
	}
	
	public boolean isTouchDowned(){
		return this.currState;
	}
	
	public boolean hasTouchDown(){
		if(!this.prevState && this.currState)
		return true;
		
		return false;
	}
	
	public void setBackground(NaturalSprite newSprite){
		this.sprite = newSprite;
		// Removed from any former parent before it is attached here.
		this.sprite.detachSelf();
		this.attachChild(this.sprite);
	}
}
