/*
 * Tests SceneManager, PointScene and ContructionScene directly, without a full play-through. Setup
 * launches the game once and clears the input state. Probe, a bare scene that counts resetScene
 * calls, shows how scenes are stored, replaced and loaded. Helpers install a tally or open an
 * editor and drive it one frame at a time through Keys and update.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.Keys;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.game.Player;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scene switching, the tally's way out, and the editor's tile rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SceneRulesTest {
    /**
     * A do-nothing scene reporting SCENE_POINT that counts its resetScene calls.
     */
    static class Probe extends BaseScene {
        int resets;
        public void createScene() { }
        public void onBackKeyPressed() { }
        public SceneManager.SceneType getSceneType() { return SceneManager.SceneType.SCENE_POINT; }
        public void disposeScene() { }
        public void update(float pSecondsElapsed) { }
        public void resetScene() { resets++; }
    }

    @Before
    public void setUp() {
        // Keys is cleared before each test so input held by the previous test cannot reach this
        // one.
        GameDriver.launchOnce();
        Keys.frame(0, 0, false);
    }

    @Test
    public void scenesAreAddedReplacedAndLoadedByName() {
        SceneManager manager = SceneManager.getInstance();
        Probe first = new Probe(), second = new Probe();
        manager.addScene("Probe", first);
        // The two-argument add kept the first scene, while true as the third argument replaces it.
        manager.addScene("Probe", second, false);
        assertSame(first, manager.scenes.get("Probe"));
        manager.addScene("Probe", second, true);
        assertSame(second, manager.scenes.get("Probe"));

        // Loading with true resets the scene once and installs it on both the manager and the
        // engine.
        manager.loadScene("Probe", true);
        assertEquals(1, second.resets);
        assertSame(second, manager.getCurrentScene());
        assertSame(second, ResourceManager.getInstance().engine.getScene());
        assertEquals(SceneManager.SceneType.SCENE_POINT, manager.getCurrentSceneType());
        // Loading without the flag leaves the reset count at 1.
        manager.loadScene("Probe");
        assertEquals(1, second.resets);
        // An unknown name leaves the current scene in place.
        manager.loadScene("Nowhere", true);
        assertSame(second, manager.getCurrentScene());

        // Passing null empties the entry, even through the two-argument add that kept an existing
        // scene before.
        manager.addScene("Probe", null);
        assertNull(manager.scenes.get("Probe"));
    }

    /**
     * Runs a tally for a win or a loss after two kills added as kind 2. It steps 0.02 s updates up
     * to 1000 times, 20 s in all, until the tally leaves. The directional stick must stay hidden
     * while the tally shows, and only the button control is visible afterwards. Kind 2 shows up in
     * point[1], so kind numbers start at 1 and slots at 0.
     */
    private static void tally(boolean win) {
        PointScene tally = new PointScene();
        tally.resetScene();
        GameScene.player1 = new Player(Types.TANKLEVEL.TL_1, Types.DIRECTION.DIR_UP, 10);
        GameScene.player1.addEnemyDestroy(2);
        GameScene.isWin = win;
        SceneManager.getInstance().setScene(tally);
        for (int i = 0; i < 1000 && SceneManager.getInstance().getCurrentScene() == tally; i++) {
            tally.update(0.02f);
            assertFalse(SceneManager.getInstance().getCurrentScene() == tally
                    && OnScreenControl.getInstance().getDigitalOnScreenControl().isVisible());
        }
        assertEquals("200", tally.point[1].getText().toString());
        assertTrue(OnScreenControl.getInstance().getButtonOnScreenControl().isVisible());
    }

    @Test
    public void tallyWrapsAfterTheLastStageOrEndsTheGame() {
        // Starting on the last stage, a win wraps back to stage 1 through loading, while a loss
        // leads to GameOver.
        LevelSelectionScene.CURRENT_MAP = ResourceManager.getInstance().nMaps;
        tally(true);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
        assertEquals(1, LevelSelectionScene.CURRENT_MAP);

        tally(false);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameOver);
    }

    /**
     * Each call is one frame, so a press followed by a release is one click.
     */
    private static void press(ContructionScene editor, float stickX, float stickY, boolean button) {
        Keys.set(stickX, stickY, button);
        editor.update(0.02f);
    }

    /**
     * The opening press and release, then a one-second update, must leave cell 0,0 empty, so that
     * input places no tile. Every editor test starts from here.
     */
    private static ContructionScene openEditor() {
        ContructionScene editor = new ContructionScene();
        press(editor, 0, 0, true);
        press(editor, 0, 0, false);
        editor.update(1f);
        assertNull(editor.map[0][0]);
        return editor;
    }

    @Test
    public void editorCyclesTypesSkippingTheEagle() {
        ContructionScene editor = openEditor();
        // Eleven clicks: the first places BT_EMPTY, nine more advance through each type, and the
        // last wraps back to BT_EMPTY.
        Types.BLOCK_TYPE[] order = {Types.BLOCK_TYPE.BT_EMPTY, Types.BLOCK_TYPE.BT_BRICK_VLEFT, Types.BLOCK_TYPE.BT_BRICK_HTOP,
                Types.BLOCK_TYPE.BT_BRICK_VRIGHT, Types.BLOCK_TYPE.BT_BRICK_HBOT, Types.BLOCK_TYPE.BT_BRICK,
                Types.BLOCK_TYPE.BT_STEEL, Types.BLOCK_TYPE.BT_ICE, Types.BLOCK_TYPE.BT_JUNGLE, Types.BLOCK_TYPE.BT_SEA,
                Types.BLOCK_TYPE.BT_EMPTY};
        for (Types.BLOCK_TYPE type : order) {
            press(editor, 0, 0, true);
            press(editor, 0, 0, false);
            assertEquals(type, editor.map[0][0].getType());
        }
    }

    @Test
    public void editorPaintsWhileHeldAndKeepsTheCursorOnTheGrid() {
        ContructionScene editor = openEditor();
        // Six clicks take cell 0,0 from BT_EMPTY to BT_BRICK.
        for (int i = 0; i < 6; i++) {
            press(editor, 0, 0, true);
            press(editor, 0, 0, false);
        }
        // The stick stays held for three frames with a 0.2 s update between them. That brings the
        // row to 2, and every cell it passes gets the current type.
        press(editor, 0, 1, true);
        press(editor, 0, 1, true);
        editor.update(0.2f);
        press(editor, 0, 1, true);
        assertEquals(2, editor.row);
        // The new press cycles the tile under the cursor, brick to steel, and steel is painted on.
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, editor.map[0][0].getType());
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, editor.map[1][0].getType());
        assertEquals(Types.BLOCK_TYPE.BT_STEEL, editor.map[2][0].getType());
        press(editor, 0, 0, false);

        // Pushing left at column 0 keeps the column at 0.
        press(editor, -1, 0, false);
        assertEquals(0, editor.col);
        // A touch beyond the grid's far corner clamps both row and column to 12.
        editor.onSceneTouchEvent(new TouchEvent(790, 420, TouchEvent.ACTION_DOWN, 0));
        assertEquals(12, editor.row);
        assertEquals(12, editor.col);
    }
}
