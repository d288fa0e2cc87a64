/*
 * Plays through menu, stage start and the first seconds of a stage, counting plays in
 * SoundManager's library and asking MusicManager whether the level-start clip runs. Shots fired
 * while that clip plays make no sound.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 13: effects and music play on the game's events; the level-start clip mutes effects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SoundTest {
    /**
     * The library is indexed by the sound's numeric value.
     */
    private static int plays(Types.SOUND sound) {
        return SoundManager.library.get(sound.getValue()).getPlayCount();
    }

    @Test
    public void effectsAndMusicFollowTheGame() {
        GameDriver game = new GameDriver();
        game.toMenu();
        // Stick down, then up: two cursor moves, two menu-item sounds.
        game.stick(0, 1, 50);
        game.stick(0, -1, 50);
        assertEquals(2, plays(Types.SOUND.SND_MENUITEM));

        // The first press opens stage selection and the second picks stage 1, which starts the
        // level-start clip.
        game.button(100);
        game.button(20);
        assertTrue(MusicManager.isPlaying(Types.SOUND.SND_LEVELSTARTING));
        game.idle(1500);
        assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
        // 1500 ms in, the game scene is up, but the clip still plays, so this shot stays silent.
        game.button(60);
        assertEquals(0, plays(Types.SOUND.SND_SHOOT));

        // After another second the clip is over, and the same shot is heard once.
        game.idle(1000);
        assertFalse(MusicManager.isPlaying(Types.SOUND.SND_LEVELSTARTING));
        game.button(60);
        assertEquals(1, plays(Types.SOUND.SND_SHOOT));
        game.stick(-1, 0, 100);
        assertTrue(plays(Types.SOUND.SND_MOVING) > 0);
        assertEquals(1, plays(Types.SOUND.SND_NMOVING));
    }
}
