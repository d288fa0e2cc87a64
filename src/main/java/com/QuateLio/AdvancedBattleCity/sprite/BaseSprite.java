/*
 * Animated sprite base that keeps named frame sequences in a map and runs a fixed per-tick cycle.
 * Update calls onUpdateInput first, then onUpdateMoving while moving, onUpdateIdle when neither
 * moving nor animating, and onUpdateAnimating while animating; subclasses supply the first three.
 * animating() starts an engine frame animation from a named sequence and stores that name in
 * frameName, and setFrameName derives directionFrameName from it. onUpdateAnimating clears
 * isAnimating once a non-looping sequence has finished, so a later Update can reach onUpdateIdle
 * again.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseSprite extends AnimatedSprite {

	/**
	 * Set through setDeltaRun or BaseTank.setSpeed and read through getDeltaRun; nothing in this
	 * class uses it.
	 */
	protected float deltaRun = 10;
	protected int stepDelay = 2, updateDelay = 1, updateSpeed = 0, stepSpeed = 0;
	/**
	 * Maps a sequence name to its tile indices; addFrame replaces any earlier entry under the same
	 * name.
	 */
	protected HashMap<String, int[]> frames = new HashMap<String, int[]>();
	protected boolean isMoving = false;
	protected boolean isAnimating = false;
	protected boolean isLoop = true;
	protected String frameName;
	protected String directionFrameName;
	/**
	 * Searched in this order by setFrameName, so a name holding two direction words takes the
	 * earlier one.
	 */
	protected String[] dirList = new String[]{"North", "East", "South", "West"};

	public BaseSprite(float pX, float pY, float rx , float ry , ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		this.setX(pX);
		this.setY(pY);
		this.setWidth(rx);
		this.setHeight(ry);
		// No shown subclass registers "a", so the first animating call with a registered name
		// differs from it and starts the animation.
		this.frameName = "a";
	}

	public void Update(float secondsElapsed) {
		this.onUpdateInput();
		if(this.isMoving){
			this.onUpdateMoving();
		}
		// Checked after onUpdateMoving, so a move that clears isMoving during this tick lets idle
		// handling run in the same tick.
		if(!this.isMoving && !this.isAnimating){
			this.onUpdateIdle();							
		}
		// Checked after onUpdateIdle, so an animation that idle handling starts is also checked in
		// the same tick.
		if(this.isAnimating){
			this.onUpdateAnimating();
		}
	}

	protected abstract void onUpdateInput();

	protected abstract void onUpdateMoving();

	protected abstract void onUpdateIdle();

	protected void onUpdateAnimating() {
		int nFrames = 0;
		// A name with no entry makes temp null; the catch then leaves nFrames at 0, so a
		// non-looping animation ends at once. Otherwise it ends when its last frame has run.
		try {
			int[] temp = this.frames.get(this.frameName);
			nFrames = temp.length;
		} catch (Exception ex) {
		}
		if ((nFrames == 0 || !this.isAnimationRunning()) && !this.isLoop) {
			this.isAnimating = false;
		}
	}

	public int[] getAnimateFrame() {
		try {
			return this.frames.get(this.frameName);
		} catch (Exception e) {
			return null;
		}
	}

	public float getDeltaRun() {
		return this.deltaRun;
	}

	public void setDeltaRun(float deltaRun) {
		this.deltaRun = deltaRun;
	}

	public void animating(String newFrameName) {
		// Restarts only when the name changes or nothing is animating, so calling this every tick
		// with the same name leaves the running animation alone.
		if (!newFrameName.equals(this.frameName) || !this.isAnimating) {
			int nFrames = 0;
			int[] frames = null;
			try {
				frames = this.frames.get(newFrameName);
				nFrames = frames.length;
			} catch (Exception ex) {
			}
			// An unknown name starts nothing, yet the lines below still mark the sprite as
			// animating under that name.
			if (nFrames > 0) {
				long[] frameDurations = new long[nFrames];
				for (int i = 0; i < nFrames; i++) {
					// Each frame runs 50 ms, so a two-tile sequence such as {1, 33} repeats every
					// 100 ms.
					frameDurations[i] = 50;
				}
				this.animate(frameDurations, frames, true);
			}
		}
		this.isAnimating = true;
		this.setFrameName(newFrameName);
		this.isLoop = true;
	}

	/**
	 * Same as animating(String) but with a choice of looping; with isLoop false, onUpdateAnimating
	 * clears isAnimating once the animation stops.
	 */
	public void animating(String newFrameName, boolean isLoop) {
		if (!newFrameName.equals(this.frameName) || !this.isAnimating) {
			int nFrames = 0;
			int[] frames = null;
			try {
				frames = this.frames.get(newFrameName);
				nFrames = frames.length;
			} catch (Exception ex) {
			}
			if (nFrames > 0) {
				long[] frameDurations = new long[nFrames];
				for (int i = 0; i < nFrames; i++) {
					frameDurations[i] = 50;
				}
				this.animate(frameDurations, frames, isLoop);
			}
		}
		this.isAnimating = true;
		this.setFrameName(newFrameName);
		this.isLoop = isLoop;
	}

	public void stopAnimating() {
		this.isAnimating = false;
	}

	public boolean isMoving() {
		return isMoving;
	}

	public boolean isAnimating() {
		return isAnimating;
	}

	protected void setMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}

	public void addFrame(String animateName, int[] animateFrame) {
		if (this.frames.containsKey(animateName)) {
			this.frames.remove(animateName);
		}
		this.frames.put(animateName, animateFrame);
	}

	public String getFrameName() {
		return frameName;
	}

	/**
	 * The first direction word found in the name becomes directionFrameName, e.g. "IdleSpecNorth"
	 * gives "North"; if none matches, the previous direction is kept.
	 */
	protected void setFrameName(String frameName) {
		this.frameName = frameName;
		if (frameName != null) {
			for (int i = 0; i < dirList.length; i++) {
				if (frameName.contains(dirList[i])) {
					this.directionFrameName = dirList[i];
					break;
				}
			}
				
		}
	}

	public int getUpdateDelay() {
		return updateDelay;
	}

	public void setUpdateDelay(int updateDelay) {
		this.updateDelay = updateDelay;
	}
	
	@Override
	public void reset(){
		this.isAnimating = false;
		this.isMoving = false;
		// Returns to tile 0 with both flags cleared, so the next Update goes to onUpdateIdle.
		this.setCurrentTileIndex(0);
		
		super.reset();
	}

}
