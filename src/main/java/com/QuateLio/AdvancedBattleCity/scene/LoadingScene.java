/*
 * Shows a stage title behind a black curtain that opens, then starts the game scene. resetScene
 * sets the curtain to full-screen height, plays the level-start sound and clears the timer. update
 * then narrows the curtain toward the vertical middle. Once it is gone, update waits one more
 * second before loading the game scene.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.MusicManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class LoadingScene extends BaseScene {

    int curLevel;
    Text levelSelected;
    Rectangle background;
    Rectangle layer;

    boolean isChange = false;
    float timer = 0;

    @Override
    public void createScene() {
        createBackground();
        createTextLevel();
    }

    private void createBackground() {
        background = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom);
        background.setColor(0.3f, 0.3f, 0.3f);
        // These z-indices set the stacking order of the gray background, with its stage text, and
        // the black layer.
        background.setZIndex(3);
        this.attachChild(background);

        layer = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom);
        layer.setColor(0.0f, 0.0f, 0.0f);
        this.attachChild(layer);
        layer.setZIndex(2);
    }

    private void createTextLevel() {
        // The label is refreshed again in every update, so it still matches if CURRENT_MAP changes
        // after this scene is created.
        curLevel = LevelSelectionScene.CURRENT_MAP;

        // Room for 20 characters, so later labels such as "Stage 10" fit.
        levelSelected = new Text(camera.getWidth() / 2, camera.getHeight() / 2,
                ResourceManager.getInstance().font, "Stage " + curLevel, 20, new TextOptions(HorizontalAlign.CENTER), vbom);
        levelSelected.setColor(0.0f, 0.0f, 0.0f);
        levelSelected.setX(camera.getWidth() / 2 - levelSelected.getWidth() / 2);
        levelSelected.setY(camera.getHeight() / 2 - levelSelected.getHeight() / 2);
        levelSelected.setScaleY(0.5f);
        background.attachChild(levelSelected);
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void resetScene() {
        // Restores the full-screen curtain so the opening runs again on each entry.
        layer.setY(0);
        layer.setHeight(camera.getHeight());
        MusicManager.play(Types.SOUND.SND_LEVELSTARTING);
        timer = 0;
    }

    @Override
    public void update(float secondsElapsed) {
        // Each frame the top edge moves down 10 units and the height shrinks by 20, so the curtain
        // closes from both sides. For example, with a camera height of 480 it is gone after 24
        // frames.
        if (layer.getY() < camera.getHeight() / 2) {
            layer.setY(layer.getY() + 10);
            layer.setHeight(camera.getHeight() - layer.getY() * 2);
        } else {
            layer.setHeight(0);
            // Timed in seconds after the curtain is gone: the game scene loads once more than 1
            // second has passed.
            timer += secondsElapsed;

            if (timer > 1) {
                SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_GAME, true);
            }

        }

        curLevel = LevelSelectionScene.CURRENT_MAP;
        levelSelected.setText("Stage " + curLevel);
    }

}
