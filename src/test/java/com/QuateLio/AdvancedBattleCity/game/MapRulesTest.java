/*
 * Builds small stages with StageBuilder and checks movement and bullet rules against block codes.
 * Positions are rows and columns of 26-cell layouts, and each tank covers 2 by 2 cells. Frames are
 * played in 20 ms steps with the stick and button held as given.
 */
package com.QuateLio.AdvancedBattleCity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Movement and bullet rules of a stage: what blocks a tank, what a bullet breaks or passes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MapRulesTest {
    /**
     * These codes match the BLOCK_TYPE values that TypesTest checks.
     */
    private static final int BRICK = 1, STEEL = 2, ICE = 3, JUNGLE = 4, SEA = 5;

    @Test
    public void brickSteelSeaEdgeAndTanksBlockWhileIceAndJunglePass() {
        StageBuilder s = new StageBuilder().fill(16, 17, 2, 3, BRICK).fill(8, 9, 2, 3, STEEL)
                .fill(4, 5, 12, 13, SEA).fill(4, 5, 20, 21, ICE).fill(6, 7, 20, 21, JUNGLE).start();
        Player p = s.player;

        // Bricks fill rows 16-17 at columns 2-3, so a tank driving up from row 20 stops with its
        // top at row 18.
        s.place(p, 20, 2);
        s.play(0, -1, false, 40);
        assertEquals(18 * s.cell, p.getY(), 4);

        // Steel fills rows 8-9 at columns 2-3; driving left from column 8 ends at column 4, right
        // of the steel.
        s.place(p, 8, 8);
        s.play(-1, 0, false, 40);
        assertEquals(4 * s.cell, p.getX(), 4);

        // Sea starts at column 12, so the tank, two cells wide, halts at column 10 until the boat
        // lets it through.
        s.place(p, 4, 8);
        s.play(1, 0, false, 40);
        assertEquals(10 * s.cell, p.getX(), 4);
        p.SetBoat(true);
        s.play(1, 0, false, 20);
        assertTrue(p.getX() > 11 * s.cell);
        p.SetBoat(false);

        // Ice at rows 4-5 and jungle at rows 6-7 both let the tank through from row 2 to past row
        // 7.
        s.place(p, 2, 20);
        s.play(0, 1, false, 30);
        assertTrue(p.getY() > 7 * s.cell);

        // At column 0 the map's edge holds the tank at x 0.
        s.place(p, 10, 0);
        s.play(-1, 0, false, 10);
        assertEquals(0, p.getX(), 0.5);

        // The enemy covers rows 14-15, so the player driving up from row 18 must stay below 15.5
        // cells.
        s.enemy(0, 14, 10, false, Types.SHIELDLEVEL.SL_1);
        s.place(p, 18, 10);
        s.play(0, -1, false, 30);
        assertTrue(p.getY() > 15.5f * s.cell);
    }

    @Test
    public void bulletsBreakBrickInHalvesAndSteelOnlyAtLevelFour() {
        StageBuilder s = new StageBuilder().fill(16, 17, 2, 3, BRICK).fill(16, 17, 6, 7, STEEL).start();
        Player p = s.player;

        s.place(p, 20, 2);
        // Firing up from column 2 hits the bricks at row 17 first; one shot leaves the top half,
        // the next removes the cell, and row 16 stays whole.
        s.fire();
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_HTOP, s.map.mapNatural[17][2].getType());
        assertTrue(s.map.mapNatural[17][2].isAlive());
        s.fire();
        assertFalse(s.map.mapNatural[17][2].isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, s.map.mapNatural[16][2].getType());

        s.place(p, 20, 6);
        // The starting TL_3 bullet dies on steel without breaking it; at TL_4 the same shot breaks
        // it.
        s.fire();
        assertTrue(s.map.mapNatural[17][6].isAlive());
        assertFalse(p.GetBullet(0).IsAlive());
        p.setTankLevel(Types.TANKLEVEL.TL_4);
        s.fire();
        assertFalse(s.map.mapNatural[17][6].isAlive());
    }

    @Test
    public void bulletsFlyOverSeaAndJungleUnlessTheyDestroyJungle() {
        StageBuilder s = new StageBuilder().fill(16, 17, 14, 15, SEA).fill(10, 11, 14, 17, BRICK)
                .fill(16, 17, 18, 19, JUNGLE).fill(10, 11, 18, 19, BRICK).start();
        Player p = s.player;

        s.place(p, 20, 14);
        // The bullet crosses the sea at rows 16-17 and halves the brick behind it at row 11.
        s.fire();
        assertTrue(s.map.mapNatural[17][14].isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_HTOP, s.map.mapNatural[11][14].getType());

        s.place(p, 20, 18);
        s.fire();
        assertTrue(s.map.mapNatural[17][18].isAlive());
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_HTOP, s.map.mapNatural[11][18].getType());
        // The pistol bonus gives bullets that break jungle instead of passing through it.
        p.onCollectItem(Types.BONUS_TYPE.BONUS_PISTOL);
        s.fire();
        assertFalse(s.map.mapNatural[17][18].isAlive());
    }

    @Test
    public void hitsLowerShieldsDropBonusesAndKill() {
        StageBuilder s = new StageBuilder().start();
        Player p = s.player;
        s.place(p, 20, 10);

        Enemy shielded = s.enemy(0, 10, 10, false, Types.SHIELDLEVEL.SL_3);
        // Tank level 2 facing south: shield level 3's frame, then shield level 2's.
        assertEquals(122, shielded.tankSprite.getCurrentTileIndex());
        s.fire();
        assertTrue(shielded.isAlive());
        assertEquals(Types.SHIELDLEVEL.SL_2, shielded.GetShieldLevel());
        assertEquals(66, shielded.tankSprite.getCurrentTileIndex());

        // A tank carrying a bonus survives the hit, loses the bonus and fills the map's bonus
        // area.
        Enemy carrier = s.enemy(1, 10, 4, true, Types.SHIELDLEVEL.SL_2);
        s.place(p, 20, 4);
        s.fire();
        assertTrue(carrier.isAlive());
        assertFalse(carrier.GetHasBonus());
        assertNotEquals(Types.BONUS_TYPE.BONUS_NONE, s.map.bonusArea.getBonusType());

        // A shield-1 enemy dies in one hit, and its tank level 2 adds 200 to the score and one to
        // the level-2 tally.
        Enemy weak = s.enemy(2, 10, 16, false, Types.SHIELDLEVEL.SL_1);
        s.place(p, 20, 16);
        int score = p.GetScore();
        s.fire();
        assertFalse(weak.isAlive());
        assertEquals(1, p.getEnemyDestroy(2));
        assertEquals(score + 200, p.GetScore());
        assertEquals(1, s.map.lblScoreFactory.lblScores.size());
        // 60 frames of 20 ms, 1.2 s, are enough for the floating score label to go.
        s.play(0, 0, false, 60);
        assertEquals(0, s.map.lblScoreFactory.lblScores.size());
    }
}
