/*
 * Lets the menu start its slide and interrupts it with a stick push. It steps the cursor both ways
 * across the wrap and opens the item under it. The final checks show which scene, play mode and
 * player object the button sets up.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the menu slides up (a key skips it), the stick moves the cursor with wrap, the button opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainMenuTest {
    @Test
    public void slideSkipsAndCursorWrapsAndButtonOpens() {
        GameDriver game = new GameDriver();
        // At 2.1 s the menu is still sliding, so the background sits above its final Y of 0.
        game.idle(2100);
        MainMenuScene menu = (MainMenuScene) game.scene();
        assertTrue(menu.background.getY() > 0);

        // This push only ends the slide. The background snaps to 0 and the selection stays at 0.
        game.stick(0, 1, 50);
        assertEquals(0, menu.background.getY(), 0.001);
        // The cursor is a child of the background, so it moved with the slide rather than
        // separately.
        assertSame(menu.background, menu.aimTank.getParent());
        assertEquals(0, menu.selection);

        game.stick(0, -1, 50);
        // Stepping back from item 0 wraps to item 2, the last of three. The cursor sits 5 px above
        // that item's Y.
        assertEquals(2, menu.selection);
        assertEquals(menu.menuItem[2].getY() - 5, menu.aimTank.getY(), 0.001);
        game.stick(0, 1, 50);
        assertEquals(0, menu.selection);
        game.stick(0, 1, 50);
        assertEquals(1, menu.selection);

        game.button(100);
        assertEquals(SceneManager.SceneType.SCENE_LEVELSEL, SceneManager.getInstance().getCurrentSceneType());
        // Item 1 opens level selection in play mode 1 and creates player 1 before any stage
        // starts.
        assertEquals(1, MainMenuScene.PLAY_MODE);
        assertNotNull(GameScene.player1);
    }
}
