/*
 * Grows the stage list to ten, picks stage 10 by wrapping, and starts it. Then it samples the
 * loading scene over time: the curtain height, the label, the level-start clip, and the moment the
 * scene switches to the game. The shared ResourceManager list is padded before the menu opens, so
 * level selection sees ten maps.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.MusicManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: the curtain opens on "Stage N", the level-start clip plays, then the stage starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LoadingSceneTest {
    @Test
    public void curtainOpensThenStageStarts() {
        GameDriver game = new GameDriver();
        // Ten stages, so the label grows to two digits.
        ResourceManager resources = ResourceManager.getInstance();
        // The first map is repeated until the list holds ten, and nMaps is set to match.
        while (resources.mapList.size() < 10) {
            resources.mapList.add(resources.mapList.get(0));
        }
        resources.nMaps = 10;
        game.toMenu();
        game.button(100);
        // From stage 1 a leftward push wraps to the last stage, 10.
        game.stick(-1, 0, 50);
        assertEquals("Stage 10", ((LevelSelectionScene) game.scene()).levelSelected.getText().toString());
        game.button(20);
        LoadingScene loading = (LoadingScene) game.scene();
        float height = game.activity.getEngine().getCamera().getHeight();
        // At first the curtain layer covers nearly the whole camera height, within 100 px.
        assertTrue(loading.layer.getHeight() > height - 100);
        assertTrue(MusicManager.isPlaying(Types.SOUND.SND_LEVELSTARTING));

        game.idle(400);
        // By 400 ms the curtain height is exactly 0, fully open, with the two-digit label showing.
        assertEquals(0, loading.layer.getHeight(), 0.001);
        assertEquals("Stage 10", loading.levelSelected.getText().toString());
        game.idle(700);
        // At about 1.1 s the loading scene still holds. By about 1.6 s the game scene has taken
        // over with map 10.
        assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
        game.idle(500);
        assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
        assertEquals(10, LevelSelectionScene.CURRENT_MAP);
    }
}
