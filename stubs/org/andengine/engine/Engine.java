// Stand-in for AndEngine (not the engine's code): no renderer and no thread. start() runs frames on
// the main Looper about every 16 ms; each frame hands the seconds since the last one to the scene,
// then to the camera's HUD. Touches from the render view are scaled to camera units, one TouchEvent
// per pointer, and offered to the HUD first, then to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final long FRAME_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    /**
     * Frames run on the main Looper here, whereas AndEngine runs its updates on its own update
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastFrameMillis) / 1000f;
            mLastFrameMillis = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public EngineOptions getEngineOptions() { return mEngineOptions; }
    public Camera getCamera() { return mEngineOptions.getCamera(); }
    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    /**
     * Both audio managers always exist here, whatever the audio options say; AndEngine creates
     * them only when those options ask for them, and its getters throw IllegalStateException
     * otherwise.
     */
    public MusicManager getMusicManager() { return mMusicManager; }
    public SoundManager getSoundManager() { return mSoundManager; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
    public boolean isRunning() { return mRunning; }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    protected void onUpdate(float pSecondsElapsed) {
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        if (getCamera().getHUD() != null) {
            getCamera().getHUD().onUpdate(pSecondsElapsed);
        }
    }

    /** Called by the render view with its own touch; coordinates are scaled from view pixels. */
    public boolean onTouch(View pView, MotionEvent pEvent) {
        float scaleX = getCamera().getWidth() / pView.getWidth();
        float scaleY = getCamera().getHeight() / pView.getHeight();
        int action;
        switch (pEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = TouchEvent.ACTION_CANCEL;
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < pEvent.getPointerCount(); i++) {
                    dispatch(new TouchEvent(pEvent.getX(i) * scaleX, pEvent.getY(i) * scaleY, TouchEvent.ACTION_MOVE, pEvent.getPointerId(i)));
                }
                return true;
            default:
                return false;
        }
        int index = pEvent.getActionIndex();
        dispatch(new TouchEvent(pEvent.getX(index) * scaleX, pEvent.getY(index) * scaleY, action, pEvent.getPointerId(index)));
        return true;
    }

    private void dispatch(TouchEvent pTouchEvent) {
        Scene hud = getCamera().getHUD();
        if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
            return;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(pTouchEvent);
        }
    }
}
