/*
 * Checks player rules on stages from StageBuilder. Enemy bullets are laid by hand on the tank,
 * bonuses are dropped under it, and frames are then played. The player's tank level, shield, boat,
 * lives, score, bonus effects and clone are read back after each step.
 */
package com.QuateLio.AdvancedBattleCity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's bonuses, lives and tank levels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayerRulesTest {
    /** An enemy bullet laid on the player's tank, then one frame. */
    private static void shootPlayer(StageBuilder s, Enemy enemy) {
        // The enemy's first bullet is reused, moved to the centre of the player's top-left cell
        // and marked alive, so one frame is enough to register the hit.
        Bullet bullet = enemy.GetBullet(0);
        bullet.setX(s.player.getX() + s.cell / 2);
        bullet.setY(s.player.getY() + s.cell / 2);
        bullet.m_isAlive = true;
        s.play(0, 0, false, 1);
    }

    @Test
    public void enemyHitsCostBoatThenLevelsThenALife() {
        StageBuilder s = new StageBuilder().start();
        Player p = s.player;
        // start() sets three lives and plays 30 frames; two remain here.
        assertEquals(2, p.GetLives());
        assertTrue(p.GetShield());
        Enemy enemy = s.enemy(0, 2, 2, false, Types.SHIELDLEVEL.SL_1);

        // The spawn shield absorbs this first hit, so the tank stays at TL_3.
        shootPlayer(s, enemy);
        assertEquals(Types.TANKLEVEL.TL_3, p.GetTankLevel());
        p.m_bShield = false;
        // With the shield off, a hit takes the boat first and leaves the level alone.
        p.SetBoat(true);
        shootPlayer(s, enemy);
        assertFalse(p.GetBoat());
        assertEquals(Types.TANKLEVEL.TL_3, p.GetTankLevel());
        // Each further hit lowers the level: TL_3 to TL_2, then to TL_1, and a hit at TL_1
        // explodes the tank.
        shootPlayer(s, enemy);
        assertEquals(Types.TANKLEVEL.TL_2, p.GetTankLevel());
        shootPlayer(s, enemy);
        shootPlayer(s, enemy);
        assertTrue(p.IsExploding());
        assertEquals(Types.TANKLEVEL.TL_1, p.GetTankLevel());

        // The explosion's 8 frames, then the spawn's 10, at 50 ms each.
        s.play(0, 0, false, 50);
        assertTrue(p.isAlive());
        assertEquals(1, p.GetLives());
        // The respawned tank is back on its starting row, 24.
        assertEquals(24 * s.cell, p.getY(), 0.01);

        // With no lives left, 25 frames (500 ms) cover the 8-frame explosion and the game counts
        // as lost.
        p.SetLives(0);
        p.m_bShield = false;
        shootPlayer(s, enemy);
        s.play(0, 0, false, 25);
        assertFalse(p.isAlive());
        assertTrue(p.isLose());
    }

    @Test
    public void bonusesActWhenPickedUp() {
        StageBuilder s = new StageBuilder().start();
        Player p = s.player;
        Enemy enemy = s.enemy(0, 2, 2, false, Types.SHIELDLEVEL.SL_1);

        // The bonus area laid on the player's tank is collected on the next frame.
        s.map.bonusArea.setX(p.getX());
        s.map.bonusArea.setY(p.getY());
        s.map.bonusArea.setType(Types.BONUS_TYPE.BONUS_LIFE);
        int score = p.GetScore();
        s.play(0, 0, false, 1);
        // The life bonus adds a life and 500 points, then clears the area and moves it off to the
        // left.
        assertEquals(3, p.GetLives());
        assertEquals(score + 500, p.GetScore());
        assertEquals(Types.BONUS_TYPE.BONUS_NONE, s.map.bonusArea.getBonusType());
        assertTrue(s.map.bonusArea.getX() < 0);

        s.map.bonusArea.setX(p.getX());
        s.map.bonusArea.setType(Types.BONUS_TYPE.BONUS_GRENADE);
        s.play(0, 0, false, 1);
        // The grenade kills the enemy on the field.
        assertFalse(enemy.isAlive());

        s.map.bonusArea.setX(p.getX());
        s.map.bonusArea.setType(Types.BONUS_TYPE.BONUS_DIG);
        s.play(0, 0, false, 1);
        // The eagle's first wall brick now shows steel's tile.
        IEntity wall = s.map.eagleBoss.getEntity().getChildByIndex(1).getChildByIndex(0);
        assertEquals(10, ((AnimatedSprite) wall).getCurrentTileIndex());
    }

    @Test
    public void timeBonusHoldsEnemiesForItsWholeTime() {
        StageBuilder s = new StageBuilder().start();
        Enemy[] enemies = {s.enemy(0, 2, 2, false, Types.SHIELDLEVEL.SL_1),
                s.enemy(1, 2, 8, false, Types.SHIELDLEVEL.SL_1), s.enemy(2, 2, 14, false, Types.SHIELDLEVEL.SL_1)};
        s.map.bonusArea.setX(s.player.getX());
        s.map.bonusArea.setY(s.player.getY());
        s.map.bonusArea.setType(Types.BONUS_TYPE.BONUS_TIME);
        s.play(0, 0, false, 1);

        // 1500 frames are 30 s, and every enemy is still held. By 42 s all are released, even
        // though StageBuilder.enemy had stopped each of them.
        s.play(0, 0, false, 1500);
        for (Enemy enemy : enemies) {
            assertTrue(enemy.GetStopped());
        }
        s.play(0, 0, false, 600);
        for (Enemy enemy : enemies) {
            assertFalse(enemy.GetStopped());
        }
    }

    @Test
    public void collectedBonusesChangeTheTank() {
        StageBuilder s = new StageBuilder().start();
        Player p = s.player;
        // From TL_3 a star lifts the tank to TL_4, and a second star leaves it there.
        p.onCollectItem(Types.BONUS_TYPE.BONUS_STAR);
        assertEquals(Types.TANKLEVEL.TL_4, p.GetTankLevel());
        p.onCollectItem(Types.BONUS_TYPE.BONUS_STAR);
        assertEquals(Types.TANKLEVEL.TL_4, p.GetTankLevel());
        p.setTankLevel(Types.TANKLEVEL.TL_1);
        // TL_1 moves at the base player speed.
        assertEquals(Defines.PLAYER_SPEED, p.GetSpeed(), 0);
        assertFalse(p.GetBullet(0).GetDestroyJungle());
        // The pistol jumps straight to TL_4, and bullets from then on break jungle.
        p.onCollectItem(Types.BONUS_TYPE.BONUS_PISTOL);
        assertEquals(Types.TANKLEVEL.TL_4, p.GetTankLevel());
        assertTrue(p.GetBullet(1).GetDestroyJungle());
        p.onCollectItem(Types.BONUS_TYPE.BONUS_BOAT);
        assertTrue(p.GetBoat());
        p.m_bShield = false;
        p.onCollectItem(Types.BONUS_TYPE.BONUS_HELMET);
        assertTrue(p.GetShield());
        // Five pickups at 500 each give 2500, the same 500 that the life bonus adds above.
        assertEquals(2500, p.GetScore());

        // The clone keeps lives, score, level and boat.
        Player next = p.clone();
        assertEquals(p.GetLives(), next.GetLives());
        assertEquals(2500, next.GetScore());
        assertEquals(Types.TANKLEVEL.TL_4, next.GetTankLevel());
        assertTrue(next.GetBoat());
    }

    @Test
    public void destroyTallyNeverGoesBelowZero() {
        StageBuilder s = new StageBuilder().start();
        Player p = s.player;
        p.addEnemyDestroy(4);
        p.addEnemyDestroy(4);
        // Two level-4 kills at 100 per level score 800.
        assertEquals(800, p.GetScore());
        p.removeAnEnemyDestroy(4);
        assertEquals(1, p.getEnemyDestroy(4));
        // Removing a kill at a level whose tally is zero leaves it at zero.
        p.removeAnEnemyDestroy(3);
        assertEquals(0, p.getEnemyDestroy(3));
    }
}
