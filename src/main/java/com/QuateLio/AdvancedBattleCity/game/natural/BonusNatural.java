/*
 * A pickup that any tank may cross and no bullet can break. setType records the bonus kind and
 * shows the sprite frame of the same name, and randomArea() moves the pickup to a random spot with
 * a random kind; collisions count only while it is alive.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Defines;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.utils.MathUtils;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.List;

import org.andengine.entity.Entity;

public class BonusNatural extends BaseNatural {

	public Types.BONUS_TYPE bonusType = Types.BONUS_TYPE.BONUS_NONE;

	public BonusNatural(float X, float Y, float w, float h) {
		super(X, Y, w, h);
		// These frame names are the exact keys setType passes to animating(), so renaming one here
		// needs the same change in the switch below.
		naturalSprite.addFrame("Grenade", new int[] { 4, 49 });
		naturalSprite.addFrame("Shield", new int[] { 14, 49 });
		naturalSprite.addFrame("Time", new int[] { 24, 49 });
		naturalSprite.addFrame("Dig", new int[] { 34, 49 });
		naturalSprite.addFrame("Life", new int[] { 44, 49});
		naturalSprite.addFrame("Star", new int[] { 5,  49 });
		naturalSprite.addFrame("Gun", new int[] { 15,  49 });
		naturalSprite.addFrame("Boat", new int[] { 25, 49 });
		naturalSprite.addFrame("None", new int[] { 49});
		naturalSprite.setUpdateDelay(5);
		groupSprite = new Entity(0, 0);
		groupSprite.attachChild(naturalSprite);
		// Every new pickup starts as BONUS_NONE and shows the "None" frame until randomArea() or
		// setType picks a kind.
		setType(Types.BONUS_TYPE.BONUS_NONE);
		groupSprite.setZIndex(50);
	}

	@Override
	public boolean canMoveThrought(boolean isTank) {
		return true;
	}
	public void update(float Time) {
		naturalSprite.Update(Time);
	}

	public Types.BLOCK_TYPE getType() {
		return null;
	}

	public boolean checkCollide(TRectangle Border) {
		boolean isOverlap = iBorder.checkOverlap(Border);
		return isAlive && isOverlap;
	}

	public boolean checkCollide(TRectangle Border, int itankLevel) {
		boolean isOver = iBorder.checkOverlap(Border);
		return isAlive && isOver;
	}

	public void checkCollide(TRectangle Border, int itankLevel,
			List<BaseNatural> rets) {
		// Adds this pickup to rets at most once, only while it is alive and overlapping; the level
		// is not used.
		if (checkCollide(Border)) {
			rets.add(this);
		}
	}

	public boolean destroy(TRectangle Border, int itankLevel) {
		return false;
	}

	public boolean destroy(Bullet bullet) {
		return false;
	}

	/*
	 * Set Bonus type
	 */
	public void setType(Types.BONUS_TYPE type) {
		bonusType = type;
		String n = "";
		// Any kind not listed, BONUS_NONE included, falls to the "None" frame.
		switch (bonusType) {
		case BONUS_BOAT:
			n = "Boat";
			break;
		case BONUS_DIG:
			n = "Dig";
			break;
		case BONUS_GRENADE:
			n = "Grenade";
			break;
		case BONUS_HELMET:
			n = "Shield";
			break;
		case BONUS_LIFE:
			n = "Life";
			break;
		case BONUS_PISTOL:
			n = "Gun";
			break;
		case BONUS_STAR:
			n = "Star";
			break;
		case BONUS_TIME:
			n = "Time";
			break;
		default:
			n = "None";
			break;
		}
		naturalSprite.animating(n);
	}

	public Types.BONUS_TYPE getBonusType() {
		return bonusType;
	}

	public void randomArea() {
		// Each coordinate is a random draw wrapped into the map size and then shifted back by half
		// a tank; if MAP_WIDTH were 416 and TANK_WIDTH 32, a draw of 1000 would give 1000 % 416 -
		// 16 = 152.
		float fX = MathUtils.rand() % (Defines.MAP_WIDTH) - Defines.TANK_WIDTH
				/ 2.0F;
		float fY = MathUtils.rand() % (Defines.MAP_HEIGHT) - Defines.TANK_HEIGHT
				/ 2.0F;

		setX(fX);
		setY(fY);

		// For a non-negative draw, the remainder by BONUS_BOAT's value plus one lies between 1 and
		// that value, and Types.getBonusType maps it back to a bonus kind.
		setType(Types.getBonusType((int) (MathUtils.rand() % Types.BONUS_TYPE.BONUS_BOAT.getValue()) + 1));
	}
}
