package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base for map blocks. Keeps position, size and the collision rectangle iBorder in step.
 * Subclasses must create groupSprite, since the entity methods and setAlive use it.
 */
public abstract class BaseNatural {

	protected Entity groupSprite;
	protected Types.BLOCK_TYPE iType;
	protected float iX;
	protected float iY;
	protected float iWidth;
	protected float iHeight;
	protected TRectangle iBorder;
	protected boolean isAlive;
	protected VertexBufferObjectManager vbom;
	protected NaturalSprite naturalSprite;
	
	public BaseNatural(float X, float Y, float w, float h) {
		iX = X;
		iY = Y;
		iWidth = w;
		iHeight = h;
		iBorder = new TRectangle(iX, iY, iWidth, iHeight);
		isAlive = true;
		vbom = ResourceManager.getInstance().vbo;
		// This sprite is built here, but only subclasses decide whether to attach it to
		// groupSprite.
		naturalSprite = new NaturalSprite(iX, iY, iWidth, iHeight, ResourceManager.getInstance().graphic_region, vbom);
	}
	
	public IEntity getEntity() {
		return groupSprite;
	}
	
	public void attachToEntity(IEntity parent) {
		parent.attachChild(groupSprite);
	}
	
	/*
	 * Return true if is Alive
	 */
	public boolean isAlive() {
		return this.isAlive;
	}
	
	/*
	 * Delete natural
	 */
	public void remove() {
		// Only clears the flag and hides groupSprite; the entity stays attached to its parent.
		setAlive(false);
	}
	
	/**
	 * Each setter updates iBorder, the field and naturalSprite together, so collisions follow the
	 * sprite.
	 */
	public void setX(float X) {
		iBorder.X = X;
		iX = X;
		this.naturalSprite.setX(X);
	}
	
	public void setY(float Y) {
		iBorder.Y = Y;
		iY = Y;
		this.naturalSprite.setY(Y);
	}
	
	public void setWidth(float w) {
		iBorder.Width = w;
		iWidth = w;
		this.naturalSprite.setWidth(w);
	}
	
	public void setHeight(float h) {
		iBorder.Height = h;
		iHeight = h;
		this.naturalSprite.setHeight(h);
	}
	
	public float getX() {
		return iX;
	}
	
	public float getY() {
		return iY;
	}
	
	public float getWidth() {
		return iWidth;
	}
	
	public float getHeight() {
		return iHeight;
	}
	
	/*
	 * Do not call this method unless you know what you're doing
	 * It sets the alive flag and the sprite visibility
	 * For remove natural please call remove() method
	 */
	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
		// Throws NullPointerException if the subclass has not yet assigned groupSprite.
		groupSprite.setVisible(this.isAlive);
	}
	
	/*
	 * Time is used for update animation
	 */
	public abstract void update(float Time);
	
	public abstract Types.BLOCK_TYPE getType();
	
	/*
	 * Get Current Border
	 * User Should Recheck this on each Update
	 */
	public TRectangle getBorder() {
		// Returns a new rectangle each call, so editing it never moves the block; fetch it again
		// after any setter.
		return new TRectangle(iX, iY, iWidth, iHeight);
	}
	
	public abstract boolean canMoveThrought(boolean isTank);
	
	public abstract boolean checkCollide(TRectangle Border);
	
	/*
	 * Check Collide with opposition boderLine and bulletlevel
	 */
	public abstract boolean checkCollide(TRectangle Border, int itankLevel);
	
	public abstract void checkCollide(TRectangle Border, int itankLevel, List<BaseNatural> rets);

	/*
	 * Destroy Item by Border and bulletLevel
	 */
	public abstract boolean destroy(TRectangle Border, int itankLevel);

	/*
	 * Destroy item by Bullet
	 */
	public abstract boolean destroy(Bullet bullet);
}
