/*
 * Enemy tank that, whenever it is neither moving nor animating, starts a looping idle animation
 * chosen by whether it carries an item and by its last direction. Its other overrides only pass
 * the call on to BaseTank.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemyTank extends BaseTank {
	/**
	 * Starts true, so idle handling picks the "IdleSpec" sequences.
	 */
	boolean hasItem = true;
	public EnemyTank(float pX, float pY, float rx, float ry, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, rx, ry, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	@Override
	protected void onUpdateAnimating() {
		super.onUpdateAnimating();
	}

	@Override
	protected void onUpdateMoving() {
		super.onUpdateMoving();
	}

	@Override
	protected void onUpdateInput() {
		super.onUpdateInput();
	}

	@Override
	public void moving(String newFrameName){
		super.moving(newFrameName);
		
	}

	@Override
	public void animating(String newFrameName){
		super.animating(newFrameName);
	}
	
	@Override
	protected void onUpdateIdle() {
		super.onUpdateIdle();
		if (hasItem) {
			// With direction "North" this gives "IdleSpecNorth"; BaseTank registers no such names,
			// so without an addFrame for them, animating starts nothing but still marks the sprite
			// as animating.
			frameName = "IdleSpec" + this.directionFrameName;
			this.animating(frameName);
		} else {
			frameName = "Idle" + this.directionFrameName;
			this.animating(frameName);
		}

	}


}
