/*
 * Checks an EagleBoss built at row 24, column 12, two cells square, with 10-pixel cells. It hits
 * the eagle and its eight-brick wall with bullets placed by hand, then advances the eagle's own
 * update clock. That clock drives the explosion frames and the timed steel wall from Contruct.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The eagle's brick wall, its steel spell from the dig bonus, and the eagle's death. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class EagleBossTest {
    /**
     * A 10-pixel cell makes a cell's pixel position its row or column times ten.
     */
    private static final float CELL = 10;
    private EagleBoss eagle;

    @Before
    public void setUp() {
        GameDriver.launchOnce();
        eagle = new EagleBoss(24, 12, 2, 2, CELL, CELL);
    }

    private static Bullet bulletAt(float x, float y, Types.TANKLEVEL level) {
        // Bullets fly down, and speed 100 plays no part, since only their bounds are used.
        Bullet bullet = new Bullet(level, Types.DIRECTION.DIR_DOWN, 100);
        bullet.setX(x);
        bullet.setY(y);
        return bullet;
    }

    @Test
    public void wallBricksBreakInTwoHitsAndTheEagleInOne() {
        assertEquals(8, eagle.borderEgle.size());
        TypeNatural first = eagle.borderEgle.get(0);
        // (111, 231) lies inside row 23, column 11, where the first wall brick sits, above and
        // left of the eagle.
        Bullet onFirst = bulletAt(11 * CELL + 1, 23 * CELL + 1, Types.TANKLEVEL.TL_3);
        assertTrue(eagle.checkCollide(onFirst.getBound()));

        // A downward bullet leaves the brick's bottom half; a second hit removes it, and the eagle
        // survives.
        eagle.destroy(onFirst);
        assertTrue(first.isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_HBOT, first.getType());
        eagle.destroy(onFirst);
        assertFalse(first.isAlive());
        assertTrue(eagle.isAlive());

        // (125, 245) lies inside the eagle's own cells; even a TL_1 bullet kills it in one hit.
        eagle.destroy(bulletAt(12 * CELL + 5, 24 * CELL + 5, Types.TANKLEVEL.TL_1));
        assertFalse(eagle.isAlive());
        // The destroy sprite is read after 0.5 s, then the eagle's sprite after 1.2 s in all.
        eagle.update(0.5f);
        assertEquals(50, eagle.destroySprite.getCurrentTileIndex());
        eagle.update(0.6f);
        eagle.update(0.1f);
        assertEquals(41, eagle.naturalSprite.getCurrentTileIndex());
    }

    @Test
    public void digTurnsTheWallToSteelForAWhile() {
        TypeNatural first = eagle.borderEgle.get(0);
        first.remove();
        // Contruct revives the removed brick as steel, which a TL_3 bullet cannot break.
        eagle.Contruct();
        assertTrue(first.isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, first.getType());
        eagle.destroy(bulletAt(11 * CELL + 1, 23 * CELL + 1, Types.TANKLEVEL.TL_3));
        assertTrue(first.isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, first.getType());

        // By 20 s the wall shows brick again, steel returns at 20.25 s, and brick shows at 30.25 s
        // and 31.25 s.
        eagle.update(20f);
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, first.getType());
        eagle.update(0.25f);
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, first.getType());
        eagle.update(10f);
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, first.getType());
        eagle.update(1f);
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, first.getType());
    }
}
