/*
 * Common base for every scene: it copies the engine, activity, vertex buffer manager and camera
 * from the ResourceManager singleton and then calls the subclass's createScene. Each frame it
 * forwards the elapsed time to the subclass's update, after the engine's own child updates.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.MainActivity;
import com.QuateLio.AdvancedBattleCity.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    public static final int UPDATE_DELAY = 0;
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------
    protected ResourceManager resourcesManager;

    protected Engine engine;

    protected MainActivity activity;

    protected VertexBufferObjectManager vbom;

    protected Camera camera;


    protected int updateSpeed = UPDATE_DELAY;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public BaseScene()
    {
        resourcesManager = ResourceManager.getInstance();
        engine = resourcesManager.engine;
        activity = resourcesManager.activity;
        vbom = resourcesManager.vbo;
        camera = resourcesManager.camera;
        // createScene runs inside this constructor, before the subclass's own field initializers.
        // Subclass fields are still at their defaults while it runs, and a field with an
        // initializer is set after createScene and would overwrite any value createScene gave it.
        createScene();
        System.out.println("LogBaseScene");
    }

    // ---------------------------------------------
    // ABSTRACTION
    // ---------------------------------------------

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // super runs first, so attached entities update before the subclass logic each frame.
        super.onManagedUpdate(pSecondsElapsed);
        update(pSecondsElapsed);
    }

    public abstract void update(float pSecondsElapsed);

    public abstract void resetScene();


}
