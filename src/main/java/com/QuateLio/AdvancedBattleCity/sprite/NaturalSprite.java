/*
 * Plain BaseSprite with empty input, moving and idle hooks, so only animations started through
 * animating change what it shows; Button takes it as its background.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NaturalSprite extends BaseSprite {

	public NaturalSprite(float pX, float pY, float rx , float ry ,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, rx, ry, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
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

}
