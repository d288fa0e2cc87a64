/*
 * Starts stage 1, adds kills of two kinds by hand, and sets the enemies left to 0 so the stage is
 * won. It then times the switch to the tally, reads each kind's row once the total appears, and
 * waits for loading of the next stage.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.game.MapAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 9 and 10: no enemies left wins; the tally counts the kills per kind, then the next stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class WinTallyTest {
    @Test
    public void winTalliesThenNextStage() {
        GameDriver game = new GameDriver();
        game.toMenu();
        game.startStage(1);
        // Two kills of kind 1 and one of kind 3. The tally shows them in slots 0 and 2.
        GameScene.player1.addEnemyDestroy(1);
        GameScene.player1.addEnemyDestroy(1);
        GameScene.player1.addEnemyDestroy(3);
        MapAccess.setEnemiesLeft(GameScene.mainMap, 0);

        game.idle(100);
        assertTrue(GameScene.isWin);
        // The win is flagged within 100 ms, but the game scene holds past 1.6 s. The tally appears
        // by 2.2 s.
        game.idle(1500);
        assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
        game.idle(600);
        assertEquals(SceneManager.SceneType.SCENE_POINT, SceneManager.getInstance().getCurrentSceneType());

        PointScene tally = (PointScene) game.scene();
        // The total is filled in last, so waiting for it means every row is final. The wait is
        // capped at 10 s.
        for (int i = 0; i < 100 && tally.totalScore.getText().length() == 0; i++) {
            game.idle(100);
        }
        assertEquals("200", tally.point[0].getText().toString());
        assertEquals("2", tally.numOfTank[0].getText().toString());
        assertEquals("0", tally.numOfTank[1].getText().toString());
        assertEquals("300", tally.point[2].getText().toString());
        // The total is the number of kills, 2 plus 1, not their points.
        assertEquals("3", tally.totalScore.getText().toString());
        // Reading the tally has cleared the player's kind-1 count back to 0.
        assertEquals(0, GameScene.player1.getEnemyDestroy(1));

        game.idle(1200);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
        // After a win on stage 1, stage 2 loads next.
        assertEquals(2, LevelSelectionScene.CURRENT_MAP);
    }
}
