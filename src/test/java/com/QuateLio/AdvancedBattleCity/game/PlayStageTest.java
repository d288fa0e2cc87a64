/*
 * Starts the app, goes through the menu to stage 1 and plays it only through GameDriver's touches
 * and looper time. Along the way it checks the loaded map, the player's movement and shots, enemy
 * spawning and the enemy counter icons. It ends with a scripted kill. GameScene's static mainMap
 * and player1 give the checks access to the running stage.
 */
package com.QuateLio.AdvancedBattleCity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.natural.BrickNatual;
import com.QuateLio.AdvancedBattleCity.scene.GameScene;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the chosen stage's map, the player's tank moving and firing, enemies spawning and dying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayStageTest {
    @Test
    public void playsStageOne() {
        GameDriver game = new GameDriver();
        game.toMenu();
        game.startStage(1);
        Map map = GameScene.mainMap;
        Player player = GameScene.player1;
        // The camera is 430 pixels high and the stage 26 rows, so a cell is about 16.54 pixels.
        float cell = 430f / 26;

        // Stage 1 is entry 0 of the map list; the loaded map copies its codes and builds natural
        // blocks from them.
        int[][] model = ResourceManager.getInstance().mapList.get(0);
        assertEquals(model[4][2], map.mapStage[4][2]);
        assertTrue(map.mapNatural[20][8] instanceof BrickNatual);
        assertEquals(Types.BLOCK_TYPE.BT_EMPTY.getValue(), map.mapStage[0][12]);
        assertTrue(player.isAlive());
        assertEquals(8 * cell, player.getX(), 0.01);
        assertEquals(24 * cell, player.getY(), 0.01);
        assertEquals(2, player.GetLives());

        // Up until the bricks on rows 20-21 stop the tank.
        game.stick(0, -1, 500);
        // The bricks cover rows 20-21, so the two-cell tank stops at row 22; 2 pixels of slack
        // allow for the last frame's step.
        assertEquals(22 * cell, player.getY(), 2);
        assertEquals(Types.DIRECTION.DIR_UP, player.GetDirection());

        // Each shot takes half a brick, then the rest.
        game.button(60);
        game.idle(200);
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_HTOP, map.mapNatural[21][8].getType());
        assertTrue(map.mapNatural[21][8].isAlive());
        game.button(60);
        game.idle(300);
        assertFalse(map.mapNatural[21][8].isAlive());
        assertTrue(map.mapNatural[20][8].isAlive());

        // Enemies come from the top spawn points, at most four at once.
        game.idle(2000);
        // The stage has 20 enemies: those still waiting plus those on the field always add up to
        // 20.
        assertTrue(map.getOnGameEnemy() >= 1 && map.getOnGameEnemy() <= 4);
        assertEquals(20 - map.getOnGameEnemy(), map.getExistsEnemy());
        Enemy enemy = map.enemyList.get(0);
        assertTrue(map.startPos.contains(enemy.GetSpawnX()));
        game.idle(2200);
        // More time lets further enemies spawn, so at least two have left the waiting count.
        assertTrue(map.getExistsEnemy() < 19);
        // The last child of the scene holds the icons as its first child; one visible icon stands
        // for each waiting enemy.
        IEntity icons = game.scene().getChildByIndex(game.scene().getChildCount() - 1).getChildByIndex(0);
        int shown = 0;
        for (int i = 0; i < icons.getChildCount(); i++) {
            shown += icons.getChildByIndex(i).isVisible() ? 1 : 0;
        }
        assertEquals(map.getExistsEnemy(), shown);

        // An enemy in the line of fire, held still, dies from one shot of the player's.
        for (Enemy e : map.enemyList) {
            // Stopped enemies can neither dodge the shot nor wander into its path.
            if (e != null) e.Stop();
        }
        // Two more shots are fired before the target is placed.
        game.button(60);
        game.idle(400);
        game.button(60);
        game.idle(400);
        enemy = map.enemyList.get(0);
        // Column 8 is the player's own column, so the upward shot meets the enemy at row 12.
        enemy.setPosition(8 * cell, 12 * cell);
        // With shield 1 and no bonus, the first hit kills instead of lowering a shield or dropping
        // a bonus.
        enemy.setShieldLevel(Types.SHIELDLEVEL.SL_1);
        enemy.setHasBonus(false);
        int level = enemy.GetTankLevel().getValue();
        int score = player.GetScore();
        game.button(60);
        game.idle(400);
        assertFalse(enemy.isAlive());
        assertEquals(1, player.getEnemyDestroy(level));
        // A kill scores 100 per tank level, so a level-2 tank gives 200.
        assertEquals(score + 100 * level, player.GetScore());
        assertNotEquals(0, map.lblScoreFactory.lblScores.size());
    }
}
