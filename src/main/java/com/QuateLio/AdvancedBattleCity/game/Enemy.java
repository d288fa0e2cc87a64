/*
 * Runs one computer-controlled tank, frame by frame, on top of the Tank base class. onUpdateLogic
 * moves the tank by speed × elapsed time, finishes the spawn animation, changes direction on a
 * timer with a bias toward DIR_DOWN, and fires at random through shoot(). The collision callbacks
 * clear m_bCanMove and pick a random new direction. onUpdateLogic sets m_bCanMove back to true at
 * the end of every frame, so a callback only blocks movement if it runs between two updates.
 * Initialize registers animation frames under string keys, and onUpdateAnimating must build
 * exactly the same keys.
 */
package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.game.natural.BaseNatural;
import com.QuateLio.AdvancedBattleCity.sprite.BaseSprite;
import com.QuateLio.AdvancedBattleCity.utils.MathUtils;

import java.util.List;
import java.util.Random;

public class Enemy extends Tank
{
	/***********************		VARILABLES		**********************/
	Types.SHIELDLEVEL m_kSL;
	/**
	 * Chooses the "Has" or "No" frame set in the animation key.
	 */
	boolean m_bHasBonus;
	/**
	 * Toggles on each successful shooting roll, so only every other roll actually fires.
	 */
	boolean shot = false;
	/**
	 * Latch that makes the direction change happen once per window in which the timer mod 7 is
	 * zero, instead of on every frame inside that window.
	 */
	boolean chdir = false;

	/***********************		METHODS			**********************/
	//Constructors
	public Enemy(boolean bHasBonus,Types.SHIELDLEVEL kSL,Types.TANKLEVEL kTL,Types.DIRECTION kDir,float fSpeed)
	{
		super(kTL,kDir,fSpeed);
		m_bHasBonus = bHasBonus;
		m_kSL = kSL;
		// Applied after the fields are stored; sets the enemy move speed and bullet speed for this
		// level.
		setTankLevel(kTL);
	}
	
	//Shoot
	void shoot()
	{
		Types.DIRECTION kBDir = Types.DIRECTION.getValue(m_kDir);

		m_iX = tankSprite.getX();
		m_iY = tankSprite.getY();
		// There is a single bullet slot, so a new shot is allowed only once the previous bullet is
		// neither alive nor exploding.
		if(!m_bSpawn && !m_bExplode && m_bIsAlive && !m_apkBullets[0].m_isAlive && !m_apkBullets[0].m_isExplode)
		{
			m_apkBullets[0].setDirection(kBDir);
			m_apkBullets[0].setTankLevel(Types.TANKLEVEL.TL_3);
			// Centres the bullet on the side the tank faces; for example, with DIR_RIGHT, x is the
			// tank's right edge minus the bullet width.
			switch(kBDir)
			{
			case DIR_UP:
				m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
				m_apkBullets[0].setY(m_iY);
				break;
			case DIR_RIGHT:
				m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH - Defines.BULLET_WIDTH);
				m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
				break;
			case DIR_DOWN:
				m_apkBullets[0].setX(m_iX + Defines.PLAYER_WIDTH_DIV_2 - Defines.BULLET_WIDTH_DIV_2);
				m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT - Defines.BULLET_HEIGHT);
				break;
			case DIR_LEFT:
				m_apkBullets[0].setX(m_iX);
				m_apkBullets[0].setY(m_iY + Defines.PLAYER_HEIGHT_DIV_2 - Defines.BULLET_HEIGHT_DIV_2);
				break;
			case DIR_NONE:
				break;
			default:
				break;
			}
			m_apkBullets[0].m_isAlive = true;
		}
	}

	//Update Explosion
	public void onExplode()
	{
		BaseSprite explode = addOnSprite.get("Explode");
		// The explosion flag is cleared only after its animation has finished.
		if(!explode.isAnimating())
		{
			m_bExplode = false;
			explode.setVisible(false);
		}
	}
	
	//Collide
	public void OnCollideBlock(Types.DIRECTION direction,List<BaseNatural> anb)
	{
		// A null list means nothing lies in the path, so movement is allowed.
		if(anb == null)
		{
			m_bCanMove = true;
			return;
		}
		boolean bHCollide = true;
		for(int i=0;i<anb.size();i++)
		{
			boolean c = true;
			Types.BLOCK_TYPE t = anb.get(i).getType();
			//Block types are matched by ordinal
			switch (t.ordinal()) 
			{
			// Ordinal 3 is passable only while GetBoat() is true.
			case 3:
				if(GetBoat() == true)
					c = true;
				else
					c = false;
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
				c = false;
				break;
			default:
				c = true; 
			}
			// A single blocking entry makes the whole move blocked.
			bHCollide = bHCollide && c;
		}
		if(bHCollide == false)
		{
			float r =  MathUtils.rand(); 
			// Takes the remainder mod 4 plus one and truncates it; for example, r = 6.5 gives 2.5
			// + 1 = 3.5, then 3.
			int n = (int)(r % 4 + 1);
			setDirection(Types.DIRECTION.getValue(n));
		}
		// The AND keeps a block already recorded earlier in the same frame.
		m_bCanMove = m_bCanMove && bHCollide;
	}
	
	public void OnCollideBlock(Types.DIRECTION direction, Types.BLOCK_TYPE btA,
			Types.BLOCK_TYPE btB) 
	{
		// Both cells must be empty, ice or jungle; anything else turns the tank at random and
		// stops it for this frame.
		if(  ( btA == Types.BLOCK_TYPE.BT_EMPTY || btA == Types.BLOCK_TYPE.BT_ICE || btA == Types.BLOCK_TYPE.BT_JUNGLE) && 
			 ( btB == Types.BLOCK_TYPE.BT_EMPTY || btB == Types.BLOCK_TYPE.BT_ICE || btB == Types.BLOCK_TYPE.BT_JUNGLE) )
		{}else
		{
			float r =  MathUtils.rand(); 
			int n = (int)(r % 4 + 1);
			setDirection(Types.DIRECTION.getValue(n));
			m_bCanMove = false;
		}
	}
	
	public void OnCollideTank() 
	{
		// Ignored while isCollapseATank is set.
		if( isCollapseATank == false )
		{
			float r =  MathUtils.rand(); 
			int n = (int)(r % 4 + 1);
			setDirection(Types.DIRECTION.getValue(n));
			m_bCanMove = false;			
		}
	}

	public void onCollectItem(Types.BONUS_TYPE bnt) 
	{
	}

	//Initialize 
	public void Initialize()
	{
		super.Initialize();
		//Pre Data
		String m_SN[] = {"Idle","Run"};
		String m_BHN[] = {"Has","No"};
		String m_DN[] = {"North","East","South","West"};
		//Frame Path
		for(int i=1;i<=4;i++)
		{
			// Index layout, for example i=1, j=0, l=1: tank_lv=0, dir=4, shield_lv=0, n=4, n1=32,
			// and the key "North-Idle-1-1-Has" gets {4,0}. l=2 shifts every index by 56.
			int tank_lv = (i - 1) * 4;
			for(int j=0;j<4;j++)
			{
				int dir = 4 + tank_lv + j;
				for(int l=1;l<=4;l++)
				{
					int shield_lv = 56 * (l - 1);
					int n = dir + shield_lv;
					int n1 = n + 28;
					for(int k=0;k<2;k++)
					{
						for(int m=0;m<2;m++)
						{
							int[] frame;
							String f = m_DN[j] + "-" + m_SN[k] + "-" + (l) + "-" + (i) + "-" + m_BHN[m];
							// Idle with bonus alternates two frames, idle without bonus shows one,
							// run with bonus cycles four, and run without bonus cycles two.
							if(k==0 && m==0)
							{
								frame = new int[2];
								frame[0] = n;
								frame[1] = j + shield_lv;
							}else if(k == 0 && m != 0)
							{
								frame = new int[1];
								frame[0] = n;
							}else if(k != 0 && m==0)
							{
								frame = new int[4];
								frame[0] = n;
								frame[1] = j + shield_lv;
								frame[2] = n1;
								frame[3] = j +shield_lv + 28;
							}else
							{
								frame = new int[2];
								frame[0] = n;
								frame[1] = n1;
							}
							tankSprite.addFrame(f, frame);
						}
					}
				}
			}
		}
		tankSprite.setZIndex(10);
	}
	
	protected void onUpdateInput(float pSecondsElapsed)
	{
		super.onUpdateInput(pSecondsElapsed);
	}
	
	public void onUpdateBullet(float pSecondsElapsed)
	{
		super.onUpdateBullet(pSecondsElapsed);
	}
	
	//OnAnimating
	public void onUpdateAnimating(float pSecondsElapsed)
	{
		String bh = "Has";
		if(m_bHasBonus == false)
			bh = "No";
		// Must match a key registered in Initialize: direction name, state, shield, level and
		// bonus, joined by "-".
		String a = MathUtils.getDirection(m_kDir) + "-" + animatedState + "-" + m_kSL.getValue() + "-" + m_kTL.getValue() + "-" + bh;
		animating(a);
	}
	
	//OnUpdateLogic
	protected void onUpdateLogic(float pSecondsElapsed)
	{
		super.onUpdateLogic(pSecondsElapsed);
		Types.DIRECTION kDir;
		Types.DIRECTION kSDir;
		//Update
		m_iX = tankSprite.getX();
		m_iY = tankSprite.getY();
		BaseSprite s = addOnSprite.get("Spawn");
		BaseSprite e = addOnSprite.get("Explode");
		//Sliding
		if(m_fSlide > 0)
		{
			m_bIsMoving = false;
			m_kDir = m_kSlidingDir;
		}else
		{
			m_bSliding = false;
		}
		if(m_bIsAlive)
		{
			if(m_bCanMove)
			{
				if(m_bIsMoving && !m_bStopped)
				{
					//New posible coordinate
					kDir = Types.DIRECTION.getValue(m_kDir);
					switch (kDir) 
					{
					case DIR_UP:
						// Distance is speed × elapsed time; for example, speed 60 over 0.5 s moves
						// 30 units.
						m_iY -= m_iSpeed * pSecondsElapsed;
						break;
					case DIR_RIGHT:
						m_iX += m_iSpeed * pSecondsElapsed;
						break;
					case DIR_DOWN:
						m_iY += m_iSpeed * pSecondsElapsed;
						break;
					case DIR_LEFT:
						m_iX -= m_iSpeed * pSecondsElapsed;
						break;
					case DIR_NONE:
						break;
					default:
						break;
					}
				}
				if(m_bSliding == true && m_bIsMoving == false)
				{
					// The remaining slide distance shrinks by the distance moved this frame.
					m_fSlide -= m_iSpeed * pSecondsElapsed;
					//New posible coordinate
					kSDir = Types.DIRECTION.getValue(m_kSlidingDir);
					switch (kSDir) 
					{
					case DIR_UP:
						m_iY -= m_iSpeed * pSecondsElapsed;
						break;
					case DIR_RIGHT:
						m_iX += m_iSpeed * pSecondsElapsed;
						break;
					case DIR_DOWN:
						m_iY += m_iSpeed * pSecondsElapsed;
						break;
					case DIR_LEFT:
						m_iX -= m_iSpeed * pSecondsElapsed;
						break;
					case DIR_NONE:
						break;
					default:
						break;
					}
				}
			}
			setX(m_iX);
			setY(m_iY);
		}
		// Reset every frame; collision callbacks that run before the next update can clear it
		// again.
		m_bCanMove = true;
		s.setPosition(tankSprite);
		e.setPosition(tankSprite);
		//Spawn Handling
		if(m_bSpawn == true)
		{
			// The tank becomes alive only once the spawn animation stops.
			if(s.isAnimating() == false)
			{
				m_bSpawn = false;
				s.setVisible(false);
				m_bIsAlive = true;
			}
		}
		//Change Moving Direction
		if(m_bStopped == false)
		{
			// The cast truncates the timer before the mod; for example, 14.3 becomes 14, which
			// gives 0.
			float k = (int)m_pfTimer % 7;
			if(k == 0 && !chdir)
			{
				float r =  MathUtils.rand(); 
				int n = (int)(r % 4 + 1);
				Types.DIRECTION dir = Types.DIRECTION.getValue(n);
				// If the tank is not already heading down, there is a 50% chance the random choice
				// is replaced by DIR_DOWN.
				if(GetDirection() == Types.DIRECTION.DIR_DOWN)
				{}else
				{
					r =  MathUtils.rand(); 
					n = (int)(r % 2);
					if(n == 0)
					dir = Types.DIRECTION.DIR_DOWN;
				}
				setDirection(dir);
				//Create Moving Fame
				String d = MathUtils.getDirection(GetDirection().getValue());
				moving(d);
				chdir = true;
			}else if(k != 0 && chdir)
			{
				chdir = false;
			}
			if(m_bStopped==false)
			{
			
				//Create Posible Shooting Probability
				int x = new Random().nextInt(100) + 1;
				if(x < 10)
				{
					if(shot == false)
					{
						shoot();
						shot = true;
					}else
						shot = false;
				} 
			}
		}
	}
	void setShieldLevel(Types.SHIELDLEVEL sl)
	{
		m_kSL = sl;
	}
	void setHasBonus(boolean b)
	{
		m_bHasBonus = b;
	}
	public void setTankLevel(Types.TANKLEVEL kTl)
	{
		super.setTankLevel(kTl);
		// Defaults are set first so that a level change always resets speeds set by an earlier
		// level.
		m_iSpeed = Defines.ENEMY_SPEED;
		m_apkBullets[0].SetSpeed(Defines.ENEMY_BULLET_SPEED);
		if(kTl == Types.TANKLEVEL.TL_2)
		{
			m_iSpeed = Defines.ENEMY_LVL2_SPEED;
		}else if(kTl == Types.TANKLEVEL.TL_3 || kTl == Types.TANKLEVEL.TL_4)
		{
			m_apkBullets[0].SetSpeed(Defines.ENEMY_LVL3_BULLET_SPEED);
		}
	}
	
	Types.SHIELDLEVEL GetShieldLevel()
	{
		return m_kSL;
	}
	boolean GetHasBonus()
	{
		return m_bHasBonus;
	}
}
