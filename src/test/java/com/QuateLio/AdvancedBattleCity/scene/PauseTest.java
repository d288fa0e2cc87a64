/*
 * Taps the pause button's centre to toggle pause, and samples the button tile, the blinking PAUSE
 * text and the enemy count on both sides. Then it presses, slides off and releases the button, and
 * checks that this leaves the pause state alone.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: touching PAUSE freezes the map with a blinking PAUSE; touching it again resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PauseTest {
    @Test
    public void pauseButtonTogglesAndFreezes() {
        GameDriver game = new GameDriver();
        game.toMenu();
        game.startStage(1);
        GameScene stage = (GameScene) game.scene();
        // The button's centre is used, so every tap lands well inside its bounds.
        float x = stage.btnPause.getX() + stage.btnPause.getWidth() / 2;
        float y = stage.btnPause.getY() + stage.btnPause.getHeight() / 2;

        game.tap(x, y, 100);
        assertTrue(stage.isPause);
        // The button shows tile 1 while paused and tile 0 while playing.
        assertEquals(1, stage.spritePause.getCurrentTileIndex());
        game.idle(400);
        // The text is visible at 400 ms and hidden by 1.4 s, the blink this test relies on.
        assertTrue(stage.pauseText.isVisible());
        game.idle(1000);
        assertFalse(stage.pauseText.isVisible());
        game.idle(2000);
        // The enemy count stays at 20 through the pause, then drops once play resumes.
        assertEquals(20, GameScene.mainMap.getExistsEnemy());

        game.tap(x, y, 100);
        assertFalse(stage.isPause);
        assertEquals(0, stage.spritePause.getCurrentTileIndex());
        game.idle(2500);
        assertTrue(GameScene.mainMap.getExistsEnemy() < 20);

        // Pressed, slid off and lifted there: the button lets go, so the next tap resumes.
        game.down(x, y);
        game.idle(50);
        game.move(x + 300, y);
        // The release happens 300 px away, off the button, so no toggle fires and pause stays on.
        game.up(x + 300, y);
        game.idle(50);
        assertTrue(stage.isPause);
        game.tap(x, y, 100);
        assertFalse(stage.isPause);
    }
}
