/*
 * Runs one stage of the tank game and draws the panels on each side of the map. resetScene calls
 * initialize, which builds the players, the Map, the overlay texts and both side panels; update
 * then drives the stage each frame. State is shared through static fields: LevelSelectionScene
 * nulls player1, player2 and mainMap before a new game, and CURRENT_MAP supplies the stage number
 * shown here. update checks for a win or loss, handles pausing and steps the map. After a win or
 * loss it waits timeToPoint seconds, then loads the point scene.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.ControllerManager;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.Defines;
import com.QuateLio.AdvancedBattleCity.game.Map;
import com.QuateLio.AdvancedBattleCity.game.Player;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.sprite.Button;
import com.QuateLio.AdvancedBattleCity.sprite.Label;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class GameScene extends BaseScene {

    // UI
    Button btnPause;
    NaturalSprite p1Sprite, p2Sprite;
    NaturalSprite spritePause;
    NaturalSprite flagSprite;
    Text gameOverText;
    Text pauseText;
    Label p1Text;
    Label p2Text;

    Label sttText;

    // Layer of 2 left & right
    Entity leftBack;
    Entity rightBack;
    float leftWidth;
    float rightWidth;

    // Exists enemy
    List<NaturalSprite> listEnemyExist;

    float timeToPoint = 0;

    /**
     * Static fields outlive this scene instance, so the players carry over from one stage to the
     * next.
     */
    public static boolean TWO_PLAYER_MODE;
    public static boolean isWin, isLose;

    // game stuff
    public static Map mainMap;
    public static Player player1, player2;

    public boolean isPause = false;

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public void createScene() {
        setBackground(new Background(new Color(0.2f, 0.2f, 0.2f)));
    }

    @Override
    public void disposeScene() {
        // Puts the camera back at the view center before another scene is shown.
        camera.setCenter(ResourceManager.ViewWidth / 2f, ResourceManager.ViewHeight / 2f);
    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
    }

    @Override
    public void onBackKeyPressed() {

        // The game stays paused while the dialog is open, so the map stops updating behind it. It
        // resumes only if the player answers no.
        isPause = true;
        new AlertDialog.Builder(
                ResourceManager.getInstance().activity)
                .setTitle("Advanced Battle City Tank")
                .setMessage("Are you sure you want to exit this stage?")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                SceneManager.getInstance().loadScene("MainMenu", true);
                            }
                        })
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                                isPause = false;
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * resetScene calls this for every stage. detachChildren drops the previous stage's entities,
     * and clearTouchAreas its pause button, before new ones are attached.
     */
    public void initialize() {
        // Nothing from the old stage may survive. Without these two calls, panels, texts and pause
        // buttons would pile up on every reset.
        this.detachChildren();
        this.clearTouchAreas();
        // Delay before switching to the point scene after a win or loss
        timeToPoint = 2f;

        // Init this first
        initGamePlay();
        initGameText();

        // Both panel widths depend on mainMap, so initGamePlay must run first. The right width
        // treats the map as ViewHeight wide. For example, with view 800x480 and map x 160,
        // rightWidth is 800 - (160 + 480) = 160, and the right panel starts at x 640.
        leftWidth = mainMap.getMapEntity().getX();
        rightWidth = ResourceManager.ViewWidth - (leftWidth + ResourceManager.ViewHeight);

        leftBack = new Entity(0, 0);
        rightBack = new Entity(ResourceManager.ViewWidth - rightWidth, 0);

        initLeftEntity();
        initRightEntity();

        this.attachChild(leftBack);
        this.attachChild(rightBack);
    }

    /**
     * Draws one icon for each enemy still waiting to spawn. update later hides the trailing icons
     * as that count falls.
     */
    private void initRightEntity() {
        int enemyExists = mainMap.getExistsEnemy();
        listEnemyExist = new ArrayList<>();

        Entity listenemy = new Entity(rightWidth * 5 / 16, 20);

        for (int i = 0; i < enemyExists; i++) {
            // The icons form a grid three columns wide. Each cell is rightWidth/8 in size with a 5
            // px gap, so with index 4 the icon sits at row 1, column 1.
            int row = i / 3;
            int col = i % 3;
            NaturalSprite spr = new NaturalSprite(col * (rightWidth / 8 + 5), row * (rightWidth / 8 + 5), rightWidth / 8,
                    rightWidth / 8, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);

            spr.addFrame("Active", new int[]{36});
            spr.animating("Active");
            listEnemyExist.add(spr);
            spr.detachSelf();
            listenemy.attachChild(spr);
        }

        rightBack.attachChild(listenemy);
    }

    private void initLeftEntity() {

        btnPause = new Button("PAUSE", leftWidth / 3, leftWidth / 10, leftWidth / 5, leftWidth / 5);
        // Action-down binding keeps the rest of a touch on the pause button once it goes down
        // there. clearTouchAreas in initialize removes the registration for the next stage.
        this.registerTouchArea(btnPause);
        this.setTouchAreaBindingOnActionDownEnabled(true);

        spritePause = new NaturalSprite(0, 0, 10, 10, ResourceManager.getInstance().utils_region,
                ResourceManager.getInstance().vbo);
        // update switches between these two frames: "Play" while paused and "Pause" while running.
        spritePause.addFrame("Pause", new int[]{0});
        spritePause.addFrame("Play", new int[]{1});

        btnPause.setBackground(spritePause);

        //  P1 info
        Entity p1Entity = new Entity(ResourceManager.ScreenPadding, leftWidth * 5 / 15);

        // Label IP
        Label p1Label = new Label(0, 0, leftWidth / 6, leftWidth / 6,
                ResourceManager.getInstance().font, "IP", vbom);

        // P1
        p1Sprite = new NaturalSprite(0, leftWidth / 4, leftWidth / 6, leftWidth / 8,
                ResourceManager.getInstance().graphic_region, vbom);
        p1Sprite.addFrame("Active", new int[]{37});
        p1Sprite.animating("Active");

        p1Text = new Label(leftWidth / 4, leftWidth / 4, leftWidth / 6, leftWidth / 8,
                ResourceManager.getInstance().font, "0", vbom);

        p1Entity.attachChild(p1Sprite);
        p1Entity.attachChild(p1Label);
        p1Entity.attachChild(p1Text);

        //  P2 info (hidden)
        Entity p2Entity = new Entity(20, p1Entity.getY() + p1Sprite.getY() + p1Sprite.getHeight() + leftWidth / 10);

        // Label IIP
        Label p2Label = new Label(0, 0, leftWidth / 5, leftWidth / 8,
                ResourceManager.getInstance().font, "IIP", vbom);

        // P2
        p2Sprite = new NaturalSprite(0, leftWidth / 8 + 10, leftWidth / 6, leftWidth / 8,
                ResourceManager.getInstance().graphic_region, vbom);
        p2Sprite.addFrame("Active", new int[]{37});
        p2Sprite.animating("Active");

        p2Text = new Label(leftWidth / 6, leftWidth / 8 + 10, leftWidth / 6, leftWidth / 8,
                ResourceManager.getInstance().font, "0", vbom);

        p2Entity.attachChild(p2Sprite);
        p2Entity.attachChild(p2Label);
        p2Entity.attachChild(p2Text);

        // The player 2 panel is built but never shown. The flag panel below uses the same y
        // offset, so it takes that slot.
        p2Entity.setVisible(false);

        // FLAG SPRITE
        Entity flagEntity = new Entity(ResourceManager.ScreenPadding, p1Entity.getY() + p1Sprite.getY() + p1Sprite.getHeight() + leftWidth / 10);
        flagSprite = new NaturalSprite(0, 0, leftWidth * 2 / 6, leftWidth / 6,
                ResourceManager.getInstance().graphic_region, vbom);
        flagSprite.addFrame("Active", new int[]{26});
        flagSprite.animating("Active");

        // THE STT TEXT
        sttText = new Label(ResourceManager.ScreenPadding * 1.1f + flagSprite.getWidthScaled(), flagSprite.getScaleY(), leftWidth / 6, leftWidth / 6,
               ResourceManager.getInstance().font, String.valueOf(LevelSelectionScene.CURRENT_MAP), vbom);

        flagEntity.attachChild(flagSprite);
        flagEntity.attachChild(sttText);

        leftBack.attachChild(btnPause);
        leftBack.attachChild(p1Entity);
        leftBack.attachChild(flagEntity);
        leftBack.attachChild(p2Entity);

    }

    private void initGameText() {

        TextOptions textOption = new TextOptions(HorizontalAlign.LEFT);
        // Starts at y = camera height, off the bottom edge. On a loss, update moves it up 3 units
        // each frame until it reaches the middle.
        gameOverText = new Text(0, camera.getHeight(),
                ResourceManager.getInstance().font, "GAME OVER", textOption, vbom);
        gameOverText.setScaleX(1.5f);
        gameOverText.setScaleY(1.5f);
        gameOverText.setColor(0.8f, 0.3f, 0.2f);
        gameOverText.setX(camera.getWidth() / 2 - gameOverText.getWidth() / 2);

        pauseText = new Text(0, 0,
                ResourceManager.getInstance().font, "PAUSE", textOption, vbom);
        pauseText.setColor(0.8f, 0.3f, 0.2f);
        pauseText.setX(camera.getWidth() / 2 - pauseText.getWidthScaled() / 2);
        pauseText.setY(camera.getHeight() / 2 - pauseText.getHeight() / 2);
        pauseText.setScale(1.5f);

        this.attachChild(gameOverText);
        // Both texts are attached hidden. update decides when they appear.
        gameOverText.setVisible(false);

        this.attachChild(pauseText);
        pauseText.setVisible(false);

    }

    private void initGamePlay() {
        // On the first stage each player starts with 3 lives. On later stages the previous Player
        // is cloned and gains one extra life. LevelSelectionScene nulls these fields so that a new
        // game starts from 3 again.
        if (player1 == null) {
            player1 = new Player(Types.TANKLEVEL.TL_3, Types.DIRECTION.DIR_UP, Defines.PLAYER_SPEED);
            player1.SetLives(3);
        } else {
            player1 = player1.clone();
            player1.AddLives(1);
        }

        if (player2 == null) {
            player2 = new Player(Types.TANKLEVEL.TL_3, Types.DIRECTION.DIR_UP, Defines.PLAYER_SPEED);
            player2.SetLives(3);
        } else {
            player2 = player2.clone();
            player2.AddLives(1);
        }

        // The map gets both players and this scene, and must be initialized before initialize
        // reads its entity position and enemy count.
        mainMap = new Map(this, player1, player2);
        mainMap.initialize();

        isWin = false;
        isLose = false;
        isPause = false;
    }

    @Override
    public void resetScene() {
        this.initialize();
    }

    @Override
    public void update(float secondsElapsed) {

        ControllerManager contr = ControllerManager.getInstance();

        if (updateSpeed < 0) {
            updateSpeed++;
            return;
        }

        updateSpeed = 0;
        // Both flags are cleared every frame and worked out again from the map state below.
        isWin = false;
        isLose = false;

        int existsEnemy = mainMap.getExistsEnemy();
        int remainEnemy = mainMap.getOnGameEnemy();
        boolean eagleAlive = mainMap.isEagleAlive();

        // A win needs both counts to reach zero: enemies waiting and enemies on the field.
        if (!isLose && existsEnemy + remainEnemy <= 0) {
            isWin = true;
        }

        if (!isWin && !isLose) {
            // A loss is checked only when the stage isn't won. It comes from player 1 losing or
            // the eagle being destroyed.
            if (player1.isLose()) {
                isLose = true;
            }

            if (!eagleAlive) {
                isLose = true;
            }
        }

        if (isLose) {
            player1.Stop();
            gameOverText.setVisible(true);

            // The text first slides up to the screen middle. Only then does the 2-second countdown
            // run, so the point scene appears after the slide plus 2 seconds.
            if (gameOverText.getY() > camera.getHeight() / 2) {
                gameOverText.setY(gameOverText.getY() - 3);
            } else {
                timeToPoint -= secondsElapsed;
                if (timeToPoint <= 0) {
                    SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_POINT, true);
                }
            }
        } else if (isWin) {
            // On a win, the countdown starts at once, while sound and input keep updating.
            timeToPoint -= secondsElapsed;

            SoundManager.update();
            contr.Update();

            if (timeToPoint <= 0) {
                SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_POINT, true);
            }
        } else {
            SoundManager.update();
            contr.Update();
        }

        btnPause.Update(secondsElapsed);

        // Pausing can only be toggled while the outcome is still open.
        if (btnPause.hasTouchDown() && !isWin && !isLose) {
            isPause = !isPause;
            SoundManager.play(Types.SOUND.SND_PAUSE);
        }

        if (isPause) {
            spritePause.animating("Play");
            timePause += secondsElapsed;
            // Blinks the PAUSE text: it is shown when timePause's whole seconds are even. So it is
            // visible for 0 to 1 s, hidden for 1 to 2 s, and so on.
            if ((int) (timePause) % 2 == 0) {
                pauseText.setVisible(true);
            } else {
                pauseText.setVisible(false);
            }

        } else {
            spritePause.animating("Pause");
            // The map only advances while unpaused. This still holds during the win or loss delay.
            mainMap.Update(secondsElapsed);
            pauseText.setVisible(false);
        }

        // Update Enemy exists
        int size = listEnemyExist.size();
        for (int i = 0; i < size; i++) {
            NaturalSprite sprite = listEnemyExist.get(i);

            // Icons past the current count are hidden. For example, with 20 icons and 17 enemies
            // waiting, indices 17 to 19 are hidden. Hidden icons stay hidden until the next
            // initialize.
            if (i >= existsEnemy) {
                sprite.setVisible(false);
            }
            sprite.Update(secondsElapsed);
        }

        // Only player 1's lives are shown.
        p1Text.setText(String.valueOf(player1.GetLives()));
        p1Sprite.Update(secondsElapsed);
        p2Sprite.Update(secondsElapsed);

        flagSprite.Update(secondsElapsed);
    }

    float timePause = 0;

}
