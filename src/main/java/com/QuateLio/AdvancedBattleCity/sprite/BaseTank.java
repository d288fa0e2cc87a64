/*
 * Tank sprite with a two-tile sequence for each compass direction, facing East at start; its
 * update hooks add nothing to the base cycle, so movement state changes only through moving().
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseTank extends BaseSprite {

	public BaseTank(float pX, float pY, float rx, float ry, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, rx, ry, pTiledTextureRegion, pTiledSpriteVertexBufferObject);

		// Called before any sequence exists; it only records "East" as directionFrameName.
		this.setFrameName("East");

		this.addFrame("North", new int[] { 1, 33 });
		this.addFrame("East", new int[] { 2, 34 });
		this.addFrame("South", new int[] { 3, 35 });
		this.addFrame("West", new int[] { 4, 36 });
	}
	
	@Override
	public void Update(float secondsElapsed){
		super.Update(secondsElapsed);
	}

	@Override
	protected void onUpdateInput() {
	}

	@Override
	protected void onUpdateMoving() {
	}

	@Override
	protected void onUpdateIdle() {
	}

	@Override
	protected void onUpdateAnimating() {
		super.onUpdateAnimating();
	}

	public void moving(String newFrameName) {
		// Only the first call while stopped records the direction; further calls during a move
		// leave frameName unchanged until isMoving is cleared.
		if (!this.isMoving) {
			this.isMoving = true;
			this.setFrameName(newFrameName);
		}
	}

	public void setSpeed(float newSpeed) {
		// Writes the same field as setDeltaRun.
		this.deltaRun = newSpeed;
	}

}
