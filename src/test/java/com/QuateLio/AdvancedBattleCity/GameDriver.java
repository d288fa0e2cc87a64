package com.QuateLio.AdvancedBattleCity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.scene.BaseScene;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager;

import java.time.Duration;

import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;

/** Starts MainActivity once and plays it through touches on its render view and the back key. */
public class GameDriver {
    public final MainActivity activity;
    public final View renderView;

    public GameDriver() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        renderView = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * For tests that call the game's classes directly: starts the app once per JVM, as it keeps
     * process-wide state, and runs no frames.
     */
    public static void launchOnce() {
        if (ResourceManager.getInstance().activity == null) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
    }

    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        renderView.dispatchTouchEvent(event);
        event.recycle();
    }

    public void down(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }
    public void move(float x, float y) { touch(MotionEvent.ACTION_MOVE, x, y); }
    public void up(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

    public void tap(float x, float y, long millis) {
        down(x, y);
        idle(millis);
        up(x, y);
    }

    /** Camera units equal view pixels here: the render view is measured to the camera's size. */
    private static float[] centre(DigitalOnScreenControl control) {
        Sprite base = control.getControlBase();
        return new float[]{control.getX() + base.getX() + base.getWidthScaled() / 2,
                control.getY() + base.getY() + base.getHeightScaled() / 2};
    }

    /** Holds the stick towards dx, dy (each -1, 0 or 1) for the given time, then lets go. */
    public void stick(int dx, int dy, long millis) {
        float[] c = centre(OnScreenControl.getInstance().getDigitalOnScreenControl());
        down(c[0] + dx * 40, c[1] + dy * 40);
        idle(millis);
        up(c[0] + dx * 40, c[1] + dy * 40);
        idle(50);
    }

    /** Presses the fire/select button a little off its centre for the given time. */
    public void button(long millis) {
        float[] c = centre(OnScreenControl.getInstance().getButtonOnScreenControl());
        down(c[0] + 30, c[1]);
        idle(millis);
        up(c[0] + 30, c[1]);
        idle(50);
    }

    /** From the start: past the splash and the menu's slide. */
    public void toMenu() {
        idle(2200);
        idle(800);
    }

    /** From the menu with its cursor on 1 PLAYER: stage selection, the chosen stage's intro, play. */
    public void startStage(int presses) {
        button(100);
        for (int i = 1; i < presses; i++) {
            stick(1, 0, 50);
        }
        button(100);
        idle(1800);
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
