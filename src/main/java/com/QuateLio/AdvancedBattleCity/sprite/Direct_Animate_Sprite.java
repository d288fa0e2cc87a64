/*
 * Sprite with no per-tick behaviour of its own whose four direction sequences all show tile 1, so
 * animating any direction shows that single tile. It writes into frames directly rather than
 * through addFrame, which has the same effect for new keys.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Direct_Animate_Sprite extends BaseSprite {

	public Direct_Animate_Sprite(float pX, float pY, float rx, float ry,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, rx, ry, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		// setFrameName is never called here, so frameName stays "a" and directionFrameName stays
		// null until animating runs.
		this.frames.put("North", new int[]{1});
		this.frames.put("East", new int[]{1});
		this.frames.put("South", new int[]{1});
		this.frames.put("West", new int[]{1});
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


}
