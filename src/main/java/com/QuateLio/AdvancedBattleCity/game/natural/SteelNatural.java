/*
 * Draws the block with its own steelSprite instead of the base naturalSprite, and the setters move
 * both sprites so the picture and the collision border stay together. Collision checks ignore the
 * tank level, and removal uses the base remove(), which hides the whole group.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * A steel block that blocks movement until it is removed. Bullets never break it; only destroy by
 * border at TL_4 or above removes it.
 */
public class SteelNatural extends BaseNatural {

	NaturalSprite steelSprite;
	public SteelNatural(float X, float Y, float w, float h) {
		super(X, Y, w, h);
		iType = Types.BLOCK_TYPE.BT_STEEL;
		steelSprite = new NaturalSprite(X, Y , w, h, ResourceManager.getInstance().graphic_region, vbom);
		steelSprite.addFrame("Steel", new int[] {10});
		steelSprite.addFrame("Nothing", new int[] {18});
		steelSprite.animating("Steel");
		// Only steelSprite is attached to the group, so the base naturalSprite is never drawn for
		// this block.
		groupSprite = new Entity(0,0);
		groupSprite.attachChild(steelSprite);
	}

	@Override
	public boolean canMoveThrought(boolean isTank) {
		// Blocks every mover, tank or not, no matter the flag.
		return false;
	}

	@Override
	public void update(float Time) {
		steelSprite.Update(Time);
	}

	@Override
	public Types.BLOCK_TYPE getType() {
		return Types.BLOCK_TYPE.BT_STEEL;
	}

	public boolean checkCollide(TRectangle Border) {
		// An overlap counts only while the block is alive, so a removed block never collides.
		return isAlive && iBorder.checkOverlap(Border);
	}

	/**
	 * The tank level plays no part in whether steel collides.
	 */
	public boolean checkCollide(TRectangle Border, int itankLevel) {
		return isAlive && iBorder.checkOverlap(Border);
	}

	public void checkCollide(TRectangle Border, int itankLevel,
			List<BaseNatural> rets) {
		if (checkCollide(Border, itankLevel)) {
			rets.add(this);
		}
	}

	public boolean destroy(TRectangle Border, int itankLevel) {
		boolean ret = false;
		// Both conditions must hold; a TL_4 tank that does not overlap, or a weaker tank that
		// does, leaves the block in place.
		if (checkCollide(Border) && itankLevel >= Types.TANKLEVEL.TL_4.getValue()) {
			remove();
			ret = true;
		}
		return ret;
	}

	public IEntity getEntity() {
		return super.getEntity();
	}
	
	@Override
	public void setX(float X) {
		// The base setter updates iX, iBorder and naturalSprite, and this line keeps the visible
		// steelSprite in step.
		super.setX(X);
		this.steelSprite.setX(X);
	}
	
	@Override
	public void setY(float Y) {
		super.setY(Y);
		this.steelSprite.setY(Y);
	}
	
	@Override
	public void setWidth(float w) {
		super.setWidth(w);
		this.steelSprite.setWidth(w);
	}
	
	@Override
	public void setHeight(float h) {
		super.setHeight(h);
		this.steelSprite.setHeight(h);
	}
	
	@Override
	public boolean destroy(Bullet bullet) {
		return false;
	}

}
