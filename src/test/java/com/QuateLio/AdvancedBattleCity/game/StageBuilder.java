package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.GameDriver;
import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.Keys;
import com.QuateLio.AdvancedBattleCity.scene.GameScene;
import com.QuateLio.AdvancedBattleCity.scene.LevelSelectionScene;

/** Builds a stage from a layout of its own and plays it frame by frame, as GameScene does. */
public class StageBuilder {
    public final int[][] layout = new int[26][26];
    public Map map;
    public Player player;
    public float cell;

    public StageBuilder fill(int r0, int r1, int c0, int c1, int code) {
        for (int r = r0; r <= r1; r++) {
            for (int c = c0; c <= c1; c++) {
                layout[r][c] = code;
            }
        }
        return this;
    }

    /** Starts the stage and lets the player's tank spawn. */
    public StageBuilder start() {
        GameDriver.launchOnce();
        ResourceManager.getInstance().mapList.add(layout);
        LevelSelectionScene.CURRENT_MAP = ResourceManager.getInstance().mapList.size();
        Map.SetTimer(0);
        player = new Player(Types.TANKLEVEL.TL_3, Types.DIRECTION.DIR_UP, Defines.PLAYER_SPEED);
        player.SetLives(3);
        GameScene.player1 = player;
        map = new Map(new GameScene(), player, null);
        map.initialize();
        // No enemies of the stage's own: tests place theirs with enemy().
        map.totalEnemy = 0;
        GameScene.mainMap = map;
        cell = Defines.BLOCK_WIDTH;
        play(0, 0, false, 30);
        return this;
    }

    public void place(Tank tank, int row, int col) {
        tank.setPosition(col * cell, row * cell);
    }

    /** Frames of 20 ms with the stick and button held as given; the map's sprites animate too. */
    public void play(float stickX, float stickY, boolean button, int frames) {
        for (int i = 0; i < frames; i++) {
            Keys.frame(stickX, stickY, button);
            map.Update(0.02f);
            map.getMapEntity().onUpdate(0.02f);
        }
    }

    /** One press of the button, then frames for the bullet to fly. */
    public void fire() {
        play(0, 0, true, 1);
        play(0, 0, false, 25);
    }

    /** An enemy at the cell given, alive and held still. */
    public Enemy enemy(int slot, int row, int col, boolean bonus, Types.SHIELDLEVEL shield) {
        Enemy enemy = new Enemy(bonus, shield, Types.TANKLEVEL.TL_2, Types.DIRECTION.DIR_DOWN, Defines.ENEMY_SPEED);
        enemy.setSize(2 * cell, 2 * cell);
        enemy.setSpawnPoint(col * cell, row * cell);
        enemy.spawn(Types.DIRECTION.DIR_DOWN, Types.TANKLEVEL.TL_2);
        enemy.Stop();
        map.enemyList.set(slot, enemy);
        map.getMapEntity().attachChild(enemy.getEntity());
        enemy.attachBulletToEntity(map.getMapEntity());
        play(0, 0, false, 30);
        return enemy;
    }
}
