/*
 * Lets the player pick a stage number from 1 to nMaps before a game starts. Move keys step
 * curLevel, wrapping at both ends, and holding a key repeats the step. update writes curLevel into
 * the static CURRENT_MAP every frame, and the loading and game scenes read it from there. The A
 * key clears GameScene's static players and map, then loads the loading scene.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.ControllerManager;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class LevelSelectionScene extends BaseScene {

    Text levelSelected;
    int curLevel = 1;
    String stageLevel = "Stage ";
    /**
     * Read by LoadingScene and GameScene to know which stage was chosen.
     */
    public static int CURRENT_MAP = 1;

    Rectangle background;
    private int totalStage;

    /**
     * isChange and timer make held keys repeat. timer counts update calls, not seconds.
     */
    boolean isChange = false;
    float timer = 0;

    @Override
    public void createScene() {
        this.setBackground(new Background(0.1f, 0.1f, 0.1f));
        createBackground();
        createTextLevel();

        totalStage = ResourceManager.getInstance().nMaps;
    }

    private void createBackground() {
        background = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom);
        background.setColor(0.3f, 0.3f, 0.3f);
        this.attachChild(background);
    }

    private void createTextLevel() {
        curLevel = 1;
        CURRENT_MAP = 1;

        // Room for 20 characters, so later labels such as "Stage 10" fit.
        levelSelected = new Text(camera.getWidth() / 2, camera.getHeight() / 2,
                ResourceManager.getInstance().font, stageLevel + curLevel, 20, new TextOptions(HorizontalAlign.CENTER), vbom);
        levelSelected.setColor(0.0f, 0.0f, 0.0f);
        levelSelected.setX(camera.getWidth() / 2 - levelSelected.getWidth() / 2);
        levelSelected.setY(camera.getHeight() / 2 - levelSelected.getHeight() / 2);
        levelSelected.setScaleY(0.5f);
        // The text is a child of the background rectangle, so it is drawn above it.
        background.attachChild(levelSelected);
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_LOADING, true);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LEVELSEL;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
    }

    // Down and left select the previous stage, up and right the next one (wrapping around)
    private void changeMapWithKey(char key) {
        // Wrapping with totalStage 5: stepping back from 1 gives 5.
        if (key == OnScreenControl.LEFT || key == OnScreenControl.DOWN) {
            curLevel--;
            if (curLevel < 1)
                curLevel = totalStage;
        } else if (key == OnScreenControl.RIGHT || key == OnScreenControl.UP) {
            // Keys other than the four directions leave curLevel unchanged.
            curLevel++;
            if (curLevel > totalStage)
                curLevel = 1;
        }
    }

    @Override
    public void resetScene() {
        curLevel = 1;
        CURRENT_MAP = 1;
        // Re-read on entry, since the map editor can add a stage.
        totalStage = ResourceManager.getInstance().nMaps;
    }

    @Override
    public void update(float secondsElapsed) {

        ControllerManager contr = ControllerManager.getInstance();
        contr.Update();

        char key = contr.getMoveKey();

        if (contr.hasAKeyDown()) {
            // Start with fresh players and map
            GameScene.player1 = null;
            GameScene.player2 = null;
            GameScene.mainMap = null;

            SceneManager.getInstance().loadScene("Loading", true);
        }

        // A fresh press steps once and arms the repeat. Releasing the key disarms it. While the
        // key is held, once timer passes 10 updates (the 11th held frame), the level steps on
        // every frame.
        if (contr.hasMoveKeyDown()) {
            changeMapWithKey(key);
            isChange = true;
        } else if (!contr.isMoveKeyDown()) {
            isChange = false;
            timer = 0;
        } else {
            if (isChange) timer += 1;
            if (timer > 10) {
                changeMapWithKey(key);
            }
        }

        levelSelected.setText("Stage " + curLevel);
        // Kept in step every frame, so whichever stage is shown is the one that loads.
        CURRENT_MAP = curLevel;
    }

}
