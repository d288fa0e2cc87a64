/*
 * Builds one level of a grid-based tank battle and runs its per-frame simulation. initialize must
 * run before Update: it derives block, tank and bullet sizes from the view height and the grid
 * size held by ResourceManager, creates the black map rectangle that every sprite is attached to,
 * and copies the level's block codes into mapStage. It also creates a natural object in mapNatural
 * and natureList for each positive code outside the cleared spawn cells and the eagle area. Each
 * Update advances a shared static timer, updates the naturals, fills or refills the enemy slots,
 * moves every tank through calculateMove, and then resolves bonuses, bullets and block damage in
 * handleCollisions. The grid arrays are indexed [row][column], while enemyList and m_afKillTime
 * share the same slot index.
 */
package com.QuateLio.AdvancedBattleCity.game;

import android.graphics.PointF;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.natural.BaseNatural;
import com.QuateLio.AdvancedBattleCity.game.natural.BonusNatural;
import com.QuateLio.AdvancedBattleCity.game.natural.BrickNatual;
import com.QuateLio.AdvancedBattleCity.game.natural.EagleBoss;
import com.QuateLio.AdvancedBattleCity.game.natural.TypeNatural;
import com.QuateLio.AdvancedBattleCity.scene.BaseScene;
import com.QuateLio.AdvancedBattleCity.scene.LevelSelectionScene;
import com.QuateLio.AdvancedBattleCity.sprite.BaseTank;
import com.QuateLio.AdvancedBattleCity.utils.MathUtils;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Owns the grid state, the enemy slots, the eagle and the bonus area. All of their entities hang
 * under mapBack, so their coordinates run from 0 to backWidth and backHeight inside the map.
 */
public class Map {

    /**
     * The tank that initialize places and attaches, and that Update moves first each frame.
     * initialize also assigns it back into player1.
     */
    Player myTank, player1, player2;
    /**
     * One entry per enemy slot. initialize fills it with nEnemy nulls; Update replaces a null with
     * a new Enemy the first time the slot spawns, and reuses that same object for every later
     * respawn.
     */
    List<Enemy> enemyList = new ArrayList<Enemy>();
    /**
     * Enemies still to be brought onto the field. Every first spawn and every respawn takes one
     * from it, and Update stops spawning for all slots once it reaches 0.
     */
    protected int totalEnemy;
    /**
     * onEnemy is how many slots the loops scan, and nEnemy is how many slots initialize creates.
     * Update calls enemyList.get(i) for every i below onEnemy, so onEnemy must not exceed nEnemy;
     * both start at 4.
     */
    int onEnemy, nEnemy;
    /**
     * Block code per cell, copied from the level model. checkMapStageOnAlive later overwrites a
     * cell with 0 when no live natural object stands there.
     */
    int[][] mapStage;
    /**
     * Natural object per cell, or null where the code was not positive or where the cell was
     * cleared or belongs to the eagle. The bullet code reads this array to find the blocks a
     * bullet can damage.
     */
    BaseNatural[][] mapNatural;
    EagleBoss eagleBoss;
    BonusNatural bonusArea;
    /**
     * The map is square and as tall as the view. miniSizeW and miniSizeH are the pixel size of one
     * grid cell, and backX centres the map horizontally.
     */
    float backWidth, backHeight, miniSizeW, miniSizeH, backX, backY;
    VertexBufferObjectManager vbom;
    LabelScoreFactory lblScoreFactory = new LabelScoreFactory();
    Rectangle mapBack;
    BaseScene parentScene;
    /**
     * X positions where enemies appear: 0, 6 and 12 tank widths. A tank is two blocks wide, so
     * these are columns 0, 12 and 24, the left edges of the cells that initialize empties in rows
     * 0 and 1.
     */
    List<Float> startPos = new ArrayList<Float>();
    /**
     * Per slot, the timer value from which the respawn delay is counted. Its length of 4 must
     * cover onEnemy, because Update and handleCollisions index it by slot.
     */
    float[] m_afKillTime;
    float m_fLastKill;

    /**
     * Only stores references and counts. The grid, the sizes and mapBack do not exist until
     * initialize runs. m_afKillTime starts at zeros, so the respawn delay for a slot is first
     * measured from time zero.
     */
    public Map(BaseScene parent, Player player1, Player player2) {
        parentScene = parent;
        this.player1 = player1;
        this.player2 = player2;

        myTank = player1;
        totalEnemy = 20;
        onEnemy = 4;
        nEnemy = 4;
        m_afKillTime = new float[4];
    }

    /**
     * mapBack is only assigned in initialize, so this must not be called before it.
     */
    public void detachPlayer(){
        if(player1 != null){
            mapBack.detachChild(player1.getEntity());
        }
    }
    /**
     * Order matters here. The sizes in Defines and mapBack must exist before addEagle and
     * addNature use them, and eagleBoss must exist before the grid loop reads its location.
     */
    public void initialize() {
        vbom = ResourceManager.getInstance().vbo;
        int maxRow = ResourceManager.getInstance().nRows;
        int maxCol = ResourceManager.getInstance().nCols;

        // Both sides use the view height. For example, a 780 pixel tall view with 26 columns and
        // 26 rows gives 30 by 30 pixel cells.
        backHeight = backWidth = ResourceManager.ViewHeight;
        miniSizeW = backWidth / maxCol;
        miniSizeH = backHeight / maxRow;
        this.backWidth = ResourceManager.ViewHeight;
        this.backHeight = ResourceManager.ViewHeight;
        // These static sizes are what calculateMove, checkMove and handleCollisions read, so
        // Update must not run before they are set here.
        Defines.BLOCK_WIDTH = miniSizeW;
        Defines.BLOCK_WIDTH_DIV_2 = Defines.BLOCK_WIDTH / 2f;
        Defines.BLOCK_HEIGHT = miniSizeH;
        Defines.BLOCK_HEIGHT_DIV_2 = Defines.BLOCK_HEIGHT / 2f;
        Defines.HUD_TOP_HEIGHT = 0;
        Defines.MAP_WIDTH = backWidth;
        Defines.MAP_HEIGHT = backHeight;
        // Centres the square map. For example, a 1280 by 720 view gives a 720 pixel map starting
        // at x = 280.
        backX = (ResourceManager.ViewWidth - Defines.MAP_WIDTH)/2;
        backY = 0;
        // A tank covers 2 by 2 cells, and a bullet is a quarter of a tank on each side, which is
        // half a cell.
        Defines.TANK_WIDTH = Defines.BLOCK_WIDTH * 2;
        Defines.TANK_HEIGHT = Defines.BLOCK_HEIGHT * 2;
        Defines.PLAYER_WIDTH_DIV_2 = Defines.TANK_WIDTH / 2f;
        Defines.PLAYER_HEIGHT_DIV_2 = Defines.TANK_HEIGHT / 2f;
        Defines.BULLET_WIDTH = Defines.TANK_WIDTH / 4f;
        Defines.BULLET_WIDTH_DIV_2 = Defines.TANK_WIDTH / 8f;
        Defines.BULLET_HEIGHT = Defines.TANK_HEIGHT / 4f;
        Defines.BULLET_HEIGHT_DIV_2 = Defines.TANK_HEIGHT / 8f;

        // set player position
        PointF recP0 = MathUtils.getPositionInGrid(12,
                4, Defines.BLOCK_WIDTH * 2, Defines.BLOCK_HEIGHT * 2);
        myTank.setPosition(recP0.x, recP0.y);
        myTank.setSize(Defines.BLOCK_WIDTH * 2, Defines.BLOCK_HEIGHT * 2);

        // Children of this rectangle are positioned in its local space, which is why every bound
        // test in this class uses 0 to backWidth and 0 to backHeight rather than screen
        // coordinates.
        mapBack = new Rectangle(backX, this.backY,
                this.backWidth, this.backHeight, vbom);
        mapBack.setColor(0, 0, 0);
        this.parentScene.attachChild(mapBack);
        mapBack.attachChild(myTank.getEntity());

        // Init/read mapModel
        int currentMapIndex = LevelSelectionScene.CURRENT_MAP - 1;
        int[][] mapModel = ResourceManager.getInstance().mapList.get(currentMapIndex);
        mapStage = new int[maxRow][maxCol];
        // The array's runtime element type is TypeNatural, so storing any other BaseNatural
        // subtype in it would throw. addNature only ever returns a TypeNatural or null.
        mapNatural = new TypeNatural[maxRow][maxCol];

        // Must come before the grid loop, which tests each cell against eagleBoss.locationRow,
        // locationCol, sizeRow and sizeCol.
        addEagle();

        for (int l = 0; l < maxRow; l++) {
            for (int c = 0; c < maxCol; c++) {
                mapStage[l][c] = mapModel[l][c];
                mapNatural[l][c] = null;

                // Rows 0 and 1 at columns 0 to 1, 12 to 13 and 24 to 25 are the three enemy entry
                // cells that match startPos. They are forced empty, and mapNatural stays null
                // there.
                if (l < 2 && ((c >= 0 && c <= 1) || (c >= 12 && c <= 13) || (c >= 24 && c <= 25))) {
                    mapStage[l][c] = Types.BLOCK_TYPE.BT_EMPTY.getValue();
                } else if (l > 23 && ((c >= 8 && c <= 9) || (c >= 16 && c <= 17))) {
                    mapStage[l][c] = Types.BLOCK_TYPE.BT_EMPTY.getValue();
                }else {
                    // eagle boss area here
                    if (l >= eagleBoss.locationRow && l <= eagleBoss.locationRow + eagleBoss.sizeRow - 1
                            && c >= eagleBoss.locationCol && c <= eagleBoss.locationCol + eagleBoss.sizeCol - 1) {
                        // Cal gate
                        if(l >=24 && l<=25 && c>=12&&c<=13){
                            mapStage[l][c] = Types.BLOCK_TYPE.BT_EAGLE.getValue();
                        }else{
                            mapStage[l][c] = Types.BLOCK_TYPE.BT_BRICK.getValue();
                        }
                    } else {
                        // Converts the code into a sprite. A code of 0 or below leaves this cell
                        // null.
                        mapNatural[l][c] = addNature(mapStage[l][c], l, c);
                    }

                }
            }
        }
        // The respawn point is the grid position computed above.
        myTank.setSpawnPoint(myTank.getX(), myTank.getY());

        // With this false, calculateMove skips player2 when testing tank against tank.
        m_b2PlayerMode = false;

        player1 = myTank;
        myTank.attachBulletToEntity(this.mapBack);

        startPos.add(Defines.TANK_WIDTH * 0);
        startPos.add(Defines.TANK_WIDTH * 6);
        startPos.add(Defines.TANK_WIDTH * 12);


        // Pre-sizing with nulls lets Update use get and set by slot index before any enemy exists.
        for(int i = 0; i< nEnemy;i++){
            enemyList.add(null);
        }

        // bonus area
        bonusArea = new BonusNatural(0, 0, Defines.TANK_WIDTH, Defines.TANK_HEIGHT);
        bonusArea.attachToEntity(mapBack);
        bonusArea.randomArea();

        bonusArea.setType(Types.BONUS_TYPE.BONUS_NONE);

    }

    /**
     * Places the eagle at row 24, column 12, spanning 2 by 2 cells (radius 1 doubled). Adding it
     * to natureList makes Update animate it each frame and makes checkMove treat it as an
     * obstacle. It attaches to mapBack, so it needs initialize to have created that rectangle
     * first.
     */
    private void addEagle() {
        int row = 24, col = 12;
        int radius = 1;
        eagleBoss = new EagleBoss(row, col, radius * 2, radius * 2, miniSizeW, miniSizeH);
        natureList.add(eagleBoss);
        eagleBoss.attachToEntity(mapBack);
    }

    /**
     * Timer value of the most recent spawn or respawn. An empty slot may only spawn once
     * SPAWN_INTERVAL has passed since then.
     */
    float spawnOldTime = 0;
    /**
     * Every natural created, plus the eagle. Update updates all of them, and checkMove tests tanks
     * against all of them.
     */
    List<BaseNatural> natureList = new ArrayList<BaseNatural>();

    /**
     * Converts a grid cell to pixels. For example, row 3, column 5 with 30 pixel cells gives x =
     * 150 and y = 90.
     */
    private BaseNatural addNature(int kind, int i, int j) {
        return addNature(kind, j * miniSizeW, i * miniSizeH, miniSizeW,
                miniSizeH);
    }

    /**
     * Code 1 makes a brick, and any code above 1 makes a plain TypeNatural carrying that code. The
     * object is registered in natureList and attached to mapBack; for a code of 0 or below,
     * nothing is created and null is returned.
     */
    private BaseNatural addNature(int kind, float x, float y, float w, float h) {
        TypeNatural newNatural = null;
        if (kind > 1) {
            newNatural = new TypeNatural(x, y, w, h);
        } else if (kind == 1) {
            newNatural = new BrickNatual(x, y, w, h);
        }
        if (newNatural != null) {
            newNatural.setType(kind);
            natureList.add(newNatural);
            newNatural.attachToEntity(mapBack);
        }
        return newNatural;
    }

    private boolean m_b2PlayerMode;
    /**
     * Accumulated game time, static so it is shared by every Map and read through Tank.SetTimer.
     * Spawn times and kill times are compared against it. Neither the constructor nor initialize
     * resets it; only SetTimer does.
     */
    static float m_pfTimer = 0.0f;

    /**
     * Runs one frame in a fixed order: advance the timer, update the naturals, spawn enemies,
     * spawn players, move the tanks, resolve collisions, then update the bonus and the score
     * labels.
     */
    public void Update(float pfDeltaTimer) {
        m_pfTimer += pfDeltaTimer;
        Tank.SetTimer(m_pfTimer);
        // Update natural first
        int nNatural = natureList.size();
        for (int i = 0; i < nNatural; i++) {
            BaseNatural nat = natureList.get(i);
            nat.update(pfDeltaTimer);
        }

        // spawn enemy
        for (int i = 0; i < onEnemy; i++) {
            Enemy aEnemy = enemyList.get(i);
            // Once no enemies are left, the loop stops for all remaining slots, so neither
            // spawning nor respawning happens.
            if (totalEnemy <= 0)
                break;

            if (aEnemy == null) {
                float timeSpawn = m_pfTimer - this.spawnOldTime;
                // Uses break rather than continue, so later slots are not checked this frame
                // either. This spaces new enemies at least one interval apart; with spawnOldTime
                // at 0, slot 0 can fill at time SPAWN_INTERVAL at the earliest and slot 1 one
                // interval after that.
                if (timeSpawn < Defines.SPAWN_INTERVAL) {
                    break;
                }
                // The enemy carries a bonus when (int) rand() leaves a remainder of 1 modulo 2.
                // Shield level and tank level are each rand() % 4 + 1, which gives 1 to 4 for a
                // non-negative rand().
                boolean hasBonus = ((int) MathUtils.rand() % 2) > 0;
                aEnemy = new Enemy(hasBonus,Types.SHIELDLEVEL.getValue((int) (MathUtils.rand() % 4F + 1F)),
                        Types.TANKLEVEL.getValue((int)(MathUtils.rand() % 4F + 1F)), Types.DIRECTION.DIR_DOWN,
                        Defines.ENEMY_SPEED );
                if (hasBonus)
                    bonusArea.setType(Types.BONUS_TYPE.BONUS_NONE);

                aEnemy.setPosition(100, 0);
                aEnemy.setSize(Defines.BLOCK_WIDTH * 2, Defines.BLOCK_HEIGHT * 2);
                // Picks one of the three startPos columns.
                int nStart = ((int) MathUtils.rand()) % 3;
                aEnemy.setSpawnPoint(startPos.get(nStart), 0);
                enemyList.set(i, aEnemy);

                aEnemy.spawn(aEnemy.GetDirection(), aEnemy.GetTankLevel());
                totalEnemy--;

                // The tank and its bullets join mapBack so they are drawn and measured in map
                // coordinates.
                mapBack.attachChild(aEnemy.getEntity());
                aEnemy.attachBulletToEntity(mapBack);
                spawnOldTime = m_pfTimer;
            }

            // A slot is reused only when its enemy is dead, not spawning, and at least
            // SPAWN_INTERVAL has passed since m_afKillTime for that slot. Bonus, shield, level and
            // entry column are all rolled again.
            if (aEnemy != null) {
                float timeSpawn = m_pfTimer - m_afKillTime[i];
                if (timeSpawn >= Defines.SPAWN_INTERVAL && !aEnemy.isAlive() && !aEnemy.GetIsSpawning()) {
                    boolean hasBonus = ((int) MathUtils.rand() % 2) > 0;
                    aEnemy.setHasBonus(hasBonus);
                    aEnemy.setShieldLevel(Types.SHIELDLEVEL.getValue((int) (MathUtils.rand() % 4F + 1F)));
                    Types.TANKLEVEL tlevel = Types.TANKLEVEL.getValue((int) (MathUtils.rand() % 4F + 1F));
                    aEnemy.setTankLevel(tlevel);
                    int nStart = ((int) MathUtils.rand()) % 3;
                    aEnemy.setSpawnPoint(startPos.get(nStart), 0);
                    aEnemy.spawn(Types.DIRECTION.DIR_DOWN, tlevel);

                    if (hasBonus)
                        bonusArea.setType(Types.BONUS_TYPE.BONUS_NONE);
                    totalEnemy--;
                    // Also restarts the spawn gap, which delays any slot that is still empty.
                    spawnOldTime = m_pfTimer;
                }
            }
        }

        if (player1 != null) {
            player1.spawn(Types.DIRECTION.DIR_UP, player1.m_kTL);
        }

        if (player2 != null) {
            player2.spawn(Types.DIRECTION.DIR_UP, player2.m_kTL);
        }

        // update move then move
        calculateMove(myTank, pfDeltaTimer);
        myTank.update(pfDeltaTimer);

        for (int i = 0; i < onEnemy; i++) {
            Enemy aEnemy = enemyList.get(i);
            if (aEnemy != null) {
                calculateMove(aEnemy, pfDeltaTimer);
                aEnemy.update(pfDeltaTimer);
            }
        }

        // Collisions are resolved after all moves, so they are tested at this frame's new
        // positions.
        handleCollisions(pfDeltaTimer);
        // Other function
        bonusArea.update(pfDeltaTimer);
        lblScoreFactory.update(pfDeltaTimer);

        mapBack.sortChildren(false);
    }

    /**
     * Runs in two passes. The first pass, per player, handles bonus pickup, bullet against bullet,
     * bullets against tanks, and player bullets against blocks, the eagle and the map edge. The
     * second pass handles enemy bullets against blocks, the eagle and the map edge.
     */
    private void handleCollisions(float pfDeltaTimer) {

        for (int i = 0; i < 2; i++) {
            Player rPlayer = i == 0 ? player1 : player2;

            if (rPlayer != null) {
                // process with bonus first
                if (rPlayer.isAlive() && bonusArea.isAlive()) {
                    // The player's box is shrunk by 5 pixels on every side before testing the
                    // bonus. For example, a 60 pixel tank at (100, 200) tests a 50 pixel box at
                    // (105, 205).
                    TRectangle trPlayer = new TRectangle(
                            rPlayer.getX() + 5, rPlayer.getY() + 5,
                            rPlayer.getWidth() - 10, rPlayer.getHeight() - 10);
                    TRectangle trBorder = bonusArea.getBorder();
                    Types.BONUS_TYPE bType = bonusArea.getBonusType();
                    if (trBorder.checkOverlap(trPlayer)) {
                        // Apart from sound, only DIG, GRENADE and TIME act on this class's state.
                        // The remaining effects are left to onCollectItem below.
                        switch (bType) {
                            case BONUS_BOAT:
                                SoundManager.play(Types.SOUND.SND_BONUS);
                                break;
                            case BONUS_DIG:
                                eagleBoss.Contruct();
                                SoundManager.play(Types.SOUND.SND_TBONUSHIT);
                                break;
                            case BONUS_GRENADE:
                                SoundManager.play(Types.SOUND.SND_FEXPLOSION);
                                // kill all enemy
                                for (int i_enemy = 0; i_enemy < onEnemy; i_enemy++) {
                                    Enemy aEnemy = enemyList.get(i_enemy);
                                    if (aEnemy != null && aEnemy.isAlive()) {
                                        aEnemy.Destroy();
                                        // Grenade kills push each slot's kill time into the
                                        // future: slots 0 to 2 get now plus one interval, slot 3
                                        // (3 / 3 = 1) gets now plus two. The respawn check in
                                        // Update waits a further interval, so slots 0 to 2 return
                                        // two intervals after the grenade and slot 3 three.
                                        m_afKillTime[i_enemy] = m_pfTimer + ((i_enemy / 3 + 1) * Defines.SPAWN_INTERVAL);
                                        m_fLastKill = m_pfTimer;
                                    }
                                }
                                break;
                            case BONUS_HELMET:
                                SoundManager.play(Types.SOUND.SND_BONUS);
                                break;
                            case BONUS_LIFE:
                                SoundManager.play(Types.SOUND.SND_LIFE);
                                break;
                            case BONUS_PISTOL:
                                SoundManager.play(Types.SOUND.SND_TBONUSHIT);
                                break;
                            case BONUS_STAR:
                                SoundManager.play(Types.SOUND.SND_BONUS);
                                break;
                            case BONUS_TIME:
                                SoundManager.play(Types.SOUND.SND_BONUS);
                                for (int i_enemy = 0; i_enemy < onEnemy; i_enemy++) {
                                    Enemy aEnemy = enemyList.get(i_enemy);
                                    if (aEnemy != null)
                                        aEnemy.Stop();
                                }
                                break;
                        }
                        // remove bonus & add label score
                        rPlayer.onCollectItem(bType);
                        lblScoreFactory.addLabel(bonusArea.getX(), bonusArea.getY(), bonusArea.getWidth(), bonusArea.getHeight(),
                                "500", mapBack);

                        bonusArea.setType(Types.BONUS_TYPE.BONUS_NONE);
                        bonusArea.setX(-1000);

                    }
                }

                // bullets
                for (int i_enemy = 0; i_enemy < onEnemy; i_enemy++) {
                    Enemy aEnemy = enemyList.get(i_enemy);
                    if (aEnemy == null) {
                        continue;
                    }

                    // bullet collider check
                    if (aEnemy.GetBullet(0).IsAlive()) {
                        for (int i_rb = 0; i_rb < 2; i_rb++) {
                            if (rPlayer.GetBullet(i_rb).IsAlive() && aEnemy.GetBullet(0).IsAlive()) {
                                if ((rPlayer.GetBullet(i_rb).GetY() < aEnemy.GetBullet(0).GetY() + Defines.BLOCK_HEIGHT_DIV_2)
                                        && (rPlayer.GetBullet(i_rb).GetY() + Defines.BLOCK_HEIGHT_DIV_2 > aEnemy.GetBullet(0).GetY())
                                        && (rPlayer.GetBullet(i_rb).GetX() + Defines.BLOCK_WIDTH_DIV_2 > aEnemy.GetBullet(0).GetX())
                                        && (rPlayer.GetBullet(i_rb).GetX() < aEnemy.GetBullet(0).GetX() + Defines.BLOCK_WIDTH_DIV_2)) {
                                    aEnemy.GetBullet(0).Destroy(false);
                                    rPlayer.GetBullet(i_rb).Destroy(false);
                                }
                            }
                        }
                    }

                    // player vs enemy
                    if (aEnemy.isAlive()) {
                        for (int i_rb = 0; i_rb < 2; i_rb++) {
                            if (rPlayer.GetBullet(i_rb).IsAlive() && aEnemy.isAlive()) {
                                if ((rPlayer.GetBullet(i_rb).GetY() < aEnemy.getY() + Defines.TANK_HEIGHT)
                                        && (rPlayer.GetBullet(i_rb).GetY() + Defines.BLOCK_HEIGHT_DIV_2 > aEnemy
                                        .getY())
                                        && (rPlayer.GetBullet(i_rb).GetX() + Defines.BLOCK_WIDTH_DIV_2 > aEnemy
                                        .getX())
                                        && (rPlayer.GetBullet(i_rb).GetX() < aEnemy.getX() + Defines.TANK_WIDTH)) {
                                    // enemy destroyed
                                    int shieldLevel = aEnemy.GetShieldLevel().getValue();
                                    // A hit on a bonus carrier always places a new bonus and
                                    // clears the carrier's flag, but only kills it when its shield
                                    // is below 2, leaving the shield unchanged otherwise. For
                                    // example, shield 3 with a bonus takes four hits: bonus, then
                                    // 3 to 2, then 2 to 1, then the kill.
                                    if (aEnemy.GetHasBonus()) {
                                        bonusArea.randomArea();
                                        aEnemy.setHasBonus(false);
                                        if (shieldLevel < 2) {
                                            rPlayer.addEnemyDestroy(aEnemy);
                                            // Score is 100 times the tank level. For example,
                                            // level 3 shows "300".
                                            String strScore = String.valueOf(100 * aEnemy.GetTankLevel().getValue())
                                                ;
                                            lblScoreFactory.addLabel(aEnemy.getX(), aEnemy.getY(),
                                                    aEnemy.getWidth(), aEnemy.getHeight(), strScore, mapBack);
                                            aEnemy.Destroy();
                                            SoundManager.play(Types.SOUND.SND_FEXPLOSION);
                                            // Recording the kill time starts this slot's respawn
                                            // delay in Update.
                                            m_afKillTime[i_enemy] = m_pfTimer;
                                            m_fLastKill = m_afKillTime[i_enemy];
                                        }
                                    } else {
                                        // Without a bonus, each hit removes one shield level until
                                        // level 1, and the next hit destroys the tank.
                                        if (shieldLevel > 1) {
                                            --shieldLevel;
                                            aEnemy.setShieldLevel(Types.SHIELDLEVEL.getValue(shieldLevel));
                                        } else {
                                            rPlayer.addEnemyDestroy(aEnemy);
                                            // Add label score here
                                            String strScore = String.valueOf(100 * aEnemy.GetTankLevel().getValue())
                                                ;
                                            lblScoreFactory.addLabel(aEnemy.getX(), aEnemy.getY(),
                                                    aEnemy.getWidth(), aEnemy.getHeight(), strScore, mapBack);
                                            aEnemy.Destroy();
                                            SoundManager.play(Types.SOUND.SND_FEXPLOSION);
                                            m_afKillTime[i_enemy] = m_pfTimer;
                                            m_fLastKill = m_afKillTime[i_enemy];
                                        }
                                    }
                                    // The bullet is spent on any hit on the tank, whether or not
                                    // the hit destroyed it.
                                    rPlayer.GetBullet(i_rb).Destroy(true);
                                }
                            }
                        }
                    }
                    // enemy vs player
                    if (rPlayer.isAlive() && aEnemy.GetBullet(0).IsAlive()) {
                        if ((aEnemy.GetBullet(0).GetY() < rPlayer.getY() + Defines.TANK_HEIGHT)
                                && (aEnemy.GetBullet(0).GetY() + Defines.BLOCK_HEIGHT_DIV_2 > rPlayer
                                .getY())
                                && (aEnemy.GetBullet(0).GetX()
                                + Defines.BLOCK_WIDTH_DIV_2 > rPlayer
                                .getX())
                                && (aEnemy.GetBullet(0).GetX() < rPlayer.getX()
                                + Defines.TANK_WIDTH)) {
                            // player destroy or player default animation
                            if (!rPlayer.GetShield()) {
                                if (rPlayer.GetBoat()) {
                                    rPlayer.SetBoat(false);
                                } else {
                                    int plrLevel = rPlayer.GetTankLevel().getValue();
                                    if(plrLevel > 1){
                                        --plrLevel;
                                        rPlayer.setTankLevel(Types.TANKLEVEL.getValue(plrLevel));
                                    }else {
                                        rPlayer.Destroy();
                                        SoundManager.play(Types.SOUND.SND_FEXPLOSION);
                                    }
                                }
                            }
                            aEnemy.GetBullet(0).Destroy(false);
                        }
                    }
                }

                // bullet collide block then check destroy then add to list
                for (int i_cr = 0; i_cr < 2; i_cr++) {
                    if (rPlayer.GetBullet(i_cr) != null) {
                        Bullet aBullet = rPlayer.GetBullet(i_cr);
                        if (aBullet.IsAlive()) {
                            //check collide
                            int block = (int) (aBullet.GetX() / Defines.BLOCK_WIDTH);
                            int startRow = calInMap((int) (aBullet.GetY() / Defines.BLOCK_HEIGHT));
                            int endRow = startRow;
                            // check Col
                            int startCol = calInMap(block);
                            int endCol = startCol;
                            //check all 4 block
                            startRow = calInMap(startRow);
                            startCol = calInMap(startCol);
                            // At row or column 25 the neighbour taken is 24 instead of 26, so the
                            // square stays inside the grid.
                            endRow = startRow <= 24 ? startRow + 1 : startRow - 1;
                            endCol = startCol <= 24 ? startCol + 1 : startCol - 1;
                            BaseNatural leftTopBlock = mapNatural[startRow][startCol];
                            BaseNatural leftBottomBlock = mapNatural[endRow][endCol];
                            BaseNatural rightTopBlock = mapNatural[startRow][endCol];
                            BaseNatural rightBottomBlock = mapNatural[endRow][startCol];
                            // bCollide records whether any live cell in the square overlapped the
                            // bullet. canThrough is ANDed over every live cell in the square,
                            // whether or not that cell was hit.
                            boolean bCollide = false, canThrough = true,collide;
                            if (leftTopBlock != null && leftTopBlock.isAlive()) {
                                collide = leftTopBlock.checkCollide(aBullet.getBound());
                                bCollide = collide ? true : bCollide;
                                if(collide){
                                    leftTopBlock.destroy(aBullet);
                                }
                                canThrough = canThrough && leftTopBlock.canMoveThrought(true);
                            }
                            if (leftBottomBlock != null&&leftBottomBlock.isAlive()) {
                                collide = leftBottomBlock.checkCollide(aBullet.getBound());
                                bCollide = collide || bCollide;
                                if(collide){
                                    leftBottomBlock.destroy(aBullet);
                                }
                                canThrough = canThrough && leftBottomBlock.canMoveThrought(true);
                            }
                            if (rightTopBlock != null&&rightTopBlock.isAlive()) {
                                collide = rightTopBlock.checkCollide(aBullet.getBound());
                                bCollide = collide || bCollide;
                                if(collide){
                                    rightTopBlock.destroy(aBullet);
                                }
                                canThrough = canThrough && rightTopBlock.canMoveThrought(true);
                            }
                            if (rightBottomBlock != null&&rightBottomBlock.isAlive()) {
                                collide = rightBottomBlock.checkCollide(aBullet.getBound());
                                bCollide = collide || bCollide;
                                if(collide){
                                    rightBottomBlock.destroy(aBullet);
                                }
                                canThrough = canThrough && rightBottomBlock.canMoveThrought(true);
                            }
                            // The bullet survives a hit if every live cell in the square lets
                            // bullets pass. It dies only when something was hit and at least one
                            // live cell blocks bullets.
                            if(bCollide && !canThrough){
                                aBullet.Destroy(true);
                            }
                        }
                        // The eagle's cells have no entry in mapNatural, so the eagle is checked
                        // separately after the blocks.
                        if(aBullet.IsAlive() && eagleBoss.checkCollide(aBullet.getBound())){
                            eagleBoss.destroy(aBullet);
                            aBullet.Destroy(true);
                            SoundManager.play(Types.SOUND.SND_FEXPLOSION);
                        }
                        // Removes the bullet when TRectangle.checkIntersect reports true against
                        // the map rectangle, or when its position lies outside that rectangle.
                        if(aBullet.IsAlive()){
                            TRectangle screenBound = new TRectangle(0,0,backWidth, backHeight);
                            if(aBullet.getBound().checkIntersect(screenBound)
                                    ||aBullet.GetX() < screenBound.X
                                    ||aBullet.GetX() > screenBound.X + screenBound.Width
                                    ||aBullet.GetY() < screenBound.Y
                                    ||aBullet.GetY() > screenBound.Y + screenBound.Height ){
                                aBullet.Destroy(true);
                            }
                        }

                    }
                }


            }
        }
        // Runs once per frame after the player loop. It gives enemy bullets the same block, eagle
        // and edge handling as player bullets.
        for (int i_enemy = 0; i_enemy < onEnemy; i_enemy++) {
            Enemy aEnemy = enemyList.get(i_enemy);
            if (aEnemy == null ||  !aEnemy.GetBullet(0).IsAlive()) {
                continue;
            }
            Bullet aBullet = aEnemy.GetBullet(0);
            if (aBullet.IsAlive()) {
                //check collide
                int block = (int) (aBullet.GetX() / Defines.BLOCK_WIDTH);
                int startRow = calInMap((int) (aBullet.GetY() / Defines.BLOCK_HEIGHT));
                int endRow = startRow;
                // check Col
                int startCol = calInMap(block);
                int endCol = startCol;
                //check all 4 block
                startRow = calInMap(startRow);
                startCol = calInMap(startCol);
                endRow = startRow <= 24 ? startRow + 1 : startRow - 1;
                endCol = startCol <= 24 ? startCol + 1 : startCol - 1;
                BaseNatural leftTopBlock = mapNatural[startRow][startCol];
                BaseNatural leftBottomBlock = mapNatural[endRow][endCol];
                BaseNatural rightTopBlock = mapNatural[startRow][endCol];
                BaseNatural rightBottomBlock = mapNatural[endRow][startCol];
                boolean bCollide = false, canThrough = true,collide;
                if (leftTopBlock != null && leftTopBlock.isAlive()) {
                    collide = leftTopBlock.checkCollide(aBullet.getBound());
                    bCollide = collide ? true : bCollide;
                    if(collide){
                        leftTopBlock.destroy(aBullet);
                    }
                    canThrough = canThrough && leftTopBlock.canMoveThrought(true);
                }
                if (leftBottomBlock != null&&leftBottomBlock.isAlive()) {
                    collide = leftBottomBlock.checkCollide(aBullet.getBound());
                    bCollide = collide || bCollide;
                    if(collide){
                        leftBottomBlock.destroy(aBullet);
                    }
                    canThrough = canThrough && leftBottomBlock.canMoveThrought(true);
                }
                if (rightTopBlock != null&&rightTopBlock.isAlive()) {
                    collide = rightTopBlock.checkCollide(aBullet.getBound());
                    bCollide = collide || bCollide;
                    if(collide){
                        rightTopBlock.destroy(aBullet);
                    }
                    canThrough = canThrough && rightTopBlock.canMoveThrought(true);
                }
                if (rightBottomBlock != null&&rightBottomBlock.isAlive()) {
                    collide = rightBottomBlock.checkCollide(aBullet.getBound());
                    bCollide = collide || bCollide;
                    if(collide){
                        rightBottomBlock.destroy(aBullet);
                    }
                    canThrough = canThrough && rightBottomBlock.canMoveThrought(true);
                }
                if(bCollide && !canThrough){
                    aBullet.Destroy(true);
                }
            }
            if(aBullet.IsAlive() && eagleBoss.checkCollide(aBullet.getBound())){
                eagleBoss.destroy(aBullet);
                aBullet.Destroy(true);
                SoundManager.play(Types.SOUND.SND_FEXPLOSION);
            }
            if(aBullet.IsAlive()){
                TRectangle screenBound = new TRectangle(0,0,backWidth, backHeight);
                if(aBullet.getBound().checkIntersect(screenBound)
                        ||aBullet.GetX() < screenBound.X
                        ||aBullet.GetX() > screenBound.X + screenBound.Width
                        ||aBullet.GetY() < screenBound.Y
                        ||aBullet.GetY() > screenBound.Y + screenBound.Height ){
                    aBullet.Destroy(true);
                }
            }
        }
    }


    /*
     * Checks whether the tank can move the given length in the given direction
     */

    public boolean checkMove(BaseTank aTank, int direct, float pfLengthMove) {
        float dx = 0, dy = 0;
        switch (direct) {
            case 0:
                dy = -pfLengthMove;
                break;
            case 1:
                dx = pfLengthMove;
                break;
            case 2:
                dy = pfLengthMove;
                break;
            case 3:
                dx = -pfLengthMove;
                break;
        }
        boolean outMap = false;
        boolean collider = false;
        // map bounds
        TRectangle posBorder = new TRectangle(0, 0, backWidth, backHeight);
        TRectangle playerBorder = new TRectangle(aTank.getX() + dx + 5,
                aTank.getY() + dy + 5, aTank.getWidth() - 10,
                aTank.getHeight() - 10);
        outMap = MathUtils.checkIntersect(posBorder, playerBorder);
        // check collide
        int nCount = natureList.size();
        for (int i = 0; i < nCount; i++) {
            BaseNatural aNatural = natureList.get(i);
            if (aNatural.isAlive()) {
                if (!aNatural.canMoveThrought(false)) {
                    if (aNatural.checkCollide(playerBorder)) {
                        collider = true;
                    }
                }
            }
        }
        return !(outMap || collider);
    }

    // Check and calculate destination
    public void calculateMove(Tank t, float pfDeltaTimer) {
        if (t == null) {
            return;
        }
        if (t.isAlive()) {
            if (!t.IsSpawning()) {
                // check player collider for all tank move
                for (int i = 0; i < onEnemy + 2; i++) {
                    if (i == 1 && !m_b2PlayerMode)
                        continue;

                    Tank cTank;
                    switch (i) {
                        case 0:
                            cTank = player1;
                            break;
                        case 1:
                            cTank = player2;
                            break;
                        default:
                            cTank = enemyList.get(i - 2);
                    }

                    if (cTank != null && t != cTank) {
                        // check collide with another tank
                        if (!t.IsMoving())
                            continue;
                        if (cTank.isAlive()) {
                            if (cTank.IsSpawning()) {
                                continue;
                            }
                            // apply collider check
                            float state1y0 = t.getY();
                            float state1y1 = t.getY() + Defines.TANK_HEIGHT;

                            float state1x1 = t.getX() + Defines.TANK_WIDTH;
                            float state1x0 = t.getX();

                            float state2y0 = cTank.getY();
                            float state2y1 = cTank.getY() + Defines.TANK_HEIGHT;

                            float state2x1 = cTank.getX() + Defines.TANK_WIDTH;
                            float state2x0 = cTank.getX();

                            // isCollapseATank is reassigned for each other tank compared,
                            // recording whether the boxes overlap at the current positions.
                            if ((state1y0 < state2y1) && (state1y1 > state2y0)
                                    && (state1x1 > state2x0) && (state1x0 < state2x1))
                                t.isCollapseATank = true;
                            else
                                t.isCollapseATank = false;

                            // Looks ahead twice this frame's step. For example, speed 60 and a
                            // delta of 0.016 gives 1.92 pixels; if the pushed box overlaps the
                            // other tank, OnCollideTank is called.
                            switch (t.GetDirection()) {
                                case DIR_UP:
                                    // move while collide
                                    state1y0 = state1y0 - t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    state1y1 = state1y1 - t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    break;
                                case DIR_DOWN:
                                    state1y0 = state1y0 + t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    state1y1 = state1y1 + t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    break;
                                case DIR_LEFT:
                                    state1x0 = state1x0 - t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    state1x1 = state1x1 - t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    break;
                                case DIR_RIGHT:
                                    state1x0 = state1x0 + t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    state1x1 = state1x1 + t.GetSpeed()
                                            * pfDeltaTimer * 2;
                                    break;
                            }

                            if ((state1y0 < state2y1) && (state1y1 > state2y0)
                                    && (state1x1 > state2x0)
                                    && (state1x0 < state2x1)) {
                                // tank collider
                                t.OnCollideTank();
                            }
                        }
                    }
                }
            }

            // ----------------------------
            // process collide for map tank is alive
            int blockX = (int) ((int) (t.getX() + Defines.BLOCK_WIDTH_DIV_2) / Defines.BLOCK_WIDTH);
            int blockY = (int) ((int) (t.getY() + Defines.BLOCK_HEIGHT_DIV_2) / Defines.BLOCK_HEIGHT);
            float dx = 0, dy = 0;
            switch (t.GetDirection()) {
                case DIR_UP:
                    // dy = destination move
                    dy = -t.GetSpeed() * pfDeltaTimer;
                    // Only when this step would cross into the row above does it look at the two
                    // cells the two-cell-wide tank would enter. Each cell is first cleared to 0 by
                    // checkMapStageOnAlive if nothing live stands there. At row 0, blockY - 1
                    // clamps to 0.
                    if (t.getY() - t.GetSpeed() * pfDeltaTimer < blockY
                            * Defines.BLOCK_HEIGHT + Defines.HUD_TOP_HEIGHT) {
                        // check the 2 blocks above (x and x+1)
                        int startRow = calInMap(blockY - 1);
                        int endRow = calInMap(blockY - 1);
                        int startCol = calInMap(blockX);
                        int endCol = calInMap(blockX + 1);
                        checkMapStageOnAlive(startRow, startCol);
                        checkMapStageOnAlive(endRow, endCol);
                        t.OnCollideBlock(Types.DIRECTION.DIR_UP,
                                Types.getBlockType(mapStage[startRow][startCol]),
                                Types.getBlockType(mapStage[endRow][endCol]));
                    }

                    break;
                case DIR_DOWN:
                    dy = t.GetSpeed() * pfDeltaTimer;
                    // The tank's bottom edge is compared with the top of row blockY + 2, the first
                    // row below a tank occupying rows blockY and blockY + 1.
                    if ((t.getY() + Defines.TANK_HEIGHT) + t.GetSpeed()
                            * pfDeltaTimer > (blockY + 2)
                            * Defines.BLOCK_HEIGHT + Defines.HUD_TOP_HEIGHT) {
                        // check the 2 blocks below (x and x+1)
                        int startRow = calInMap(blockY + 2);
                        int endRow = calInMap(blockY + 2);
                        int startCol = calInMap(blockX);
                        int endCol = calInMap(blockX + 1);
                        checkMapStageOnAlive(startRow, startCol);
                        checkMapStageOnAlive(endRow, endCol);
                        t.OnCollideBlock(Types.DIRECTION.DIR_DOWN,
                                Types.getBlockType(mapStage[startRow][startCol]),
                                Types.getBlockType(mapStage[endRow][endCol]));
                    }
                    break;
                case DIR_LEFT:
                    dx = -t.GetSpeed() * pfDeltaTimer;
                    // Mirrors the upward case on the x axis, checking rows blockY and blockY + 1
                    // in column blockX - 1.
                    if (t.getX() - t.GetSpeed() * pfDeltaTimer < blockX
                            * Defines.BLOCK_WIDTH) {
                        // check the 2 blocks on the left (y and y+1)
                        int startRow = calInMap(blockY);
                        int endRow = calInMap(blockY + 1);
                        int startCol = calInMap(blockX - 1);
                        int endCol = calInMap(blockX - 1);
                        checkMapStageOnAlive(startRow, startCol);
                        checkMapStageOnAlive(endRow, endCol);
                        t.OnCollideBlock(Types.DIRECTION.DIR_LEFT,
                                Types.getBlockType(mapStage[startRow][startCol]),
                                Types.getBlockType(mapStage[endRow][endCol]));
                    }
                    break;
                case DIR_RIGHT:
                    dx = t.GetSpeed() * pfDeltaTimer;
                    // Mirrors the downward case, checking column blockX + 2 beside the two rows
                    // the tank occupies.
                    if ((t.getX() + Defines.TANK_WIDTH) + t.GetSpeed()
                            * pfDeltaTimer > (blockX + 2)
                            * Defines.BLOCK_WIDTH) {
                        // check the 2 blocks on the right (y and y+1)
                        int startRow = calInMap(blockY);
                        int endRow = calInMap(blockY + 1);
                        int startCol = calInMap(blockX + 2);
                        int endCol = calInMap(blockX + 2);
                        checkMapStageOnAlive(startRow, startCol);
                        checkMapStageOnAlive(endRow, endCol);
                        t.OnCollideBlock(Types.DIRECTION.DIR_RIGHT,
                                Types.getBlockType(mapStage[startRow][startCol]),
                                Types.getBlockType(mapStage[endRow][endCol]));
                    }
                    break;
            }
            // end direction switch
            // ----------------------------
            // Process collide w Map
            TRectangle posBorder = new TRectangle(0, 0, backWidth, backHeight);
            TRectangle playerBorder = new TRectangle(t.getX() + dx + 1,
                    t.getY() + dy + 1, t.getWidth() - 2, t.getHeight() - 2);
            boolean bTank = MathUtils.checkIntersect(posBorder, playerBorder);

            // Natural borders
            List<BaseNatural> naturalBorder = new ArrayList<BaseNatural>();

            // map edge
            if (bTank) {
                TypeNatural aNat = new TypeNatural(0, 0, 10, 10);
                aNat.setType(Types.BLOCK_TYPE.BT_EDGE);
                naturalBorder.add(aNat);
            }

            // process borders collide
            if(eagleBoss.isAlive()){
                // The eagle receives the tank's direction value and may add its own entries to
                // naturalBorder.
                eagleBoss.checkCollide(playerBorder,t.GetDirection().getValue(), naturalBorder);
            }

            // Called every frame for a live tank, even when naturalBorder is empty.
            t.OnCollideBlock(t.GetDirection(), naturalBorder);
        }
    }

    /**
     * Cells with no natural object, which includes the eagle's cells and the cleared entry cells,
     * are also set to 0 when read here. A tank facing the eagle therefore sees code 0 from
     * mapStage and meets the eagle only through its checkCollide.
     */
    private void checkMapStageOnAlive(int startRow, int startCol) {
        BaseNatural aNat = mapNatural[startRow][startCol];
        if (aNat == null || !aNat.isAlive()) {
            mapStage[startRow][startCol] = 0;
        }
    }

    public IEntity getMapEntity() {
        return mapBack;
    }

    /**
     * Overwrites the timer shared by all Map instances.
     */
    static void SetTimer(float myTimer) {
        m_pfTimer = myTimer;
    }

    /**
     * Counts enemies not yet brought on; tanks already on the field are not included.
     */
    public int getExistsEnemy() {
        return totalEnemy;
    }

    public boolean isEagleAlive() {
        return eagleBoss.isAlive();
    }
    /**
     * Scans the whole list, which holds nEnemy slots, counting enemies that are alive or still
     * spawning. Empty slots and dead tanks waiting for respawn do not count.
     */
    public int getOnGameEnemy(){
        int nEnemyCount = enemyList.size();
        int count = 0;
        for(int i = 0; i < nEnemyCount; i++){
            Enemy aEnemy = enemyList.get(i);
            if(aEnemy != null){
                if(aEnemy.isAlive() || aEnemy.IsSpawning()){
                    count++;
                }
            }
        }
        return count;
    }
    /**
     * Clamps a cell index into 0 to 25. For example, -1 becomes 0 and 26 becomes 25.
     */
    private int calInMap(int value){
        value = value < 0 ? 0 : value;
        value = value >= 26 ? 25 : value;
        return value;
    }
}
