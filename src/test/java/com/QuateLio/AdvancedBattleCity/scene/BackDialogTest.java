/*
 * Drives one stage through the back-key dialog twice: the first time the negative button is
 * clicked, the second time the positive one. The enemy count shows whether play is frozen or
 * running. The scene type shows where the positive answer leads.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.QuateLio.AdvancedBattleCity.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: back in a stage asks yes/no; no resumes play, yes returns to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class BackDialogTest {
    @Test
    public void noResumesYesLeaves() {
        GameDriver game = new GameDriver();
        game.toMenu();
        game.startStage(1);
        GameScene stage = (GameScene) game.scene();

        // The dialog comes from the back key, so it is read from the shadow's latest dialog rather
        // than from the scene.
        game.back();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(stage.isPause);
        // While the dialog is open, 2.5 s pass and the enemy count stays at 20, which shows the
        // map is frozen, not just covered.
        game.idle(2500);
        assertEquals(20, GameScene.mainMap.getExistsEnemy());
        // The 50 ms idle after the click lets the dialog's handler run before the pause flag is
        // read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        game.idle(50);
        assertFalse(stage.isPause);
        game.idle(2500);
        // The same 2.5 s that left 20 enemies while paused now lowers the count, so play really
        // resumed.
        assertTrue(GameScene.mainMap.getExistsEnemy() < 20);

        game.back();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The second back opens a new dialog, which is why the latest dialog is read again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.idle(50);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
    }
}
