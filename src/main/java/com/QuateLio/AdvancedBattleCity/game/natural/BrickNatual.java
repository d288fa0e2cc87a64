/*
 * A brick block that every check except bullet hits hands to TypeNatural. A bullet splits a whole
 * brick into a half brick on its side of travel, and a later hit removes the half.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.List;

public class BrickNatual extends TypeNatural {

	public BrickNatual(float X, float Y, float w, float h) {
		super(X, Y, w, h);
		setType(Types.BLOCK_TYPE.BT_BRICK);
	}
	
	public void update(float Time) {
		super.update(Time);
	}
	public boolean canMoveThrought(boolean isTank) {
		return super.canMoveThrought(isTank);
	}
	public boolean checkCollide(TRectangle Border) {
		return super.checkCollide(Border);
	}
	public boolean checkCollide(TRectangle Border, int itankLevel) {
		return super.checkCollide(Border, itankLevel);
	}
	public void checkCollide(TRectangle Border, int itankLevel,
			List<BaseNatural> rets) {
		super.checkCollide(Border, itankLevel, rets);
	}
	public boolean destroy(TRectangle Border, int itankLevel) {
		return super.destroy(Border, itankLevel);
	}
	public Types.BLOCK_TYPE getType() {
		return super.getType();
	}
	/*
	 * This method transform brick to little
	 * If Object Should Removed, Remove It
	 * Widh little Border
	 * R: boolean indicate remoed
	 */
	public boolean destroy(Bullet bullet) {
		boolean isRemoved = false;
		// A whole brick is only split, never removed: a DIR_UP bullet turns BT_BRICK into
		// BT_BRICK_HTOP and returns false, and any other direction leaves it whole.
		if (this.iType == Types.BLOCK_TYPE.BT_BRICK) {
			switch (bullet.GetDirection()) {
			case DIR_UP:
				setType(Types.BLOCK_TYPE.BT_BRICK_HTOP);
				break;
			case DIR_DOWN:
				setType(Types.BLOCK_TYPE.BT_BRICK_HBOT);
				break;
			case DIR_LEFT:
				setType(Types.BLOCK_TYPE.BT_BRICK_VLEFT);
				break;
			case DIR_RIGHT:
				setType(Types.BLOCK_TYPE.BT_BRICK_VRIGHT);
				break;
			default:
				break;
			}
		} else if (this.iType != Types.BLOCK_TYPE.BT_STEEL
				|| bullet.GetTankLevel().getValue() > 3) {
			// Any type other than whole brick is removed, except steel, which needs the bullet's
			// tank level value above 3; EagleBoss can turn ring bricks into BT_STEEL, so weaker
			// bullets leave those standing.
			isRemoved = true;
		}
		if (isRemoved) {
			remove();
		}
		return isRemoved;
	}

}
