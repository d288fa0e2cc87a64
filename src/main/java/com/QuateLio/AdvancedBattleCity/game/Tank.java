/*
 * Abstract base for a tank: a grouped scene entity that holds the tank sprite, three overlay
 * sprites ("Spawn", "Explode", "Boat") and two bullets, plus movement, spawn and explode flags.
 * update(dt) runs a fixed sequence each frame. It expires a timed stop, calls the input hook
 * unless stopped, then updates the bullets, recomputes the animation state, and calls the
 * animation, logic and explode hooks. Last, it updates sprite visibility and every sprite.
 * Subclasses supply shooting, explosion handling, collision responses and item pickup. One static
 * timer is shared by all tanks and drives stop timing.
 */
package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.natural.BaseNatural;
import com.QuateLio.AdvancedBattleCity.sprite.BaseSprite;
import com.QuateLio.AdvancedBattleCity.sprite.BaseTank;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.MathUtils;

import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class Tank {
	/**
	 * The single entity handed out by getEntity; the tank sprite and every overlay are its
	 * children, and it sits at z index 10.
	 */
	IEntity groupSprite;
	
    protected int handle = 1;
    protected BaseTank tankSprite;
    /**
     * Overlays are looked up by the exact keys "Spawn", "Explode" and "Boat"; any other key
     * returns null from the map.
     */
    HashMap<String, BaseSprite> addOnSprite = new HashMap<String, BaseSprite>();
    

    boolean m_bExplode;
    boolean m_bSpawn;
    boolean m_bIsMoving;
    boolean m_bIsAlive;
    boolean m_bCanMove;
    
    float m_iX;
    float m_iY;
    float m_iSpawnX;
    float m_iSpawnY;
    float m_iSpeed;
    public int m_kDir;
    public Types.TANKLEVEL m_kTL;
    
    
    /**
     * updateState rewrites this to "Run" or "Idle" every frame, so a name set through changeState
     * lasts only until the next update.
     */
    protected String animatedState = "Idle";
    /**
     * Exactly two bullets, created in the constructor; GetBullet clamps any index into 0..1.
     */
    public Bullet m_apkBullets[] = new Bullet[2];
    /**
     * Static, so every tank shares one clock, which Map.Update sets once a frame. Stop timing is
     * measured against this shared value.
     */
    static float m_pfTimer;

    public boolean isCollapseATank = false;
	protected boolean m_bSliding;
	protected int m_kSlidingDir;
	protected float m_fSlide;
    
    public Tank(Types.TANKLEVEL level, Types.DIRECTION direction, float speed) {
    	groupSprite = new Entity(0, 0);
    	groupSprite.setZIndex(10);
    	// Must run before setDirection below, because setDirection reads position through
    	// tankSprite, and after groupSprite exists, because Initialize attaches children to it.
    	Initialize();

    	// Both bullets move BULLET_SPEED_MULTIPLIER times faster than the tank and start with the
    	// tank's level and direction.
    	m_apkBullets[0] = new Bullet(level, direction, Defines.BULLET_SPEED_MULTIPLIER * speed);
    	m_apkBullets[1] = new Bullet(level, direction, Defines.BULLET_SPEED_MULTIPLIER * speed);

    	setTankLevel(level);
    	// m_kDir is still 0 here, so this snaps only when the direction is not up, and a tank at
    	// (0,0) snaps to cell (0,0).
    	setDirection(direction);
    	setSpeed(speed);
    	m_bExplode = false;
    	m_bSpawn = false;
    	m_bIsMoving = false;
    	m_bIsAlive = false;
    	m_bCanMove = true;
    	m_bBoat = false;
    	m_bStopped = false;
    	m_fStopTime = 0.0f;
    }
    
    /**
     * Builds the tank sprite and the three hidden overlays, registers them by key and attaches all
     * of them to groupSprite; each instance calls it once, from the constructor.
     */
    public void Initialize(){
        tankSprite = new BaseTank(0, 0, 50, 50, ResourceManager.getInstance().tank_region, ResourceManager.getInstance().vbo);
        
        BaseSprite rebornObj = new NaturalSprite(0, 0, 50, 50, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);
        rebornObj.addFrame("Active", new int[]{60, 61, 62, 63, 64, 65, 66, 67, 68, 69});
        rebornObj.setUpdateDelay(5);
        
        BaseSprite destroyObj = new NaturalSprite(0, 0, 50, 50, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);
        destroyObj.addFrame("Active", new int[]{50, 51, 52, 53, 54, 55, 56, 57});
        destroyObj.setUpdateDelay(3);

        BaseSprite boat = new NaturalSprite(0, 0, 50, 50, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);
        boat.addFrame("Active", new int[]{16});
        boat.addFrame("Active1", new int[]{16});
        boat.addFrame("Active2", new int[]{17});
        boat.setUpdateDelay(2);
        
        
        rebornObj.setVisible(false);
        addOnSprite.put("Spawn", rebornObj);
        
        destroyObj.setVisible(false);
        addOnSprite.put("Explode", destroyObj);

        boat.setVisible(false);
        // The boat starts its animation now, while hidden; nothing in this class makes it visible.
        boat.animating("Active");
        addOnSprite.put("Boat", boat);
        
        groupSprite.attachChild(tankSprite);
        // HashMap iteration order is unspecified, so attach order varies; draw order is settled by
        // sortChildren in update.
        for(BaseSprite sprite : addOnSprite.values()){
        	groupSprite.attachChild(sprite);
        }
    }
    
    /**
     * Moves to the spawn point and replays the spawn overlay, leaving the tank flagged as spawning
     * but not alive.
     */
    public void spawn(Types.DIRECTION d, Types.TANKLEVEL l){
    	setPosition(m_iSpawnX, m_iSpawnY);
        
        // Play the spawning animation
        BaseSprite rebornObj = addOnSprite.get("Spawn");
        rebornObj.reset();
        rebornObj.animating("Active", false);
        rebornObj.setVisible(true);
    	
        // Reset variables
        m_kDir = d.getValue();
        setTankLevel(l);
        
        // While this is false, update keeps the tank sprite hidden; only the spawn overlay shows.
        // No code in this class sets it true.
        m_bIsAlive = false;
        
    	m_bSpawn = true;
    }
    
    public void Stop() {
    	// Records the shared clock; update lifts the stop once more than BONUS_STOP_TIME has
    	// passed, e.g. stopped at 10.0, it resumes on the first frame where the clock exceeds 10.0
    	// + BONUS_STOP_TIME.
    	m_fStopTime = m_pfTimer;
    	m_bStopped = true;
    	tankSprite.stopAnimating();
    }
    
    public void update(float dt) {
    	if (m_pfTimer - m_fStopTime > Defines.BONUS_STOP_TIME)
            m_bStopped = false;

    	// A stopped tank skips only input; its bullets, state and hooks still update.
    	if (!m_bStopped) onUpdateInput(dt);

    	// Then update the bullet
    	onUpdateBullet(dt);
    	// The state is recomputed before onUpdateAnimating so subclasses animate from this frame's
    	// movement flag.
    	updateState(dt);
    	onUpdateAnimating(dt);
    	onUpdateLogic(dt);

    	// Do explosion
    	if (m_bExplode) onExplode();
        
        // Show the tank only while it is alive
        if(isAlive()) tankSprite.setVisible(true);
        else tankSprite.setVisible(false);

        // Update base sprite
        tankSprite.Update(dt);
        
        for(BaseSprite sprite : addOnSprite.values()){
            sprite.Update(dt);
        }
        groupSprite.sortChildren();
	}
	
	protected void onUpdateInput(float dt)
	{
		//nothing to do here
	}
	
	protected void onUpdateAnimating(float dt){
		//nothing to do here
	}

	protected void onUpdateLogic(float dt){
		//nothing to do here
	}
	
	/**
	 * Both bullets update every frame, including while the tank is stopped or dead.
	 */
	protected void onUpdateBullet(float dt){
		m_apkBullets[0].Update(dt);
    	m_apkBullets[1].Update(dt);
	}
	
	protected void updateState(float dt){
    	if(IsMoving()){
    		animatedState = "Run";
    	}
    	else{
    		animatedState = "Idle";
    	}
	}
	
	abstract void shoot();
	
	/**
	 * Sets the moving flag, then the direction parsed from the name, which grid-snaps the tank if
	 * the direction changed.
	 */
	protected void moving(String kDirection){
		m_bIsMoving = true;
    	setDirection(MathUtils.getDirection(kDirection));
	}
	protected void unMoving(){
		m_bIsMoving = false;
	}
	protected void animating(String anim){
    	tankSprite.animating(anim);
	}
	
	public void resetAnimation(){
		tankSprite.reset();
	}
	
	public void resetBullet(){
		for(int i = 0; i < m_apkBullets.length; i++)
			if(m_apkBullets[i] != null) m_apkBullets[i].Reset();
	}

	public IEntity getEntity(){
		return groupSprite;
	}

	public void setX(float fX){
		m_iX = fX;
		tankSprite.setX(fX);
	}
	
	public float getX(){
		return tankSprite.getX();
	}
	
	public void setY(float fY){
		m_iY = fY;
		tankSprite.setY(fY);
	}
	
	public float getY(){
		return tankSprite.getY();
	}
	
	public void setWidth(float fWidth){
		tankSprite.setWidth(fWidth);
	}
	
	public void setHeight(float fHeight){
		tankSprite.setHeight(fHeight);
	}
	
	public float getWidth(){
		return tankSprite.getWidth();
	}
	
	public float getHeight(){
		return tankSprite.getHeight();
	}
	
	public void setSize(float fW, float fH){
		setWidth(fW);
		setHeight(fH);
	}
	
	public void setPosition(float fX, float fY){
		setX(fX);
		setY(fY);
	}
	
	public void setTankLevel(Types.TANKLEVEL level) {
		m_kTL = level;
	}
	
	public void setDirection(Types.DIRECTION direction) {
		setDirection(direction.getValue());
	}
	
	/**
	 * Changing direction aligns the tank to the block grid so it turns on cell boundaries; setting
	 * the same direction leaves the position untouched.
	 */
	public void setDirection(int i) {
		int oldDir = m_kDir;
		m_kDir = i;
		if(oldDir != m_kDir){
			// when the tank's direction changes, snap its position to the nearest grid cell
			int y = (int) ((getY() + Defines.BLOCK_HEIGHT_DIV_2)/Defines.BLOCK_HEIGHT);
			int x = (int) ((getX() + Defines.BLOCK_WIDTH_DIV_2)/Defines.BLOCK_WIDTH);
			
			if(y<0) y=0;
			if(x<0) x=0;
			
			// Cells are clamped to 0..24, a 25-cell grid in each axis.
			if(y >= 25) y = 24;
			if(x >= 25) x = 24;
			
			setX(x * Defines.BLOCK_WIDTH);
	    	setY(y * Defines.BLOCK_HEIGHT);
		}
	}
	
	public void setSpeed(float i) {
		m_iSpeed = i;
		tankSprite.setSpeed(i);
	}

	public boolean isAlive() {
		return m_bIsAlive;
	}
	
	public Types.TANKLEVEL GetTankLevel() {
		return m_kTL;
	}
	
	/**
	 * Any stored value outside 0..3 reads back as DIR_UP.
	 */
	public Types.DIRECTION GetDirection() {
		return Types.DIRECTION.getValue(m_kDir);
	}
	
	public float GetSpeed() {
		return m_iSpeed;
	}
	
	public float GetSpawnX() {
		return m_iSpawnX;
	}
	
	public float GetSpawnY() {
		return m_iSpawnY;
	}

	public void setSpawnPoint(float iX, float iY) {
		m_iSpawnX = iX;
		m_iSpawnY = iY;
	}

	public boolean IsMoving() {
		return m_bIsMoving;
	}
	public boolean IsSpawning() {
		return m_bSpawn;
	}
	
	public boolean IsExploding() {
		return m_bExplode;
	}
	
	public abstract void onExplode();
	
	public boolean GetExplode() {
		return m_bExplode;
	}
	
	public Bullet GetBullet(int index) {
		// Every positive index maps to 1 and zero or any negative index to 0, so the array is
		// never indexed out of bounds.
		if (index > 0) index = 1;
		else index = 0;
		return m_apkBullets[index];
	}
	
	/**
	 * Static: one call sets the clock that every tank's stop timer compares against.
	 */
	public static void SetTimer(float timer_) {
		m_pfTimer = timer_;
	}

	public void SetIsMoving(boolean isMoving) {
		m_bIsMoving = isMoving;
	}
	

	public void changeState(String anim){
		animatedState = anim;
	}

	public abstract void OnCollideTank();
	
	public abstract void OnCollideBlock(Types.DIRECTION direction, Types.BLOCK_TYPE firstBlock, Types.BLOCK_TYPE secondBlock);

	void SetBoat(boolean status) {
		m_bBoat = status;
	}
	
	boolean GetBoat(){
		return m_bBoat;
	}

	protected boolean m_bBoat;
	protected boolean m_bStopped;
	protected float m_fStopTime;
	public abstract void onCollectItem(Types.BONUS_TYPE bonusType);

	
	
	public abstract void OnCollideBlock(Types.DIRECTION direction, List<BaseNatural> vectorNaturals);
	
	public void attachBulletToEntity(IEntity gameLayer){
		try{
			// Bullets get the same z index as the tank group before they join the shared layer.
			m_apkBullets[0].getEntity().setZIndex(10);
			m_apkBullets[1].getEntity().setZIndex(10);
			m_apkBullets[0].attachToEntity(gameLayer);
			m_apkBullets[1].attachToEntity(gameLayer);
		}
		catch(Exception e){
		}
	}
	
	public boolean	GetIsSpawning(){ return m_bSpawn; }
	public boolean 	GetStopped(){ return m_bStopped; }
	//----------------------------------------------------------------------------------
	public void Destroy(){
        m_bIsAlive = false;
        m_bExplode = true;
		// The level drops back to TL_1, so a later spawn starts from the lowest level unless a
		// level is passed in.
		m_kTL = Types.TANKLEVEL.TL_1;
		
		try{
        	BaseSprite destroyObj = addOnSprite.get("Explode");
	        destroyObj.animating("Active", false);
	        destroyObj.setVisible(true);

			SoundManager.play(Types.SOUND.SND_EEXPLOSION);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
}
