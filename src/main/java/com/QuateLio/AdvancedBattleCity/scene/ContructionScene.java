/*
 * A 13 by 13 tile editor drawn in a square centered on the screen. A cursor cell, shown by the
 * Tank sprite, moves by on-screen move keys or by touch. The action key places a TypeNatural at
 * the cursor or cycles its type, and fixed Bird and Brick sprites mark a base near the bottom.
 * Leaving by the back key turns the grid into a map array appended to ResourceManager's map list
 * before returning to the menu. row and col are shared by update and the touch handler, and
 * refixColRow clamps them after each change.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import android.content.Context;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.ControllerManager;
import com.QuateLio.AdvancedBattleCity.controller.OnScreenControl;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.game.natural.TypeNatural;
import com.QuateLio.AdvancedBattleCity.sprite.Button;
import com.QuateLio.AdvancedBattleCity.sprite.NaturalSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

public class ContructionScene extends BaseScene
{

    /**
     * Grid of placed tiles indexed [row][col]; a null cell has never been placed.
     */
    TypeNatural map[][];
    /**
     * Type index handed to Types.getBlockType, which increaseType walks through a fixed cycle.
     */
    int currType = 0;
    Rectangle Background;
    NaturalSprite Tank, Bird, Brick, Brick1, Brick2, Brick3;
    int row = 0, col = 0;
    float lenghtCell;
    Button button;
    NaturalSprite spriteSave ;

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return null;
    }

    @Override
    public void createScene()
    {

        // The grid fills the screen height, so each cell is a thirteenth of it.
        lenghtCell = camera.getHeight() / 13f;

        button = new Button("Lưu", 100, 100, 50, 50);
        registerTouchArea(button);
        setTouchAreaBindingOnActionDownEnabled(true);

        spriteSave = new NaturalSprite(0,0,50,50,ResourceManager.getInstance().utils_region,ResourceManager.getInstance().vbo);

        spriteSave.addFrame("Luu",new int[]{0});
        button.setBackground(spriteSave);


        // A camera-height square centered horizontally, so on an 800 by 480 camera it starts at x
        // = 400 - 240 = 160 and is 480 wide.
        Background = new Rectangle(camera.getWidth() / 2 - camera.getHeight() / 2, 0, camera.getHeight(), camera.getHeight(), vbom);
        Background.setColor(0.2f, 0.2f, 0.2f);

        // Tank is the cursor, and z-index 50 is higher than either order that TypeNatural.setType
        // uses.
        Tank = new NaturalSprite(0, 0, camera.getHeight() / 13f, camera.getHeight() / 13f, ResourceManager.getInstance().tank_region, vbom);
        Tank.addFrame("Duc", new int[]
                {20, 48});
        Tank.animating("Duc");
        Tank.setZIndex(50);

        // Base sprites sit at fixed cell offsets in the bottom rows. They are display only and
        // never enter map.
        Bird = new NaturalSprite(6 * lenghtCell, 12 * lenghtCell, lenghtCell, lenghtCell, ResourceManager.getInstance().graphic_region, vbom);
        Bird.addFrame("Chim", new int[]
                {40});
        Bird.animating("Chim");
        Bird.setZIndex(50);

        Brick = new NaturalSprite(5.5f * lenghtCell, 12 * lenghtCell, lenghtCell, lenghtCell, ResourceManager.getInstance().graphic_region, vbom);
        Brick.addFrame("Gach", new int[]
                {2});
        Brick.animating("Gach");
        Brick.setZIndex(50);

        Brick1 = new NaturalSprite(5.5f * lenghtCell, 11 * lenghtCell, lenghtCell, lenghtCell, ResourceManager.getInstance().graphic_region, vbom);
        Brick1.addFrame("Gach1", new int[]
                {1});
        Brick1.animating("Gach1");
        Brick1.setZIndex(50);

        Brick2 = new NaturalSprite(6.5f * lenghtCell, 11 * lenghtCell, lenghtCell, lenghtCell, ResourceManager.getInstance().graphic_region, vbom);
        Brick2.addFrame("Gach2", new int[]
                {1});
        Brick2.animating("Gach2");
        Brick2.setZIndex(50);

        Brick3 = new NaturalSprite(7 * lenghtCell, 12 * lenghtCell, lenghtCell, lenghtCell, ResourceManager.getInstance().graphic_region, vbom);
        Brick3.addFrame("Gach2", new int[]
                {2});
        Brick3.animating("Gach2");
        Brick3.setZIndex(50);

        this.attachChild(Background);
        this.attachChild(button);
        Background.attachChild(Tank);
        Background.attachChild(Bird);
        Background.attachChild(Brick);
        Background.attachChild(Brick1);
        Background.attachChild(Brick2);
        Background.attachChild(Brick3);

        // Allocated here rather than with an initializer, because createScene runs from the
        // BaseScene constructor before field initializers would run.
        map = new TypeNatural[13][13];
        Background.sortChildren();

    }

    @Override
    public void onBackKeyPressed()
    {
        // Saves before switching, so the edited grid is appended each time the editor is left this
        // way.
        SaveMapContruc();
        SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_MENU);
    }

    @Override
    public void disposeScene()
    {

    }

    /**
     * Placed tiles stay when the editor is entered again.
     */
    @Override
    public void resetScene()
    {

    }

    /**
     * A held move key repeats only once tDelay passes deltaDelay seconds.
     */
    float deltaDelay = 0.1f;
    float tDelay = 0;
    /**
     * Counts time since the scene was built and is never reset, so input is ignored only during
     * the first second of this instance.
     */
    float timeToUpdate = 0f;

    @Override
    public void update(float pSecondsElapsed)
    {
        if ((timeToUpdate += pSecondsElapsed) < 1)//delay til 1s
        {
            return;
        }

        ControllerManager ctrl = ControllerManager.getInstance();
        ctrl.Update();
        tDelay += pSecondsElapsed;

        // A fresh press fills an empty cell with the current type. On an occupied cell it advances
        // currType and applies it, with 6 wrapped back to 0, giving the cycle 0, 7, 8, 9, 10, 1,
        // 2, 3, 4, 5, then 0.
        if (ctrl.hasAKeyDown())
        {
            if (map[row][col] == null)
            {
                map[row][col] = new TypeNatural(col * lenghtCell, row * lenghtCell, lenghtCell, lenghtCell);
                map[row][col].setType(Types.getBlockType(currType));
                map[row][col].attachToEntity(Background);
            }
            else
            {
                increaseType();
                if (currType == 6)
                {
                    currType = 0;
                }
                map[row][col].setType(Types.getBlockType(currType));
            }
        }
        else if (ctrl.isAKeyDown())
        {
            // While the key stays held, an empty cell gets the current type and an occupied one is
            // reset to it without cycling, so moving with the key held fills each cell reached.
            if (map[row][col] == null)
            {
                map[row][col] = new TypeNatural(col * lenghtCell, row * lenghtCell, lenghtCell, lenghtCell);
                map[row][col].setType(Types.getBlockType(currType));
                map[row][col].attachToEntity(Background);
            }
            else
            {
                map[row][col].setType(currType);
            }
        }

        // A new press moves one cell at once. A held key moves again only when tDelay exceeds
        // deltaDelay, so with frames 0.02 s apart the cursor steps about every 0.12 s.
        if (ctrl.hasMoveKeyDown())
        {
            if (ctrl.getMoveKey() == OnScreenControl.DOWN)
            {
                row++;
            }
            if (ctrl.getMoveKey() == OnScreenControl.UP)
            {
                row--;
            }
            if (ctrl.getMoveKey() == OnScreenControl.LEFT)
            {
                col--;
            }
            if (ctrl.getMoveKey() == OnScreenControl.RIGHT)
            {
                col++;
            }
        }
        else if (ctrl.isMoveKeyDown() && tDelay > deltaDelay)
        {
            if (ctrl.getMoveKey() == OnScreenControl.DOWN)
            {
                row++;
            }
            if (ctrl.getMoveKey() == OnScreenControl.UP)
            {
                row--;
            }
            if (ctrl.getMoveKey() == OnScreenControl.LEFT)
            {
                col--;
            }
            if (ctrl.getMoveKey() == OnScreenControl.RIGHT)
            {
                col++;
            }
        }

        // tDelay is reset after the move check, so the frame that allowed a repeat starts the next
        // wait.
        if (tDelay > deltaDelay)
        {
            tDelay = 0;
        }
        Background.sortChildren();
        // Clamps before the tank is placed and before the next frame indexes map with row and col.
        refixColRow();
        Tank.setPosition(col * lenghtCell, row * lenghtCell);
        Tank.Update(pSecondsElapsed);
        Bird.Update(pSecondsElapsed);
        Brick.Update(pSecondsElapsed);
        Brick1.Update(pSecondsElapsed);
        Brick2.Update(pSecondsElapsed);
        Brick3.Update(pSecondsElapsed);

        button.Update(pSecondsElapsed);

        if(button.hasTouchDown())
        {
            System.out.println("10,10");
        }
        // Placed tiles are updated each frame so animated types such as Sea keep moving.
        for (int i = 0; i < 13; i++)
        {
            for (int j = 0; j < 13; j++)
            {
                if (map[i][j] != null)
                    map[i][j].update(pSecondsElapsed);
            }
        }
    }

    /**
     * 0 jumps to 7, 10 wraps to 1 and every other value steps by one; update supplies the wrap
     * from 6 to 0.
     */
    private void increaseType()
    {
        if (currType == 0)
        {
            currType = 7;
        }
        else if (currType == 10)
        {
            currType = 1;
        }
        else
        {
            currType++;
        }
    }

    /**
     * A touch moves the cursor to the cell under the finger, relative to Background. For example,
     * with x = 160 and cell size 36.9, a touch at x = 250 gives col 2. The scene then offers the
     * touch to its registered areas, such as the save button.
     */
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
    {
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())
        {
            float x, y;
            x = pSceneTouchEvent.getX();
            y = pSceneTouchEvent.getY() - Background.getY();
            row = (int) (y / lenghtCell);
            col = (int) ((x - Background.getX()) / lenghtCell);
            refixColRow();
        }

        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    /**
     * Keeps row and col in 0..12, the valid indexes of the 13 by 13 map.
     */
    private void refixColRow()
    {
        if (row < 0)
            row = 0;
        if (row > 12)
            row = 12;
        if (col < 0)
            col = 0;
        if (col > 12)
            col = 12;
    }

    Context fileContext;

    // Expands each editor cell into a 2x2 block of map values
    void SaveMapContruc()
    {
        // Cell (3, 4) lands in rows 6 and 7, columns 8 and 9. Only the 26 by 26 corner is ever
        // written, so the rest of the 100 by 100 array and any unplaced cell keep the int default
        // of 0.
        int mapContruct[][] = new int[100][100];
        for(int i = 0; i<13; i++)
        {
            for(int j = 0; j<13; j++)
            {
                if(map[i][j] != null)
                {
                    mapContruct[2 * i][2 * j] = map[i][j].getType().getValue();
                    mapContruct[2 * i + 1][2 * j] = map[i][j].getType().getValue();
                    mapContruct[2 * i][2 * j + 1] = map[i][j].getType().getValue();
                    mapContruct[2 * i + 1][2 * j + 1] = map[i][j].getType().getValue();

                }
            }
        }
        // Handed on as the last stage, which stage selection offers.
        ResourceManager.getInstance().mapList.add(mapContruct);
        // nMaps is refreshed from the list size so it counts the new entry.
        ResourceManager.getInstance().nMaps = ResourceManager.getInstance().mapList.size();
    }
}
