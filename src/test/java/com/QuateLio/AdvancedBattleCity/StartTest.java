/*
 * Boots MainActivity on an 800 by 480 screen and checks what start-up builds before any frame
 * runs: camera size, map list, on-screen controls and a 50-pixel banner. It then advances the main
 * looper to see the splash give way to the menu.
 */
package com.QuateLio.AdvancedBattleCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1 and 2: the start sets up camera, maps, controls and ad, shows the splash, then the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {
    @Test
    public void startsOnSplashThenShowsMenu() {
        GameDriver game = new GameDriver();
        ResourceManager rm = ResourceManager.getInstance();

        assertEquals(800, rm.camera.getWidth(), 0.01);
        // 480 minus the 50-pixel banner gives 430, which is also the render view's height checked
        // below.
        assertEquals(480 - 50, rm.camera.getHeight(), 0.01);
        assertEquals(3, rm.nMaps);
        assertEquals(3, rm.mapList.size());
        // The HUD is the digital stick itself, and the fire button hangs off it as its child
        // scene, so both controls are drawn together.
        assertSame(OnScreenControl.getInstance().getDigitalOnScreenControl(), rm.camera.getHUD());
        assertSame(OnScreenControl.getInstance().getButtonOnScreenControl(),
                OnScreenControl.getInstance().getDigitalOnScreenControl().getChildScene());
        android.view.ViewGroup frame = (android.view.ViewGroup) game.renderView.getParent();
        assertTrue(frame.getChildAt(1) instanceof AdView);
        assertEquals(50, frame.getChildAt(1).getHeight());
        assertEquals(430, game.renderView.getHeight());
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentSceneType());

        // At 1500 ms the splash still shows; by 2200 ms the menu is up, the same wait
        // GameDriver.toMenu uses.
        game.idle(1500);
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentSceneType());
        game.idle(700);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
    }
}
