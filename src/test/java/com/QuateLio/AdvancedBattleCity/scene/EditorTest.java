/*
 * Walks the menu into the editor and drives its cursor by stick and by tap. It cycles and places
 * tiles, then backs out to save. It reopens the saved map through level selection, where the stage
 * grid is checked cell by cell. The scene objects and ResourceManager are shared singletons, so
 * each step relies on the state the previous one left.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.MapAccess;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 12: the editor places and cycles tiles, back saves the map, and it is played as a new stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class EditorTest {
    @Test
    public void drawnMapBecomesPlayableStage() {
        GameDriver game = new GameDriver();
        game.toMenu();
        // From the first menu item, this push wraps the cursor to item 2, the one the button opens
        // as the editor.
        game.stick(0, -1, 50);
        game.button(100);
        ContructionScene editor = (ContructionScene) game.scene();
        // The 1100 ms idle lets the editor finish opening before any input is given.
        game.idle(1100);

        // A sideways push moves the column and a vertical push moves the row, giving cell 1, 1.
        game.stick(1, 0, 50);
        game.stick(0, 1, 50);
        assertEquals(1, editor.row);
        assertEquals(1, editor.col);
        // The first press on this empty cell places the starting type, BT_EMPTY. Each later press
        // advances one type: VLEFT plus four more presses reaches BT_BRICK.
        game.button(60);
        assertEquals(Types.BLOCK_TYPE.BT_EMPTY, editor.map[1][1].getType());
        game.button(60);
        assertEquals(Types.BLOCK_TYPE.BT_BRICK_VLEFT, editor.map[1][1].getType());
        for (int i = 0; i < 4; i++) {
            game.button(60);
        }
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, editor.map[1][1].getType());

        float cell = editor.lenghtCell;
        // The offsets aim at the middle of cell column 5, row 3. The cell index is the offset over
        // lenghtCell rounded down, so 5.5 cells gives column 5.
        game.tap(editor.Background.getX() + 5.5f * cell, 3.5f * cell, 50);
        assertEquals(3, editor.row);
        assertEquals(5, editor.col);
        game.button(60);
        // A first press on a new cell places the type chosen last, here BT_BRICK, not BT_EMPTY.
        assertEquals(Types.BLOCK_TYPE.BT_BRICK, editor.map[3][5].getType());
        // The tap jumped the cursor, so the cells it passed over stay empty.
        assertNull(editor.map[2][5]);

        game.back();
        game.idle(50);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
        // Saving adds the drawn map to the list, which brings the count to 4.
        assertEquals(4, ResourceManager.getInstance().nMaps);

        game.stick(0, -1, 50);
        game.stick(0, -1, 50);
        game.button(100);
        // From stage 1 a leftward step wraps to the last stage, the new map 4.
        game.stick(-1, 0, 50);
        game.button(100);
        game.idle(1800);
        assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
        assertEquals(4, LevelSelectionScene.CURRENT_MAP);
        // The asserted cells fit each editor cell covering a 2×2 block of the stage grid. Cell 1,1
        // covers rows and columns 2–3. Cell 3,5 covers rows 6–7 and columns 10–11. Cell 2,5, left
        // empty, covers row 5, column 11.
        int[][] stage = MapAccess.stage(GameScene.mainMap);
        assertEquals(1, stage[2][2]);
        assertEquals(1, stage[3][3]);
        assertEquals(1, stage[7][11]);
        assertEquals(0, stage[5][11]);
    }
}
