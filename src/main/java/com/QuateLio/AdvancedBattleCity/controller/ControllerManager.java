/*
 * Turns the stick and button state held by OnScreenControl into per-frame snapshots with edge
 * detection. Update moves the current values into the previous slots and reads fresh ones, so
 * every query answers from the last two Update calls. Calling Update once per frame, before any
 * query, makes each has* edge true for exactly one frame.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;

public class ControllerManager {
	private static final ControllerManager instance = new ControllerManager();
    /**
     * Both previous and current snapshots start at the released values, so no edge is reported
     * before any input arrives.
     */
    private char previousMoveKey = OnScreenControl.UNMOVING, currentMoveKey = OnScreenControl.UNMOVING, previousAKey = OnScreenControl.BUTTONAUP, currentAKey = OnScreenControl.BUTTONAUP;
	public DigitalOnScreenControl getDigitalOnScreenControl(){ return OnScreenControl.getInstance().getDigitalOnScreenControl(); }
	public DigitalOnScreenControl getButtonOnScreenControl(){ return OnScreenControl.getInstance().getButtonOnScreenControl(); }
	protected ControllerManager() {
	}
	public static ControllerManager getInstance() {
		return instance;
	}
	public char getMoveKey() {
		return this.currentMoveKey;
	}
	public char getAKey() {
		return this.currentAKey;
	} 
	
	
	/**
	 * Current must move into previous before the new read. Otherwise previous would equal current
	 * and no edge could fire.
	 */
	public void Update(){
	    this.previousMoveKey = this.currentMoveKey;
	    this.currentMoveKey = OnScreenControl.getInstance().getMoveKey();
	    this.previousAKey = this.currentAKey;
	    this.currentAKey = OnScreenControl.getInstance().getAKey();
	    
	}
	
    public boolean isMoveKeyDown() {
        return this.currentMoveKey != OnScreenControl.UNMOVING;
    }

    public boolean isAKeyDown() {
        return this.currentAKey != OnScreenControl.BUTTONAUP;
    }
    
    /**
     * True only on the first Update after the stick leaves UNMOVING. Holding the direction
     * gives false after that.
     */
    public boolean hasMoveKeyDown() {
        return this.previousMoveKey == OnScreenControl.UNMOVING && this.currentMoveKey != OnScreenControl.UNMOVING;
    }
    
    public boolean hasAKeyDown() {
        return this.previousAKey == OnScreenControl.BUTTONAUP && this.currentAKey != OnScreenControl.BUTTONAUP ;
    }
    
    /**
     * A direction change such as UP to RIGHT that does not pass through UNMOVING triggers neither
     * hasMoveKeyDown nor this method.
     */
    public boolean hasMoveKeyUp() {
        return this.previousMoveKey != OnScreenControl.UNMOVING && this.currentMoveKey == OnScreenControl.UNMOVING;
    }
    
    public boolean hasAKeyUp() {
        return this.previousAKey != OnScreenControl.BUTTONAUP && this.currentAKey == OnScreenControl.BUTTONAUP ;
    }
}
