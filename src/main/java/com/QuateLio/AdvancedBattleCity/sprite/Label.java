/*
 * Text whose drawn size is forced into a box: the requested width is split evenly into a
 * per-character width iWidth, and each update scales the rendered text so it spans iWidth times
 * the current character count and iHeight in height. The position and size getters and setters use
 * this stored box rather than the engine's values, and onManagedUpdate pushes iX and iY to the
 * entity on every tick.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Label extends Text {
	protected float iX;
	protected float iY;
	protected float iWidth;
	protected float iHeight;
	protected float xScale = 1;
	protected float yScale = 1;

	Rectangle backGround;

	public Label(float X, float Y, float width, float height, IFont text_font,	CharSequence text, VertexBufferObjectManager backgroundVBO) {
		// The text buffer is sized for 20 characters.
		super(X, Y, text_font, text, 20,
				new TextOptions(HorizontalAlign.LEFT), backgroundVBO);
		if(text.length() > 0){
			// A 100-wide box holding "HELLO" gives 20 per character, so the box width later
			// follows the text's length.
			this.iWidth = width/text.length();
			this.iHeight = height;
		}else{
			this.iWidth = width;
			this.iHeight = height;
		}
		this.iX = X;
		this.iY = Y;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		float mWidth = super.getWidth();
		float mHeight = super.getHeight();
		// Empty text has no width to scale, so it keeps scale 1.
		this.xScale = mWidth > 0 ? (iWidth * this.getText().length()) / mWidth : 1;
		this.yScale = iHeight / mHeight;
		// Scaling from the top-left corner keeps the text anchored at (iX, iY).
		this.setScaleCenter(0, 0);
		this.setScaleX(this.xScale);
		this.setScaleY(this.yScale);
		this.setPosition(iX, iY);

	}

	@Override
	public float getHeight(){
		return iHeight;
	}
	
	@Override
	public float getWidth() {
		// Grows with the text: the per-character width times the current length.
		return iWidth * this.getText().length();
	}
	
	@Override
	public void setHeight(float newHeight){
		this.iHeight = newHeight;
	}
	
	@Override
	public void setWidth(float newWidth){
		if (this.getText().length() > 0) {
			this.iWidth = newWidth / this.getText().length();
		} else {
			this.iWidth = newWidth;
		}
	}

	@Override
	public float getX() {
		return iX;
	}

	@Override
	public float getY() {
		return iY;
	}

	@Override
	public void setX(float newX) {
		this.iX = newX;
	}
	
	@Override
	public void setY(float newY) {
		this.iY = newY;
	}
}
