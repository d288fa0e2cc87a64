/*
 * Drives the level selection screen by single stick pushes and then by a held press on the
 * on-screen control. It counts frame by frame when the stage number changes. Then back is pressed,
 * and the test checks that loading starts with the number last shown.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: the stick steps the stage with wrap-around and repeats when held; back starts loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LevelSelectionTest {
    @Test
    public void stepsWrapsRepeatsAndStarts() {
        GameDriver game = new GameDriver();
        game.toMenu();
        // On the first menu item the button opens level selection, which starts at stage 1.
        game.button(100);
        LevelSelectionScene selection = (LevelSelectionScene) game.scene();
        assertEquals(1, selection.curLevel);

        game.stick(1, 0, 50);
        assertEquals(2, selection.curLevel);
        // After the step back to 1, a vertical push lands on 3 and the opposite push returns to 1.
        // The label text follows the number.
        game.stick(-1, 0, 50);
        game.stick(0, 1, 50);
        assertEquals(3, selection.curLevel);
        assertEquals("Stage 3", selection.levelSelected.getText().toString());
        game.stick(0, -1, 50);
        assertEquals(1, selection.curLevel);

        // Held: one step at once, then none for about ten frames, then one a frame.
        Sprite base = OnScreenControl.getInstance().getDigitalOnScreenControl().getControlBase();
        // The point is 40 px right of the control base's centre, so the press reads as a rightward
        // hold, not a tap at the dead centre.
        float x = base.getX() + base.getWidthScaled() / 2 + 40, y = base.getY() + base.getHeightScaled() / 2;
        game.down(x, y);
        int changes = 0, early = 0, last = selection.curLevel;
        for (int frame = 0; frame < 40; frame++) {
            game.idle(16);
            if (selection.curLevel != last) {
                changes++;
                // Frames 0–7 span about 128 ms, inside the hold delay, so only the immediate first
                // step may fall there.
                early += frame < 8 ? 1 : 0;
                last = selection.curLevel;
            }
        }
        game.up(x, y);
        assertEquals(1, early);
        // Forty frames less about ten of delay leave roughly thirty single steps, so more than 20
        // confirms repetition with slack.
        assertTrue(changes > 20);

        // The 50 ms idle lets the release settle, so the chosen number no longer changes before
        // back is pressed.
        game.idle(50);
        int chosen = selection.curLevel;
        game.back();
        game.idle(20);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
        assertEquals(chosen, LevelSelectionScene.CURRENT_MAP);
    }
}
