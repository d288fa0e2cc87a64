/*
 * A projectile that travels in one of four directions and, when destroyed with an explosion, plays
 * an explosion animation centred on where it was. Two sprites, the directional bullet frame and
 * the explosion, sit under one parent entity, and the m_isAlive and m_isExplode flags choose which
 * one Update shows and moves. Callers place it with setX/setY, call Update every frame, and end it
 * with Destroy or Reset. The position always lives in the bullet sprite, so the getters, setters
 * and getBound all read or write that sprite.
 */
package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.sprite.BaseSprite;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class Bullet {
	/**
	 * m_iX/m_iY are a working copy of the sprite position during Update; m_iExplodeX/m_iExplodeY
	 * are the explosion sprite's top-left corner.
	 */
	float m_iX, m_iY, m_iSpeed, m_iExplodeY;
	float m_iExplodeX;
	protected Types.TANKLEVEL m_iLevel;
	protected Types.DIRECTION m_iDirection;
	boolean m_isAlive, m_isExplode, m_isDestroyJungle;
	BaseSprite animation;
	BaseSprite explode;
	Entity groupSprite;
	
	/**
	 * Both sprites go under one parent entity with z-index 20, so attaching that parent adds the
	 * bullet and its explosion together. The bullet starts neither alive nor exploding, so Update
	 * hides both sprites.
	 */
	public Bullet(Types.TANKLEVEL m_iLevel, Types.DIRECTION m_iDirection, float m_iSpeed) 
	{
		this.m_iLevel=m_iLevel;
		this.m_iDirection=m_iDirection;
		this.m_iSpeed=m_iSpeed;
		this.m_isExplode=false;
		this.m_isAlive=false;
		this.m_isDestroyJungle=false;
		
		this.animation=new NaturalSprite(0, 0, Defines.BULLET_WIDTH, Defines.BULLET_HEIGHT, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);
        animation.addFrame("North", new int[]{6});
        animation.addFrame("East", new int[]{7});
        animation.addFrame("South", new int[]{8});
        animation.addFrame("West", new int[]{9});
        
		this.explode=new NaturalSprite(0, 0, Defines.TANK_WIDTH, Defines.TANK_HEIGHT, ResourceManager.getInstance().graphic_region, ResourceManager.getInstance().vbo);       
        this.explode.addFrame("Active", new int[]{50,51,52,53,54,55,56,57});
        this.explode.setUpdateDelay(0);
        
		this.groupSprite=new Entity(0,0);
		this.groupSprite.setZIndex(20);
		this.groupSprite.attachChild(animation);
		this.groupSprite.attachChild(explode);
		
	}
	public void Update(float timecicle)
	{
		// Position is read back from the sprite each frame, so a setX/setY made between frames
		// becomes the starting point here.
		this.m_iX=this.animation.getX();
		this.m_iY=this.animation.getY();
		
		// UPDATE BULLET
		if(this.m_isExplode==false && this.m_isAlive==true)
		{
			String anim="North";
			this.explode.setVisible(false);
			this.animation.setVisible(true);
			// DIR_UP and any unlisted direction both keep the "North" frame, and an unlisted
			// direction does not move the bullet.
			switch(this.m_iDirection)
			{
			default:
				break;
			case DIR_UP:
				// Distance is speed times timecicle: at 360 with a timecicle of 0.016 the bullet
				// moves 5.76 pixels.
				this.m_iY-=timecicle*m_iSpeed;
				break;
			case DIR_DOWN:
				this.m_iY+=timecicle*m_iSpeed;
				anim="South";
				break;
			case DIR_LEFT:
				this.m_iX-=timecicle*m_iSpeed;
				anim="West";
				break;
			case DIR_RIGHT:
				this.m_iX+=timecicle*m_iSpeed;
				anim="East";
				break;
			}
			
			this.animation.animating(anim);
			this.animation.setX(this.m_iX);
			this.animation.setY(this.m_iY);
			this.animation.setWidth(Defines.BULLET_WIDTH);
			this.animation.setHeight(Defines.BULLET_HEIGHT);
			
			// Centres the 32x32 explosion on the 8x8 bullet: a bullet at x=100 gives 100+4-16=88.
			this.m_iExplodeX=this.m_iX+Defines.BULLET_WIDTH/2-Defines.TANK_WIDTH/2;
			this.m_iExplodeY=this.m_iY+Defines.BULLET_HEIGHT/2-Defines.TANK_HEIGHT/2;
			this.explode.setPosition(this.m_iExplodeX,this.m_iExplodeY);
			this.explode.setWidth(Defines.TANK_WIDTH);
			this.explode.setHeight(Defines.TANK_HEIGHT);
		}
		else if(this.m_isExplode==true)
		{
			this.animation.setVisible(false);
			this.explode.setVisible(true);
			// Once the one-shot explosion stops, the flag clears and later calls fall into the
			// branch that hides both sprites.
			if(this.explode.isAnimating()==false)
				this.m_isExplode=false;
		}
		else
		{
			this.animation.setVisible(false);
			this.explode.setVisible(false);
		}
		// Both sprites are updated whatever the state, so the explosion keeps advancing while the
		// bullet is hidden.
		this.explode.Update(timecicle);
		this.animation.Update(timecicle);
	}
	
	/**
	 * Marks the bullet dead. If isExplode is true, it starts the non-looping explosion and plays
	 * the sound. If it is false, the next Update only hides the sprites.
	 */
	public void Destroy(boolean isExplode)
	{
		this.m_isAlive=false;
		this.m_isExplode=isExplode;
		if(isExplode)
		{
			this.explode.animating("Active", false);
			SoundManager.play(Types.SOUND.SND_EEXPLOSION);
		}	
	}
	public void SetSpeed(float iSpeed)
	{
		this.m_iSpeed=iSpeed;
	}
	public void Reset()
	{
		this.m_isAlive=false;
	}
	public float GetX()
	{
		return this.animation.getX();
	}
	public float GetY()
	{
		return this.animation.getY();
	}
	public void setX(float X)
	{
		this.animation.setX(X);
	}
	public void setY(float Y)
	{
		this.animation.setY(Y);
	}
	
	public float GetSpeed()
	{
		return m_iSpeed;
	}
	public void setSpeed(float value)
	{
		m_iSpeed=value;
	}
	public Types.DIRECTION GetDirection()
	{
		return m_iDirection;
	}
	public Types.TANKLEVEL GetTankLevel()
	{
		return m_iLevel;
	}
	public void setDirection(Types.DIRECTION value)
	{
		m_iDirection=value;
	}
	public void setTankLevel(Types.TANKLEVEL value)
	{
		m_iLevel=value;
	}
	public boolean GetDestroyJungle()
{
	return m_isDestroyJungle;
}
public void setDestroyJungle(boolean value)
{
	m_isDestroyJungle=value;
}
	public boolean IsAlive()
	{
		return m_isAlive;
	}
	public IEntity getEntity() 
	{
		return this.groupSprite;
	}
    public void attachToEntity(IEntity entity)
    {
    	entity.attachChild(this.groupSprite);
    }
    /**
     * Builds a new rectangle from the sprite's current position and size, which Update keeps at
     * 8x8 while the bullet flies.
     */
    public TRectangle getBound()
    {
    	return new TRectangle(this.animation.getX(),this.animation.getY(),this.animation.getWidth(),this.animation.getHeight());
    }
}
