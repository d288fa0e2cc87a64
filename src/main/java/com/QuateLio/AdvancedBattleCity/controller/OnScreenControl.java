/*
 * Builds two AndEngine digital on-screen controls, a direction stick and a fire button, and keeps
 * their latest state in two char fields that ControllerManager polls. Each listener overwrites its
 * field on every change, so the fields hold only the newest touch state. init must run once, after
 * ResourceManager has its camera, texture regions, vbo and view sizes; until then the getters
 * return null.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import android.opengl.GLES20;

import com.QuateLio.AdvancedBattleCity.ResourceManager;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;

public class OnScreenControl {
	private DigitalOnScreenControl mDigitalOnScreenControl;
	private DigitalOnScreenControl mButtonOnScreenControl;
	
	public static final char UNMOVING= 0;
	public static final char UP = 1;
	public static final char RIGHT = 2;
	public static final char DOWN = 3;
	public static final char LEFT = 4;
	private char moveKey = UNMOVING;
	
	public static final char BUTTONA = 5;
	public static final char BUTTONAUP = 6;
	private char AKey = BUTTONAUP;
	
	/**
	 * The digital control reports each axis as -1, 0 or 1. X is tested first, so a diagonal
	 * resolves to LEFT or RIGHT; positive Y maps to DOWN and negative Y to UP.
	 */
	BaseOnScreenControl.IOnScreenControlListener onScreenControlListener = new BaseOnScreenControl.IOnScreenControlListener() {
		@Override
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl,
				final float pValueX, final float pValueY) {
			if(pValueX == 1) {
				moveKey = RIGHT;
			} else if(pValueX == -1) {
				moveKey = LEFT;
			} else if(pValueY == 1){
				moveKey = DOWN;
			} else if(pValueY == -1){
				moveKey = UP;
			} else {
				moveKey = UNMOVING;
			}
		}
	};
	
	/**
	 * Any knob offset away from the centre counts as pressed, and only a centred knob (0, 0) is
	 * released.
	 */
	BaseOnScreenControl.IOnScreenControlListener onScreenButtonListener = new BaseOnScreenControl.IOnScreenControlListener() {
		@Override
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl,
				final float pValueX, final float pValueY) {
			if (pValueX == 0 && pValueY == 0) {
                AKey = BUTTONAUP;
            } else {
            	AKey = BUTTONA;
            }
		}
	};
	
	protected OnScreenControl() {	
	}
	
	public void init(){
		// The 0.05f argument is the time between listener updates; the button uses 0.01f.
		mDigitalOnScreenControl = new DigitalOnScreenControl(0,0,ResourceManager.getInstance().camera, 
				ResourceManager.getInstance().mOnScreenControlBaseTextureRegion, 
				ResourceManager.getInstance().mOnScreenControlKnobTextureRegion,
				0.05f, 
				ResourceManager.getInstance().vbo,
				onScreenControlListener);
		// Alpha blending lets the setAlpha(0.5f) calls below make the bases translucent.
		mDigitalOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mButtonOnScreenControl = new DigitalOnScreenControl(0,0, ResourceManager.getInstance().camera, 
				ResourceManager.getInstance().mOnScreenButtonBaseTextureRegion, 
				ResourceManager.getInstance().mOnScreenButtonKnobTextureRegion, 
				0.01f, 
				ResourceManager.getInstance().vbo,
				onScreenButtonListener);
		mButtonOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				
		// Both controls are sized to a fixed share of the view height. For a 480-high view,
		// newSize is 192, and a 128-high base gets scale 1.5.
		float newSize = ResourceManager.ViewHeight/2.5f;
		float scale = newSize/mDigitalOnScreenControl.getControlBase().getHeight();
		mDigitalOnScreenControl.getControlBase().setAlpha(0.5f);
		mDigitalOnScreenControl.getControlBase().setScaleCenter(0, 0);
		mDigitalOnScreenControl.getControlBase().setScale(scale);
		mDigitalOnScreenControl.getControlKnob().setScale(scale);
		// Knob and base get the same corner so that refreshControlKnobPosition can recentre the
		// knob. The stick sits at the bottom-left, inset by ScreenPadding.
		mDigitalOnScreenControl.getControlKnob().setX(ResourceManager.ScreenPadding);
		mDigitalOnScreenControl.getControlKnob().setY(ResourceManager.ViewHeight - newSize - ResourceManager.ScreenPadding);
		mDigitalOnScreenControl.getControlBase().setX(ResourceManager.ScreenPadding);
		mDigitalOnScreenControl.getControlBase().setY(ResourceManager.ViewHeight - newSize - ResourceManager.ScreenPadding);
		mDigitalOnScreenControl.refreshControlKnobPosition();
		
		scale = newSize/mButtonOnScreenControl.getControlBase().getHeight();
		mButtonOnScreenControl.getControlBase().setAlpha(0.5f);
		mButtonOnScreenControl.getControlBase().setScaleCenter(0, 0);
		mButtonOnScreenControl.getControlBase().setScale(scale);
		mButtonOnScreenControl.getControlKnob().setScale(scale);
		// The button is moved as a whole control, flush with the bottom-right corner and without
		// padding.
		mButtonOnScreenControl.setX(ResourceManager.ViewWidth - newSize);
		mButtonOnScreenControl.setY(ResourceManager.ViewHeight-newSize);
		mButtonOnScreenControl.refreshControlKnobPosition();
		
		// With the button as the stick's child scene, whatever shows the stick control also shows
		// the button and passes touches to it.
		mDigitalOnScreenControl.setChildScene(mButtonOnScreenControl);
	}
	
	private static final OnScreenControl Instance = new OnScreenControl();
	
	public static OnScreenControl getInstance(){
		return Instance;
	}
	
	public char getMoveKey(){
		return this.moveKey;
	}	
	public char getAKey(){
		return this.AKey;
	}
	
	public DigitalOnScreenControl getDigitalOnScreenControl(){
		return mDigitalOnScreenControl;
	}
	public DigitalOnScreenControl getButtonOnScreenControl(){
		return mButtonOnScreenControl;
	}
}
