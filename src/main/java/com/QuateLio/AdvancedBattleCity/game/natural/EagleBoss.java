/*
 * The eagle block together with the ring of bricks around it, kept in borderEgle and drawn in the
 * same group. Collision and destroy calls check the eagle itself through TypeNatural and then pass
 * the same test to each ring piece. Contruct() turns the ring to steel for a timed spell, and
 * update() counts it down, blinks the ring between steel and brick in the last 10 time units, and
 * plays a destroy animation once the eagle dies.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Defines;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.ArrayList;
import java.util.List;

public class EagleBoss extends TypeNatural {
	float timeToDead = 0;
	float timeContruction = 0;
	boolean isContructing = false;
	List<TypeNatural> borderEgle = new ArrayList<TypeNatural>();
	float prepare = 0;
	public int locationRow, locationCol;
	public int sizeRow, sizeCol;

	public EagleBoss(int row, int col, int rows, int cols, float w, float h) {
		// The eagle covers rows by cols cells, and its top-left cell sits at (row, col).
		super(col * w, row * h, cols * w, rows * h);
		locationRow = row - 1;
		locationCol = col - 1;
		// The ring grid starts one cell up and left and is two cells larger in each direction, so
		// it wraps the eagle on all four sides.
		sizeRow = rows + 2;
		sizeCol = cols + 2;
		setType(Types.BLOCK_TYPE.BT_EAGLE);
		// Surround the eagle with a ring of bricks
		for (int r = locationRow; r < locationRow + sizeRow; r++) {
			for (int c = locationCol; c < locationCol + sizeCol; c++) {
				// Cells inside the eagle are skipped. With row 24, col 12 and a 2 by 2 eagle, r
				// runs 23 to 26 and c runs 11 to 14, so 16 cells minus 4 inner ones leave 12, and
				// the r <= 25 test then drops row 26, leaving 8 bricks.
				if (r >= row && r <= row + rows - 1 && c >= col && c <= col + cols - 1) {
				} else {
					if (r <= 25 && c <= 25) {
						TypeNatural tn = new BrickNatual(c * w, r * h, w, h);
						tn.setType(Types.BLOCK_TYPE.BT_BRICK);
						borderEgle.add(tn);
						groupSprite.attachChild(tn.getEntity());
					}
				}
			}
		}
		
		// destroySprite lies over the eagle's sprite and stays on the "Empty" frame until the
		// eagle dies.
		destroySprite = new NaturalSprite(naturalSprite.getX(), naturalSprite.getY(), naturalSprite.getWidth(), naturalSprite.getHeight(),
				ResourceManager.getInstance().graphic_region, vbom);
		destroySprite.addFrame("Destroy", new int[] {50, 51, 52, 53, 54, 55, 56});
		destroySprite.addFrame("Empty", new int[] { 28 });
		destroySprite.animating("Empty");
		groupSprite.attachChild(destroySprite);
	}
	
	NaturalSprite destroySprite;
	
	public void update(float Time) {
		if (!isAlive) {
			// timeToDead adds up frame times, so the "Destroy" animation plays for one time unit
			// before the sprite switches to the dead-eagle frame.
			if (timeToDead < 1) {
				timeToDead += Time;
				destroySprite.animating("Destroy");
			} else {
				destroySprite.animating("Empty");
				naturalSprite.animating("DeadEagle");
			}
		} else {
			destroySprite.animating("Empty");
			timeToDead = 0;
		}
		if (isContructing) {
			timeContruction -= Time;
			// Nothing changes while more than 10 units remain; in the last 10 the ring blinks, and
			// at zero it becomes brick again and the countdown stops.
			if (timeContruction <= 10 && timeContruction > 0) {
				// Change to Normal
				prepare = timeContruction;
				prepareToNormal();
			} else if (timeContruction <= 0) {
				prepare = 0;
				changeToNormal();
				isContructing = false;
			}
		}
		destroySprite.Update(Time);
		naturalSprite.Update(Time);
		int last = borderEgle.size();
		for (int i = 0; i < last; i++) {
			borderEgle.get(i).update(Time);
		}
	}

	public boolean checkCollide(TRectangle Border) {
		boolean ret = super.checkCollide(Border);
		int count = borderEgle.size();
		// Stops at the first hit: the eagle itself first, then the ring pieces in list order.
		for (int i = 0; i < count && !ret; i++) {
			ret = borderEgle.get(i).checkCollide(Border);
		}
		return ret;
	}

	public boolean checkCollide(TRectangle Border, int itankLevel) {
		// The tank level is not used, so this gives the same result as the one-argument check.
		boolean ret = super.checkCollide(Border);
		int count = borderEgle.size();
		for (int i = 0; i < count && !ret; i++) {
			ret = borderEgle.get(i).checkCollide(Border);
		}
		return ret;
	}

	public void checkCollide(TRectangle Border, int itankLevel,
			List<BaseNatural> rets) {
		// The eagle and every overlapping ring piece are each added to rets, so one call can add
		// several entries.
		super.checkCollide(Border, itankLevel, rets);
		int count = borderEgle.size();
		for (int i = 0; i < count; i++) {
			borderEgle.get(i).checkCollide(Border, itankLevel, rets);
		}
	}

	public boolean destroy(TRectangle Border, int itankLevel) {
		boolean ret = super.checkCollide(Border);
		if (ret) {
			// Whether the eagle can be destroyed depends on its own iType: brick or eagle always,
			// steel or jungle only at TL_4 or above.
			boolean ret2 = (iType == Types.BLOCK_TYPE.BT_BRICK || iType == Types.BLOCK_TYPE.BT_EAGLE);
			if (iType == Types.BLOCK_TYPE.BT_STEEL
					&& itankLevel >= Types.TANKLEVEL.TL_4.getValue()) {
				ret2 = true;
			}
			if (iType == Types.BLOCK_TYPE.BT_JUNGLE
					&& itankLevel >= Types.TANKLEVEL.TL_4.getValue()) {
				ret2 = true;
			}
			ret = ret2;
		}
		if (ret) {
			// This calls the override below, so the eagle is marked dead but the group stays
			// visible for the destroy animation.
			remove();
		}
		// Every ring piece also gets the destroy call, but the return value reports only the
		// eagle.
		int count = borderEgle.size();
		for (int i = 0; i < count; i++) {
			borderEgle.get(i).destroy(Border, itankLevel);
		}
		return ret;
	}

	public boolean destroy(Bullet bullet) {
		int count = borderEgle.size();
		boolean ret = false;
		for (int i = 0; i < count; i++) {
			TypeNatural tn = borderEgle.get(i);
			// Only live ring pieces that overlap the bullet's bound are hit; destroy runs before
			// ret is read, so a later piece is still hit after an earlier one was removed.
			if (tn != null && tn.checkCollide(bullet.getBound()) && tn.isAlive()) {
				if (tn.destroy(bullet) || ret) {
					ret = true;
				}
			}
		}
		// A bullet that overlaps the eagle kills it and restarts the death timer, on top of any
		// ring hits from the same bullet.
		if (super.checkCollide(bullet.getBound())) {
			timeToDead = 0;
			isAlive = false;
			ret = true;
		}
		return ret;
	}

	/**
	 * Sets the flag directly instead of calling setAlive(false), which would hide the whole group
	 * with its ring and destroySprite.
	 */
	public void remove() {
		isAlive = false;
	}

	/**
	 * Starts the steel spell at EAGLE_BONUS_TIME and brings back every destroyed ring piece as
	 * steel.
	 */
	public void Contruct() {
		isContructing = true;
		timeContruction = Defines.EAGLE_BONUS_TIME;
		changeToContructed();
	}

	/**
	 * Unlike changeToContructed, this only retypes pieces, so ring pieces destroyed during the
	 * blink stay gone.
	 */
	private void changeToContruct() {
		int count = borderEgle.size();
		for (int i = 0; i < count; i++) {
			TypeNatural n = borderEgle.get(i);
			n.setType(Types.BLOCK_TYPE.BT_STEEL);
		}
	}

	private void changeToContructed() {
		int count = borderEgle.size();
		for (int i = 0; i < count; i++) {
			TypeNatural n = borderEgle.get(i);
			n.setAlive(true);
			n.setType(Types.BLOCK_TYPE.BT_STEEL);
		}
	}

	private void changeToNormal() {
		int count = borderEgle.size();
		for (int i = 0; i < count; i++) {
			TypeNatural n = borderEgle.get(i);
			n.setType(Types.BLOCK_TYPE.BT_BRICK);
		}
	}

	private void prepareToNormal() {
		// With prepare counting down, each 0.5-unit span spends 0.3 as steel and 0.2 as brick: 9.3
		// % 0.5 = 0.3 gives steel, and 9.1 % 0.5 = 0.1 gives brick.
		boolean isSteel = prepare % 0.5f >= 0.2f;
		if (!isSteel) {
			changeToNormal();
		} else {
			changeToContruct();
		}
	}
}
