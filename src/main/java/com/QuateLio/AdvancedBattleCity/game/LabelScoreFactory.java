/*
 * Shows score text labels on a given entity and removes each one after it has been visible for
 * more than one second of accumulated update time. The two lists are kept index-aligned, so each
 * label's entry in appear holds the time it was shown.
 */
package com.QuateLio.AdvancedBattleCity.game;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.sprite.Label;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;

public class LabelScoreFactory 
{
	List<Label> lblScores = new ArrayList<Label>();
	List<Float> appear = new ArrayList<Float>();
	float mTimer;
	public LabelScoreFactory()
	{
		mTimer = 0;
	}
	public void update(float pSecondsElapsed)
	{
		mTimer += pSecondsElapsed;
		//Remove labels shown for more than one second
		int n = lblScores.size();
		// i advances only when nothing is removed, because a removal shifts the next item into
		// index i.
		for(int i=0;i<n;)
		{
			if(mTimer - appear.get(i) > 1 )
			{
				lblScores.get(i).detachSelf();
				lblScores.remove(i);
				appear.remove(i);
				n = lblScores.size();
			}else
			i++;
		}
	}
	public void addLabel(float px,float py,float pw,float ph,String text,Entity entity)
	{
		Label lblScore = new Label(px, py + ph/4, pw, ph/2, ResourceManager.getInstance().font, text, ResourceManager.getInstance().vbo);
		lblScore.setZIndex(90);
		entity.attachChild(lblScore);
		lblScores.add(lblScore);
		appear.add(mTimer);
	}
}
