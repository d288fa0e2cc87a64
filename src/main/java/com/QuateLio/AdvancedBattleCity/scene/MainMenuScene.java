/*
 * Shows the start menu. A background holding three labels slides into view, and then a tank sprite
 * points at the chosen label. On each frame, update reads the controller and moves the background
 * 10 units toward y 0; keys are only acted on once it arrives, and any key pressed during the
 * slide jumps it straight there. The A key loads the next scene for the chosen entry; the first
 * two entries also set PLAY_MODE. Up and down move the selection with wraparound, and resetScene
 * restores the start state so the slide plays again.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.ControllerManager;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.controller.SoundManager;
import com.QuateLio.AdvancedBattleCity.game.Player;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager.SceneType;
import com.QuateLio.AdvancedBattleCity.sprite.Direct_Animate_Sprite;
import com.QuateLio.AdvancedBattleCity.sprite.Label;

import org.andengine.entity.sprite.Sprite;

public class MainMenuScene extends BaseScene 
{
	Label[] menuItem;
	Sprite background;
	/**
	 * Becomes true once the background reaches the top; until then menu keys are ignored and the
	 * tank is not attached.
	 */
	boolean canAction=false;
	/**
	 * Index into menuItem of the highlighted entry, kept in 0..2 by the wraparound in update.
	 */
	int selection=0;
	/**
	 * Static so other scenes can read the mode chosen here: 0 for the first entry, 1 for the
	 * second; the third entry leaves it unchanged.
	 */
	public static int PLAY_MODE;
	
	Direct_Animate_Sprite aimTank;
	
	@Override
	public void createScene() {
		createMenuChild();
	}

	@Override
	public void onBackKeyPressed() {
		System.exit(0);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}
	private void createMenuChild() 
	{
		// Starts offset by one camera height, off screen, so update can slide it to y 0.
		background=new Sprite(0,camera.getHeight(),camera.getWidth(),camera.getHeight(),ResourceManager.getInstance().menu_region,vbom);
		attachChild(background);
		
		menuItem=new Label[3];
		
		// Sizes use a grid of 36 columns by 20 rows of the camera; all three labels share one x,
		// two rows apart. With a 720 by 480 camera the first sits at x 360-80=280, y 240+48=288.
		menuItem[0]=new Label(camera.getWidth()/2-8*camera.getWidth()/36/2,camera.getHeight()/2+2*camera.getHeight()/20,8*camera.getWidth()/36,camera.getHeight()/20, ResourceManager.getInstance().font, "1 PLAYER",vbom);
		menuItem[1]=new Label(camera.getWidth()/2-8*camera.getWidth()/36/2,camera.getHeight()/2+4*camera.getHeight()/20,9*camera.getWidth()/36,camera.getHeight()/20, ResourceManager.getInstance().font, "2 PLAYERS",vbom);
		menuItem[2]=new Label(camera.getWidth()/2-8*camera.getWidth()/36/2,camera.getHeight()/2+6*camera.getHeight()/20,11*camera.getWidth()/36,camera.getHeight()/20, ResourceManager.getInstance().font, "CONTRUCTION",vbom);
		background.attachChild(menuItem[0]);
		background.attachChild(menuItem[1]);
		background.attachChild(menuItem[2]);
		
			// Built here but attached only when the slide ends. Its frames are indices into
			// tank_region per direction, and it starts facing East toward the labels.
			aimTank=new Direct_Animate_Sprite(0,0,camera.getHeight()/20+10,camera.getHeight()/20+10,ResourceManager.getInstance().tank_region,vbom);
			aimTank.addFrame("North", new int[]{20,48});
			aimTank.addFrame("East", new int[]{1,29,5,33});
			aimTank.addFrame("South", new int[]{22,50});
			aimTank.addFrame("West", new int[]{23,51});
			aimTank.animating("East");
			aimTank.setUpdateDelay(5);
			// Only the starting spot; update repositions it with a larger offset once input is
			// accepted.
			aimTank.setPosition(menuItem[selection].getX()-aimTank.getWidth(), menuItem[selection].getY());
			
	}

	@Override
	public void disposeScene()
	{
		
	}

	@Override
	public void resetScene() {
		canAction=false;
		background.setY(camera.getHeight());
		selection=0;
		// Detaching here lets the end of the next slide attach the tank again.
		background.detachChild(aimTank);
	}

	@Override
	public void update(float dTime) {
		ControllerManager controllerManager=ControllerManager.getInstance();
		controllerManager.Update();
		// Read now but used only by the up/down switch below.
		char direction=controllerManager.getMoveKey();
		// slide the menu up until it reaches the top
		if(background.getY()>0)
		{
			// Moves 10 units per frame, whatever dTime is; if the height isn't a multiple of 10, y
			// ends a little below 0 and stays there.
			background.setY(background.getY()-10);
			canAction=false;
		}
		else
		{
			// canAction is still false only on the first frame at the top, so the tank is attached
			// once.
			if(!canAction)
			{
				background.attachChild(aimTank);
			}
			
			canAction=true;
		}
		if(canAction)
		{
			if(controllerManager.hasAKeyDown())
			{
				
				
				// Each choice loads its scene with a reset and returns, so the rest of this frame
				// is skipped.
				switch (selection) {
				case 0:
					PLAY_MODE=0;
					SceneManager.getInstance()
					.loadScene(SceneType.SCENE_LEVELSEL, true);
					
					return;
				case 1:
					PLAY_MODE=1;
					// Builds a fresh player1 and credits it with three kills of each kind 1 to 4,
					// 12 in all.
					GameScene.player1=new Player(Types.TANKLEVEL.TL_1,Types.DIRECTION.DIR_UP,10);
					for(int i=0;i<4;i++)
					{
						GameScene.player1.addEnemyDestroy(i+1);
						GameScene.player1.addEnemyDestroy(i+1);
						GameScene.player1.addEnemyDestroy(i+1);
					}
					
					SceneManager.getInstance()
					.loadScene(SceneType.SCENE_LEVELSEL, true);			     
					return;
				case 2:
					SceneManager.getInstance()
					.loadScene(SceneType.SCENE_CONTRUCT, true);			     
					return;

				default:
					break;
				}
			}
			if(controllerManager.hasMoveKeyDown())
			{
				
				// Plays for any move key, including ones that don't change the selection.
				SoundManager.play(Types.SOUND.SND_MENUITEM);
				switch (direction) {
				case OnScreenControl.UP:
					// Wraps around: up from 0 goes to 2, and down from 2 goes to 0.
					selection--;
					if(selection<0)
						selection=menuItem.length-1;
					
					break;
				case OnScreenControl.DOWN:
					selection++;
					if(selection>=menuItem.length)
						selection=0;
					break;
	
				default:
					break;
				}
				
			}
			// Sits one and a half tank widths left of the label, 5 units off its y.
			aimTank.setPosition(menuItem[selection].getX()-1.5f*aimTank.getWidth(), menuItem[selection].getY()-5);
		}
		// A key pressed mid-slide snaps the menu to the top. When the slide ends on its own,
		// canAction is already true here, so the tank isn't attached twice.
		if((controllerManager.hasAKeyDown()||controllerManager.hasMoveKeyDown())&&!canAction)
		{
			background.setY(0);
			canAction=true;
			background.attachChild(aimTank);
		}
		// Advances the animation even while the tank is detached.
		aimTank.Update(dTime);
	}
}
