/*
 * Plays stage 1 until the eagle falls and follows the loss through every later scene. It checks
 * the GAME OVER text rising to mid-screen, the switch to the tally, then GameOver with its clip,
 * then the menu. Each wait is a fixed idle, so the checks depend on the scenes' own timings.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.controller.MusicManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 9 and 11: the eagle shot down loses; GAME OVER rises, the tally, the game-over clip, the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LoseGameOverTest {
    @Test
    public void eagleDownEndsInGameOverThenMenu() {
        GameDriver game = new GameDriver();
        game.toMenu();
        game.startStage(1);
        GameScene stage = (GameScene) game.scene();

        // Facing right at the eagle's wall: two shots break it, the third hits the eagle.
        game.stick(1, 0, 100);
        // Each shot is followed by 300 ms, long enough for that bullet to land before the next.
        for (int shot = 0; shot < 3; shot++) {
            game.button(60);
            game.idle(300);
        }
        assertFalse(GameScene.mainMap.isEagleAlive());
        assertTrue(GameScene.isLose);
        assertTrue(stage.gameOverText.isVisible());
        float camera = game.activity.getEngine().getCamera().getHeight();
        // The text starts low in the view, with its Y still inside the camera height.
        assertTrue(stage.gameOverText.getY() < camera);

        game.idle(1500);
        // After 1.5 s it has risen to half the camera height, within 3 px.
        assertEquals(camera / 2, stage.gameOverText.getY(), 3);
        game.idle(2100);
        assertEquals(SceneManager.SceneType.SCENE_POINT, SceneManager.getInstance().getCurrentSceneType());

        // The tally's length is not fixed here. The loop waits up to 100 × 100 ms for GameOver and
        // stops early if the scene becomes null.
        for (int i = 0; i < 100 && SceneManager.getInstance().getCurrentScene() != null
                && !(SceneManager.getInstance().getCurrentScene() instanceof GameOver); i++) {
            game.idle(100);
        }
        assertTrue(game.scene() instanceof GameOver);
        game.idle(100);
        assertTrue(MusicManager.isPlaying(Types.SOUND.SND_GAMEOVER));
        game.idle(3500);
        // GameOver is still shown 3.6 s in, and the menu returns within one more second.
        assertTrue(game.scene() instanceof GameOver);
        game.idle(1000);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
    }
}
