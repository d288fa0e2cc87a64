/*
 * Shows the end-of-stage tally. It lays out the high score, stage number, player score, one row
 * per enemy kind and a total, then counts player1's kills into those rows one at a time. update
 * works only on alternate frames, and dTime counts down the pause before each step. iStep walks
 * kinds 0 to 3, moving one kill at a time from player1 into its row; step 4 shows the total, and
 * step 5 loads the loading scene after a win or the game-over scene otherwise. The on-screen
 * controls stay hidden until that last step, and resetScene clears the rows and counters for the
 * next tally.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager.SceneType;
import com.QuateLio.AdvancedBattleCity.sprite.Label;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;

public class PointScene extends BaseScene {
	Entity background;
	Label highScore,playerScore,totalScore;
	Label[] point;
	Label[] numOfTank;
	NaturalSprite[] spriteOfTank;
	/**
	 * Kills counted so far per kind; index i holds kind i+1.
	 */
	int[] scoreOfTank=new int[4];
	/**
	 * Seconds left before the next tally step: 0.5 between kinds, 0.1 between counted tanks, 1
	 * after the total.
	 */
	float dTime;
	/**
	 * Number of tanks counted over all kinds, not points; it is what the total label shows.
	 */
	int total=0;
	/**
	 * With updateDelay 1, update does its work on one frame and skips the next; updateStep counts
	 * the skipped frames.
	 */
	int updateDelay=1,updateStep=0;
	/**
	 * Tally stage: 0..3 are enemy rows, 4 shows the total, and 5 ends the scene.
	 */
	int iStep=0;
	@Override
	public void createScene() 
	{
		// Each block below is a child entity placed at a multiple of camera height/20 under this
		// root.
		attachChild(background=new Entity(0, 0));
		createHighScore();
		createPlayerScore();
		createShowScore();
		createTotalScore();
		dTime=0.5f;
	}
	private void createHighScore() 
	{
		Entity childBackground=new Entity(0,camera.getHeight()/20);
		Label highScoreName=new Label(camera.getWidth()/2-9*camera.getWidth()/30, 0, 9*camera.getWidth()/30, camera.getHeight()/20, ResourceManager.getInstance().font,"HIGHSCORE",vbom); 
		// Fixed text that nothing in this scene rewrites.
		highScore=new Label(camera.getWidth()/2+100, 0, 5*camera.getWidth()/30, camera.getHeight()/20, ResourceManager.getInstance().font,"20000",vbom);
		Label stage=new Label(camera.getWidth()/2-5*camera.getWidth()/30, camera.getHeight()/20*1.5f, 5*camera.getWidth()/30, camera.getHeight()/20, ResourceManager.getInstance().font,"STAGE",vbom);
		String stageNum=LevelSelectionScene.CURRENT_MAP+"";
		
		// One grid column per digit, so stage 12 gets a label two columns wide.
		Label stageNumL=new Label(camera.getWidth()/2+100, camera.getHeight()/20*1.5f, stageNum.length()*camera.getWidth()/30, camera.getHeight()/20, ResourceManager.getInstance().font, stageNum, vbom);
		
		childBackground.attachChild(highScoreName);
		childBackground.attachChild(highScore);
		childBackground.attachChild(stage);
		childBackground.attachChild(stageNumL);
		background.attachChild(childBackground);
	}
	private void createPlayerScore() 
	{
		Label player1=new Label(camera.getWidth()/30*3, 0, 8*camera.getWidth()/30, camera.getHeight()/20, ResourceManager.getInstance().font,"I-PLAYER",vbom);
		int scoreLength=0;
		// scoreLength is 0, so the label is one column wide and ends at player1's right edge;
		// update repositions it once there is a score.
		playerScore=new Label(player1.getWidth()+player1.getX()-(scoreLength<=0?camera.getWidth()/30:scoreLength*camera.getWidth()/30), camera.getHeight()/20*1.5f, (scoreLength<=0?camera.getWidth()/30:scoreLength*camera.getWidth()/30), camera.getHeight()/20, ResourceManager.getInstance().font,"",vbom); 
		
		Entity childBackground=new Entity(0,camera.getHeight()/20*5);
		childBackground.attachChild(player1);
		childBackground.attachChild(playerScore);
		background.attachChild(childBackground);
	}

	private void createShowScore() 
	{
		 
		Label pts;
		float oneW=camera.getWidth()/30;
		float oneH=camera.getHeight()/20;
		point=new Label[4];
		numOfTank=new Label[4];
		spriteOfTank=new NaturalSprite[4];
		Entity childBackground=new Entity(0,camera.getHeight()/20*9);
		for(int i=0;i<4;i++)
		{
			// Rows are two grid rows apart. point and numOfTank start empty at x 0, and update
			// right-aligns them once they are filled.
			point[i]=new Label(0, i*2*oneH, oneW, oneH, ResourceManager.getInstance().font,"",vbom);
			numOfTank[i]=new Label(0, i*2*oneH, oneW, oneH, ResourceManager.getInstance().font,"",vbom);
			pts=new Label(oneW*8, i*2*oneH, oneW*3, oneH, ResourceManager.getInstance().font,"PTS",vbom);
			spriteOfTank[i]=new NaturalSprite(oneW*15, i*2*oneH-0.15f*oneH, oneW*1.5f, oneH*1.5f, ResourceManager.getInstance().tank_region,vbom);
			// Each row gets one fixed frame, 56 apart: 4, 60, 116 and 172.
			spriteOfTank[i].addFrame("Active", new int[]{56*i+4});
			spriteOfTank[i].animating("Active");
			childBackground.attachChild(point[i]);
			childBackground.attachChild(numOfTank[i]);
			childBackground.attachChild(pts);
			childBackground.attachChild(spriteOfTank[i]);
		}
		
		
		background.attachChild(childBackground);
	}

	private void createTotalScore() 
	{
		float oneW=camera.getWidth()/30;
		float oneH=camera.getHeight()/20;
		Entity childBackground=new Entity(0,camera.getHeight()/20*16.5f);
		// Divider above the total, 8 columns wide and 10 units high.
		Rectangle rec=new Rectangle(12*oneW, 5, 8*oneW,10,vbom);
		Label total=new Label(6*oneW, 16, 5*oneW, oneH, ResourceManager.getInstance().font,"TOTAL",vbom);
		// Starts on top of the TOTAL label; update moves it right once it has text.
		totalScore=new Label(6*oneW, 16, oneW, oneH, ResourceManager.getInstance().font,"",vbom);
		childBackground.attachChild(rec);
		childBackground.attachChild(total);
		childBackground.attachChild(totalScore);
		background.attachChild(childBackground);
		
	}

	@Override
	public void resetScene() {
		dTime=0.5f;
		updateStep=0;
		iStep=0;
		// Clears all text and counts before a replay; any exception is printed and the reset goes
		// no further.
		try 
		{
			total=0;
			totalScore.setText(""); 
			for(int i=0;i<4;i++)
			{
				
				point[i].setText("");
				numOfTank[i].setText("");
				scoreOfTank[i]=0;
				
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_POINT;
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void update(float pSecondsElapsed) 
	{
		float oneW=camera.getWidth()/30;
		for(int i=0;i<4;i++)
		{
			spriteOfTank[i].Update(pSecondsElapsed);
		}
		// Done every frame, so the controls stay hidden for the whole tally.
		OnScreenControl.getInstance().getButtonOnScreenControl().setVisible(false);
		OnScreenControl.getInstance().getDigitalOnScreenControl().setVisible(false);
		if(GameScene.player1!=null)
		{
			 String temp=GameScene.player1.GetScore()+"";
			 playerScore.setText(temp);
			 // Right-aligns the score to column 11; a four-digit score such as 1500 starts at
			 // column 7.
			 playerScore.setX((11-temp.length())*oneW);
		}
		// The rest runs only on every (updateDelay+1)th frame; the countdown below subtracts that
		// many frames' worth of time.
		if(updateStep<updateDelay)
	       {
	           updateStep++;
	           return;
	       }
	       else
	       {
	           updateStep=0;
	       }
		// dTime spaces the steps: 0.5 s between kinds, 0.1 s per counted tank, 1 s after the
		// total. Each pass also counts the frames that were skipped.
		if(dTime>0)
           dTime-=pSecondsElapsed*(updateDelay+1);
           else
           {
               if(iStep<4)
               {
                   // Enemy kinds are numbered from 1, one above the row index.
                   int kindOfE=iStep+1;
                   int disappOfE=0;
                   // Kills of this kind still held by player1; the row moves on once this reads
                   // below 1.
                   disappOfE=GameScene.player1.getEnemyDestroy(kindOfE);
                   
                   // Points are count × kind × 100, so three kind-2 tanks show 600, placed to end
                   // at column 7.
                   point[iStep].setText(scoreOfTank[iStep]*(iStep+1)*100+"");
                   point[iStep].setX((7-point[iStep].getText().length())*oneW);
                   
                   numOfTank[iStep].setText(scoreOfTank[iStep]+"");
                   // The count ends at column 14, just left of the tank icon at column 15.
                   numOfTank[iStep].setX((14-numOfTank[iStep].getText().length())*oneW);
                   
                   // With nothing left to count, the tally moves to the next kind after 0.5 s. A
                   // kind with no kills still shows 0 points and 0 tanks from the lines above.
                   if(disappOfE<1)
                   {
                	   iStep++;
                	   dTime=0.5f;
                   }
                   else
                   {
                	   // Takes one kill from player1 into this row; the sound and the 0.1 s pause
                	   // pace the count.
                	   GameScene.player1.removeAnEnemyDestroy(iStep+1); 
                       scoreOfTank[iStep]++;
                       
                       SoundManager.play(Types.SOUND.SND_COUNT);
                       total++;
                       
                       point[iStep].setText(scoreOfTank[iStep]*(iStep+1)*100+"");
                       point[iStep].setX((7-point[iStep].getText().length())*oneW);
                       
                       numOfTank[iStep].setText(scoreOfTank[iStep]+"");
                       numOfTank[iStep].setX((14-numOfTank[iStep].getText().length())*oneW);
                       
                       dTime=0.1f;
                   }
               }
               else
               {
                   // Step 4 shows the total tank count, ending at column 14 like the counts, then
                   // waits 1 s.
                   if(iStep==4)
                   {
                       //Total
                       totalScore.setText(total+"");
                       totalScore.setX(oneW*(14-totalScore.getText().length()));  
                       iStep++;
                       dTime=1;
                   }
                   else
                   {
                      // Step 5: the controls come back and the next scene loads with a reset.
                      OnScreenControl.getInstance().getButtonOnScreenControl().setVisible(true);
					   OnScreenControl.getInstance().getDigitalOnScreenControl().setVisible(true);
                    //all counted, go to the next scene
                	   if(GameScene.isWin)
            			{   
            				// Advances the map with wraparound; with nMaps 35, map 35 goes to 1
            				// and map 3 goes to 4.
            				LevelSelectionScene.CURRENT_MAP=(LevelSelectionScene.CURRENT_MAP%ResourceManager.getInstance().nMaps)+1;
            				
            				SceneManager.getInstance().loadScene(SceneType.SCENE_LOADING, true);
            			}
            			else
            			{
            				SceneManager.getInstance().loadScene(SceneType.SCENE_GAMEOVER, true);
            				
            			}                  	   
                   }
                  
               }
           }
		
	}

}
