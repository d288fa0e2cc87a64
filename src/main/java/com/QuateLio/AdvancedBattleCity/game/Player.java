package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.ControllerManager;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.natural.BaseNatural;
import com.QuateLio.AdvancedBattleCity.scene.GameScene;
import com.QuateLio.AdvancedBattleCity.sprite.BaseSprite;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.MathUtils;

import java.util.HashMap;
import java.util.List;

public class Player extends Tank
{
    protected HashMap<Integer, Integer> enemyDestroyed = new HashMap<Integer, Integer>();
    protected int   m_iNum;
    protected int   m_iScore;
    protected int   m_iLives;
    protected float m_iShieldTime;
    protected float m_fOldTime;
    protected boolean   m_bShield   = false;
    protected float m_fShootTime;

    public Player(Types.TANKLEVEL kTL, Types.DIRECTION kDir, float iSpeed)
    {
        super(kTL, kDir, iSpeed);
        m_bSpawn        = false;
        m_fSlide        = 0;
        m_bSliding      = false;
        m_fShootTime    = 0;
    }

    @Override
    public Player clone() {
        // Make clone 
        Player clone = new Player(Types.TANKLEVEL.TL_3, Types.DIRECTION.DIR_UP, Defines.PLAYER_SPEED);

        // Clone power 
        clone.m_bBoat                   = this.m_bBoat;
        clone.m_iLives                  = this.m_iLives;
        clone.m_iScore                  = this.m_iScore;
        clone.m_kTL                     = this.m_kTL;
        clone.m_apkBullets[0].m_isDestroyJungle = this.m_apkBullets[0].m_isDestroyJungle;
        clone.m_apkBullets[1].m_isDestroyJungle = this.m_apkBullets[1].m_isDestroyJungle;

        return clone;
    }
    @Override
    public void Initialize()
    {
        // Initialize data from base Tank class 
        super.Initialize();

        // Frames for handle 1 
        tankSprite.addFrame("1NorthRun1",    new int[]{20, 48});
        tankSprite.addFrame("1EastRun1",     new int[]{21, 49});
        tankSprite.addFrame("1SouthRun1",    new int[]{22, 50});
        tankSprite.addFrame("1WestRun1",     new int[]{23, 51});

        tankSprite.addFrame("1NorthRun2",    new int[]{76, 104});
        tankSprite.addFrame("1EastRun2",     new int[]{77, 105});
        tankSprite.addFrame("1SouthRun2",    new int[]{78, 106});
        tankSprite.addFrame("1WestRun2",     new int[]{79, 107});

        tankSprite.addFrame("1NorthRun3",    new int[]{132, 160});
        tankSprite.addFrame("1EastRun3",     new int[]{133, 161});
        tankSprite.addFrame("1SouthRun3",    new int[]{134, 162});
        tankSprite.addFrame("1WestRun3",     new int[]{135, 163});

        tankSprite.addFrame("1NorthRun4",    new int[]{188, 216});
        tankSprite.addFrame("1EastRun4",     new int[]{189, 217});
        tankSprite.addFrame("1SouthRun4",    new int[]{190, 218});
        tankSprite.addFrame("1WestRun4",     new int[]{191, 219});

        tankSprite.addFrame("1NorthIdle1",      new int[]{20});
        tankSprite.addFrame("1EastIdle1",       new int[]{21});
        tankSprite.addFrame("1SouthIdle1",      new int[]{22});
        tankSprite.addFrame("1WestIdle1",       new int[]{23});

        tankSprite.addFrame("1NorthIdle2",      new int[]{76});
        tankSprite.addFrame("1EastIdle2",       new int[]{77});
        tankSprite.addFrame("1SouthIdle2",      new int[]{78});
        tankSprite.addFrame("1WestIdle2",       new int[]{79});

        tankSprite.addFrame("1NorthIdle3",      new int[]{132});
        tankSprite.addFrame("1EastIdle3",       new int[]{133});
        tankSprite.addFrame("1SouthIdle3",      new int[]{134});
        tankSprite.addFrame("1WestIdle3",       new int[]{135});

        tankSprite.addFrame("1NorthIdle4",      new int[]{188});
        tankSprite.addFrame("1EastIdle4",       new int[]{189});
        tankSprite.addFrame("1SouthIdle4",      new int[]{190});
        tankSprite.addFrame("1WestIdle4",       new int[]{191});

        // Frames for handle 2
        tankSprite.addFrame("2NorthRun1",    new int[]{24, 52});
        tankSprite.addFrame("2EastRun1",     new int[]{25, 53});
        tankSprite.addFrame("2SouthRun1",    new int[]{26, 54});
        tankSprite.addFrame("2WestRun1",     new int[]{27, 55});

        tankSprite.addFrame("2NorthRun2",    new int[]{80, 108});
        tankSprite.addFrame("2EastRun2",     new int[]{81, 109});
        tankSprite.addFrame("2SouthRun2",    new int[]{82, 110});
        tankSprite.addFrame("2WestRun2",     new int[]{83, 111});

        tankSprite.addFrame("2NorthRun3",    new int[]{136, 164});
        tankSprite.addFrame("2EastRun3",     new int[]{137, 165});
        tankSprite.addFrame("2SouthRun3",    new int[]{138, 166});
        tankSprite.addFrame("2WestRun3",     new int[]{139, 167});

        tankSprite.addFrame("2NorthRun4",    new int[]{192, 220});
        tankSprite.addFrame("2EastRun4",     new int[]{193, 221});
        tankSprite.addFrame("2SouthRun4",    new int[]{194, 222});
        tankSprite.addFrame("2WestRun4",     new int[]{195, 223});

        tankSprite.addFrame("2NorthIdle1",      new int[]{24});
        tankSprite.addFrame("2EastIdle1",       new int[]{25});
        tankSprite.addFrame("2SouthIdle1",      new int[]{26});
        tankSprite.addFrame("2WestIdle1",       new int[]{27});

        tankSprite.addFrame("2NorthIdle2",      new int[]{80});
        tankSprite.addFrame("2EastIdle2",       new int[]{81});
        tankSprite.addFrame("2SouthIdle2",      new int[]{82});
        tankSprite.addFrame("2WestIdle2",       new int[]{83});

        tankSprite.addFrame("2NorthIdle3",      new int[]{136});
        tankSprite.addFrame("2EastIdle3",       new int[]{137});
        tankSprite.addFrame("2SouthIdle3",      new int[]{138});
        tankSprite.addFrame("2WestIdle3",       new int[]{139});

        tankSprite.addFrame("2NorthIdle4",      new int[]{192});
        tankSprite.addFrame("2EastIdle4",       new int[]{193});
        tankSprite.addFrame("2SouthIdle4",      new int[]{194});
        tankSprite.addFrame("2WestIdle4",       new int[]{195});

        tankSprite.setZIndex(10);

        // Add shield 
        BaseSprite shield = new NaturalSprite(0, 0,
            50.0f, 50.0f,
            ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo
        );

        shield.addFrame("Active", new int[]{42, 43});
        shield.setUpdateDelay(2);
        shield.setZIndex(20);

        addOnSprite.put("Shield", shield);

        groupSprite.attachChild(shield);
    }

    @Override
    public void update(float pfTimer) {
        super.update(pfTimer);
    }

    @Override
    protected void onUpdateInput(float pfSecondElapsed) {
        ControllerManager pkControl = ControllerManager.getInstance();

        String strDirection;
        char moveKey = pkControl.getMoveKey();

        strDirection = String.valueOf(handle);

        if (pkControl.isMoveKeyDown()) {
            if (moveKey == OnScreenControl.LEFT)
                strDirection = "WestRun";
            else if (moveKey == OnScreenControl.RIGHT)
                strDirection = "EastRun";
            else if (moveKey == OnScreenControl.UP)
                strDirection = "NorthRun";
            else if (moveKey == OnScreenControl.DOWN)
                strDirection = "SouthRun";

            moving(strDirection);

            SoundManager.play(Types.SOUND.SND_MOVING);

            GameScene.mainMap.calculateMove(this, pfSecondElapsed);
        }
        else {
            if (m_bIsMoving) {
                SoundManager.play(Types.SOUND.SND_NMOVING);
            }

            unMoving();
        }
        if (pkControl.isAKeyDown()) {
            shoot();
        }
    }

    @Override
    protected void onUpdateLogic(float pfSecondElapsed) {
        // Recall parent onUpdateLogic 
        super.onUpdateLogic(pfSecondElapsed);

        // Minimize player shoot time 
        m_fShootTime -= pfSecondElapsed;

        /**
         * Update common tank logic components 
         */
        m_iX = tankSprite.getX();
        m_iY = tankSprite.getY();

        BaseSprite spawn    = addOnSprite.get("Spawn");
        BaseSprite shield   = addOnSprite.get("Shield");
        BaseSprite explode  = addOnSprite.get("Explode");
        BaseSprite boat     = addOnSprite.get("Boat");

        if (m_fSlide > 0) {
            m_bIsMoving = false;
            m_kDir      = m_kSlidingDir;
        }
        else {
            m_bSliding  = false;
        }

        if (m_bIsAlive) {
            if (m_bCanMove) {
                if (m_bIsMoving && !m_bStopped) {
                    // Move tank 
                    Types.DIRECTION kDir = Types.DIRECTION.getValue(m_kDir);

                    switch (kDir) {
                        case DIR_UP:    m_iY -= m_iSpeed * pfSecondElapsed; break;
                        case DIR_DOWN:  m_iY += m_iSpeed * pfSecondElapsed; break;
                        case DIR_RIGHT: m_iX += m_iSpeed * pfSecondElapsed; break;
                        case DIR_LEFT:  m_iX -= m_iSpeed * pfSecondElapsed; break;
                        default: break;
                    }
                }
                if (m_bSliding && !m_bIsMoving) {
                    m_fSlide -= m_iSpeed * pfSecondElapsed;
                    Types.DIRECTION kSlidingDir = Types.DIRECTION.getValue(m_kSlidingDir);

                    switch (kSlidingDir) {
                        case DIR_UP:    m_iY -= m_iSpeed * pfSecondElapsed; break;
                        case DIR_DOWN:  m_iY += m_iSpeed * pfSecondElapsed; break;
                        case DIR_RIGHT: m_iX += m_iSpeed * pfSecondElapsed; break;
                        case DIR_LEFT:  m_iX -= m_iSpeed * pfSecondElapsed; break;
                        default: break;
                    }
                }
            }
            m_bCanMove  = true;

            setPosition(m_iX, m_iY);

            shield.setPosition(m_iX - 2, m_iY - 2);
            shield.setWidth(getWidth() + 4);
            shield.setHeight(getHeight() + 4);

            boat.setPosition(m_iX - 2, m_iY - 2);
            boat.setWidth(getWidth() + 4);
            boat.setHeight(getHeight() + 4);
        }

        spawn.setPosition(tankSprite);
        explode.setPosition(tankSprite);
        boat.setVisible(m_bBoat);
        /**
         * Spawn time elapsed!
         */
        if (m_bSpawn && !spawn.isAnimating()) {
            m_bSpawn = false;

            ActivateShield(Defines.SPAWN_SHIELD_TIME);

            spawn.setVisible(false);
        }
        // Shield time elapsed
        if (m_iShieldTime < (m_pfTimer - m_fOldTime)) {
            m_bShield   = false;

            shield.setVisible(false);
            shield.stopAnimating();

            m_iShieldTime = 0;
            m_fOldTime  = 0;
        }
    }
    @Override
    void shoot()
    {
        // Get direction 
        Types.DIRECTION kDir = Types.DIRECTION.getValue(m_kDir);

        // Get tank coordinate 
        m_iX = tankSprite.getX();
        m_iY = tankSprite.getY();

        // No shooting while spawning or exploding 

        if (m_bSpawn || m_bExplode) return;

        // Check if any bullet can shoot or not.
        if (!m_apkBullets[0].m_isAlive && !m_apkBullets[0].m_isExplode) {
            m_apkBullets[0].setDirection(kDir);
            m_apkBullets[0].setTankLevel(m_kTL);

            // Adjust bullet direction/position 
            switch (kDir) {
                case DIR_LEFT:
                    m_apkBullets[0].setX(m_iX);
                    m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
                    break;
                case DIR_RIGHT:
                    m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH - Defines.BULLET_WIDTH);
                    m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
                    break;
                case DIR_UP:
                    m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
                    m_apkBullets[0].setY(m_iY);
                    break;
                case DIR_DOWN:
                    m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
                    m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT - Defines.BULLET_HEIGHT);
                    break;
                default: break;
            }

            m_apkBullets[0].m_isAlive = true;

            SoundManager.play(Types.SOUND.SND_SHOOT);

            m_fShootTime = 0.1f;

        }
        else {
            // Check second bullet for advanced / super tank only 
            if (!m_apkBullets[1].m_isAlive && !m_apkBullets[1].m_isExplode &&
                (m_kTL == Types.TANKLEVEL.TL_3 || m_kTL == Types.TANKLEVEL.TL_4) && m_fShootTime <= 0) {
                m_apkBullets[1].setDirection(kDir);
                m_apkBullets[1].setTankLevel(m_kTL);

                switch (kDir) {
                    case DIR_LEFT:
                        m_apkBullets[1].setX(m_iX);
                        m_apkBullets[1].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
                        break;
                    case DIR_RIGHT:
                        m_apkBullets[1].setX(m_iX + Defines.PLAYER_WIDTH - Defines.BULLET_WIDTH);
                        m_apkBullets[1].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
                        break;
                    case DIR_UP:
                        m_apkBullets[1].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
                        m_apkBullets[1].setY(m_iY);
                        break;
                    case DIR_DOWN:
                        m_apkBullets[1].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
                        m_apkBullets[1].setY(m_iY + Defines.PLAYER_HEIGHT - Defines.BULLET_HEIGHT);
                        break;
                    default: break;
                }

                m_apkBullets[1].m_isAlive   = true;

                SoundManager.play(Types.SOUND.SND_SHOOT);

                m_fShootTime = 0.1f;
            }
        }
    }

    @Override
    public void onExplode() {
        BaseSprite explode = addOnSprite.get("Explode");

        if (!explode.isAnimating()) {
            m_bExplode  = false;
            explode.setVisible(false);

            m_apkBullets[0].m_isDestroyJungle   = false;
            m_apkBullets[1].m_isDestroyJungle   = false;
        }
    }
    @Override
    public void OnCollideBlock(Types.DIRECTION kDir, Types.BLOCK_TYPE kType1, Types.BLOCK_TYPE kType2)
    {
        if ((kType1 == Types.BLOCK_TYPE.BT_EMPTY || kType1 == Types.BLOCK_TYPE.BT_ICE 
                || kType1 == Types.BLOCK_TYPE.BT_JUNGLE)
            && (kType2 == Types.BLOCK_TYPE.BT_EMPTY || kType2 == Types.BLOCK_TYPE.BT_ICE 
                || kType2 == Types.BLOCK_TYPE.BT_JUNGLE)) {
            // Nothing blocks the player 
        }
        else {
            // Sea blocks are passable only with a boat 
            if (!((kType1 == Types.BLOCK_TYPE.BT_EMPTY || kType1 == Types.BLOCK_TYPE.BT_ICE 
                    || kType1 == Types.BLOCK_TYPE.BT_JUNGLE || kType1 == Types.BLOCK_TYPE.BT_SEA)
                && (kType2 == Types.BLOCK_TYPE.BT_SEA || kType2 == Types.BLOCK_TYPE.BT_EMPTY
                    || kType2 == Types.BLOCK_TYPE.BT_ICE || kType2 == Types.BLOCK_TYPE.BT_JUNGLE)
                && GetBoat())) {
                m_bCanMove  = false;
            }

            Slide(0);
        }
    }
    @Override
    public void OnCollideBlock( Types.DIRECTION pkDir, List<BaseNatural> pkBlocks )
    {
        if (pkBlocks == null)
            return;

        int size = pkBlocks.size();
        boolean canMove = true;
        boolean slideBlock = true;
        int slidingCount = 0;

        for ( int i=0; i<size; i++ ) {
            boolean canPass;

            int ordinal = pkBlocks.get(i).getType().ordinal();

            // Ordinal 5 counts towards sliding, ordinal 3 needs a boat, the listed ones block
            switch ( ordinal ) {
            case 5:
                slidingCount++;
                canPass = true;
                break;
            case 3:
                canPass = GetBoat();
                break;
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                canPass = false;
                break;
            default: 
                canPass = true;
                break;
            }

            slideBlock = slideBlock && canPass;
        }
        if ( slideBlock && slidingCount > 2
            && m_fSlide <= 0 
            && IsMoving() ) {
            Slide(32);
        }
        else if ( !slideBlock ) {
            Slide(0);
        }

        m_bCanMove  = m_bCanMove && canMove && slideBlock;
    }
    @Override
    public void OnCollideTank()
    {
        if (!isCollapseATank)
            m_bCanMove  = false;
    }
    public void ActivateShield( float pfTime )
    {
        m_bShield   = true;
        m_bIsAlive  = true;
        m_iShieldTime   = pfTime;

        m_fOldTime  = m_pfTimer;

        // Get shield sprite
        BaseSprite shield = addOnSprite.get("Shield");
        // Activate shield
        shield.animating("Active");
        shield.setVisible(true);
    }
    public void Slide( float pfTime )
    {
        if ( pfTime > 0 ) {
            m_bSliding  = true;
            m_fSlide    = pfTime;
            m_kSlidingDir   = m_kDir;
        }
        else {
            m_bSliding  = false;
            m_fSlide    = pfTime;
            m_kSlidingDir   = m_kDir;
        }
    }
    void ResetAnimations()
    {
        super.resetAnimation();
    }
    public void SetLives( int piLives )
    {
        m_iLives    = piLives;
    }
    public void AddLives( int piLives )
    {
        m_iLives    += piLives;
    }
    public void SetScore( int piScore )
    {
        m_iScore    = piScore;
    }
    public void AddScore( int piScore )
    {
        m_iScore    += piScore;
    }
    public boolean GetShield()
    {
        return m_bShield;
    }
    public int GetLives()
    {
        return m_iLives;
    }
    public int GetScore()
    {
        return m_iScore;
    }
    
    public void addEnemyDestroy(Enemy enemy)
    {
        addEnemyDestroy(enemy.GetTankLevel().getValue());
    }
    
    public void addEnemyDestroy(int tanklevel)
    {
        int count = 0;
        if(enemyDestroyed.containsKey(tanklevel))
        {
            count = enemyDestroyed.get(tanklevel);
            enemyDestroyed.remove(tanklevel);
        }
        
        AddScore(tanklevel*100);
        
        enemyDestroyed.put(tanklevel, ++count);
    }
    
    public int getEnemyDestroy(int tanklevel)
    {
        if(enemyDestroyed.containsKey(tanklevel))
            return enemyDestroyed.get(tanklevel);
        return 0;
    }

    public void removeAnEnemyDestroy(int tanklevel)
    {
        int count = 0;
        if(enemyDestroyed.containsKey(tanklevel))
        {
            count = enemyDestroyed.get(tanklevel);
            enemyDestroyed.remove(tanklevel);
        }
        
        if(--count < 0) count = 0;
        
        enemyDestroyed.put(tanklevel, count);
    }
    /**
     * @see Tank#SetIsMoving( boolean )
     */
    @Override
    public void SetIsMoving( boolean bIsMoving )
    {
        super.SetIsMoving( bIsMoving );
    }
    @Override
    public void spawn( Types.DIRECTION kDir, Types.TANKLEVEL kTL )
    {
        if (!m_bExplode && !m_bSpawn && !m_bIsAlive && m_iLives>0 ) {
            super.spawn( kDir, kTL );
            
            m_iLives    -= 1;
        }
    }
    public boolean isLose()
    {
        if ( GetLives() < 1 
            && !isAlive() 
            && !IsSpawning() 
            && !IsExploding() )
        {
            return   true;
        }

        return  false;
    }
    @Override
    protected void onUpdateAnimating(float pfSecondElapsed) {
        super.onUpdateAnimating(pfSecondElapsed);

        String strNewAnimating =   handle + MathUtils.getDirection(m_kDir) + animatedState +
            String.valueOf( m_kTL.getValue() );

        // Update tank animating
        animating( strNewAnimating );

        // Update boat animation 
        addOnSprite.get("Boat").animating("Active" + handle);
    }
    @Override
    public void onCollectItem(Types.BONUS_TYPE nBonusType) {
        int score = 0;
        switch (nBonusType) {
            case BONUS_LIFE:
                m_iLives++;
                score = 500;
                break;
            case BONUS_BOAT:
                SetBoat(true);
                score = 500;
                break;
            case BONUS_DIG:
                score = 500;
                break;
            case BONUS_GRENADE:
                score = 500;
                break;
            case BONUS_HELMET:
                ActivateShield(Defines.SHIELD_TIME);
                score = 500;
                break;
            case BONUS_PISTOL:
                upgradeGun();
                score = 500;
                break;
            case BONUS_STAR:
                int tankLevel = GetTankLevel().getValue();
                setTankLevel(Types.TANKLEVEL.getValue(tankLevel < 4 ? tankLevel+1 : tankLevel));
                score = 500;
                break;
            case BONUS_TIME:
                score = 500;
                break;
            default:
                break;
        }

        AddScore(score);
    }
    private void upgradeGun() {
        setTankLevel(Types.TANKLEVEL.TL_4);
        m_apkBullets[0].m_isDestroyJungle = true;
        m_apkBullets[1].m_isDestroyJungle = true;
    }

    @Override
    public void setTankLevel(Types.TANKLEVEL kTL) {
        super.setTankLevel(kTL);

        try {
            if (kTL == Types.TANKLEVEL.TL_1) {
                m_iSpeed = Defines.PLAYER_SPEED;
                m_apkBullets[0].SetSpeed(Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[1].SetSpeed(Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[0].m_isDestroyJungle = false;
                m_apkBullets[1].m_isDestroyJungle = false;

            } else if (kTL == Types.TANKLEVEL.TL_2) {
                m_iSpeed = 1.5f * Defines.PLAYER_SPEED;
                m_apkBullets[0].SetSpeed(1.5f * Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[1].SetSpeed(1.5f * Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[0].m_isDestroyJungle = false;
                m_apkBullets[1].m_isDestroyJungle = false;

            } else if (kTL == Types.TANKLEVEL.TL_3) {
                m_iSpeed = 1.5f * Defines.PLAYER_SPEED;
                m_apkBullets[0].SetSpeed(2 * Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[1].SetSpeed(2 * Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[0].m_isDestroyJungle = false;
                m_apkBullets[1].m_isDestroyJungle = false;

            } else if (kTL == Types.TANKLEVEL.TL_4) {
                m_iSpeed = 1.5f * Defines.PLAYER_SPEED;
                m_apkBullets[0].SetSpeed(2 * Defines.PLAYER_BULLET_SPEED);
                m_apkBullets[1].SetSpeed(2 * Defines.PLAYER_BULLET_SPEED);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
