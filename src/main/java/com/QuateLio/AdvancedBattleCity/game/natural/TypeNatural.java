/*
 * A single map tile whose block type picks both its animation frame and its game rules. The
 * constructor registers a named frame list for each type on naturalSprite, wraps it in groupSprite
 * and starts as BT_EMPTY. setType then switches frame and draw order together. Movement checks go
 * through canMoveThrought and hits through the checkCollide overloads. The destroy overloads
 * decide by type and tank level whether the tile is removed, after which it shows the Empty frame;
 * update must run each frame for an animated type such as Sea to advance.
 */
package com.QuateLio.AdvancedBattleCity.game.natural;

import com.QuateLio.AdvancedBattleCity.game.Bullet;
import com.QuateLio.AdvancedBattleCity.game.Types;
import com.QuateLio.AdvancedBattleCity.utils.TRectangle;

import java.util.List;

import org.andengine.entity.Entity;

public class TypeNatural extends BaseNatural
{
    public TypeNatural(float pX, float pY, float pWidth, float pHeight)
    {
        super(pX, pY, pWidth, pHeight);

        // Each name here is what setType later passes to animating, so a new block type needs both
        // a frame entry here and a case in the switch below.
        naturalSprite.addFrame("Steel", new int[]{10});
        naturalSprite.addFrame("Empty", new int[]{28});
        naturalSprite.addFrame("Brick", new int[]{0});
        naturalSprite.addFrame("BotBrick", new int[]{1});
        naturalSprite.addFrame("TopBrick", new int[]{11});
        naturalSprite.addFrame("LeftBrick", new int[]{2});
        naturalSprite.addFrame("RightBrick", new int[]{12});
        naturalSprite.addFrame("Ice", new int[]{31});
        // Eight entries alternating two frames, four each, so Sea animates as update advances the
        // sprite.
        naturalSprite.addFrame("Sea", new int[]{20, 20, 20, 20, 30,30,30,30});
        naturalSprite.addFrame("Jungle", new int[]{21});
        naturalSprite.addFrame("Eagle", new int[]{40});
        naturalSprite.addFrame("DeadEagle", new int[]{41});
        naturalSprite.addFrame("Edge", new int[]{10});
        // setType puts the z-index on this group rather than on the sprite, so the tile's draw
        // order comes from the group.
        groupSprite = new Entity(0, 0);
        groupSprite.attachChild(naturalSprite);
        setType(Types.BLOCK_TYPE.BT_EMPTY);
    }

    public void update(float fElapsedTime)
    {
        naturalSprite.Update(fElapsedTime);
    }

    /**
     * Sea is passable only when bRiver is true. Empty, jungle and ice always are, and every other
     * type, bricks, steel, edge and eagle included, blocks.
     */
    public boolean canMoveThrought(boolean bRiver)
    {
        if (iType == Types.BLOCK_TYPE.BT_SEA && bRiver)
        {
            return true;
        }
        return iType == Types.BLOCK_TYPE.BT_EMPTY
                || iType == Types.BLOCK_TYPE.BT_JUNGLE
                || iType == Types.BLOCK_TYPE.BT_ICE;
    }

    @Override
    public boolean checkCollide(TRectangle rect)
    {
        boolean bCol = iBorder.checkOverlap(rect);
        return isAlive && bCol;
    }

    /**
     * Gives the same result as the one-argument form, because the tank level plays no part here.
     */
    @Override
    public boolean checkCollide(TRectangle rect, int iTankLevel)
    {
        boolean bCol = iBorder.checkOverlap(rect);
        return isAlive && bCol;
    }

    @Override
    public void checkCollide(TRectangle rect, int iTankLevel, List<BaseNatural> lstCollider)
    {
        if (checkCollide(rect))
        {
            lstCollider.add(this);
        }
    }

    /**
     * No overlap test here, so the caller must already have found the hit. Only BT_BRICK breaks to
     * any bullet, so the half-brick types never match. Steel needs a tank level value of at least
     * TL_4, and jungle needs the bullet's jungle flag.
     */
    @Override
    public boolean destroy(Bullet bullet)
    {
        boolean bDestroy = false;
        if (iType == Types.BLOCK_TYPE.BT_BRICK)
        {
            bDestroy = true;
        }
        if (iType == Types.BLOCK_TYPE.BT_STEEL
                && bullet.GetTankLevel().getValue() >= Types.TANKLEVEL.TL_4.getValue())
        {
            bDestroy = true;
        }

        if (iType == Types.BLOCK_TYPE.BT_JUNGLE && bullet.GetDestroyJungle())
        {
            bDestroy = true;
        }

        if (bDestroy)
        {
            remove();
        }

        return bDestroy;
    }

    /**
     * Unlike the Bullet form, this one tests overlap and liveness first, so a miss returns false.
     * Jungle here falls to tank level TL_4 or above instead of to a bullet flag.
     */
    @Override
    public boolean destroy(TRectangle pBullet, int iTankLevel)
    {
        boolean bDestroy = false;
        if (checkCollide(pBullet))
        {

            if (iType == Types.BLOCK_TYPE.BT_BRICK)
            {
                bDestroy = true;
            }
            if (iType == Types.BLOCK_TYPE.BT_STEEL
                    && iTankLevel >= Types.TANKLEVEL.TL_4.getValue())
            {
                bDestroy = true;
            }
            if (iType == Types.BLOCK_TYPE.BT_JUNGLE
                    && iTankLevel >= Types.TANKLEVEL.TL_4.getValue())
            {
                bDestroy = true;
            }
        }
        if (bDestroy)
        {
            remove();
        }
        return bDestroy;
    }

    public Types.BLOCK_TYPE getType()
    {
        return iType;
    }

    /**
     * Each setter also moves or sizes naturalSprite so the drawn frame stays in step with the base
     * position.
     */
    public void setX(float pX)
    {
        super.setX(pX);
        naturalSprite.setX(pX);
    }

    public void setY(float pY)
    {
        super.setY(pY);
        naturalSprite.setY(pY);
    }

    public void setWidth(float pWidth)
    {
        super.setWidth(pWidth);
        naturalSprite.setWidth(pWidth);
    }

    public void setHeight(float pHeight)
    {
        super.setHeight(pHeight);
        naturalSprite.setHeight(pHeight);
    }

    /**
     * iType is left unchanged, so getType still reports the old block after removal; only the
     * frame switches to Empty.
     */
    public void remove()
    {
        super.remove();
        naturalSprite.animating("Empty");
    }

    /**
     * Converts a raw value through Types.getBlockType, which is the path the editor uses when it
     * re-applies its current type index.
     */
    public void setType(int iValue)
    {
        Types.BLOCK_TYPE blockType = Types.getBlockType(iValue);
        setType(blockType);
    }

    public void setType(Types.BLOCK_TYPE type)
    {
        iType = type;
        String strSpriteName = "Empty";
        // The default draw order is 1, and only jungle raises it.
        int id = 1;
        switch (type)
        {
            case BT_EMPTY:
                strSpriteName = "Empty";
                break;
            case BT_BRICK:
                strSpriteName = "Brick";
                break;
            case BT_BRICK_HTOP:
                strSpriteName = "TopBrick";
                break;
            case BT_BRICK_HBOT:
                strSpriteName = "BotBrick";
                break;
            case BT_BRICK_VLEFT:
                strSpriteName = "LeftBrick";
                break;
            case BT_BRICK_VRIGHT:
                strSpriteName = "RightBrick";
                break;
            case BT_STEEL:
                strSpriteName = "Steel";
                break;
            case BT_EDGE:
                strSpriteName = "Edge";
                break;
            case BT_EAGLE:
                strSpriteName = "Eagle";
                break;
            case BT_ICE:
                strSpriteName = "Ice";
                break;
            case BT_SEA:
                strSpriteName = "Sea";
                break;
            case BT_JUNGLE:
                strSpriteName = "Jungle";
                // jungle is drawn above tanks
                id = 20;
                break;
            case BT_DEADEAGLE:
                strSpriteName = "DeadEagle";
                break;
            default: break;
        }
        // A type not listed in the switch keeps the Empty frame at order 1.
        groupSprite.setZIndex(id);
        naturalSprite.animating(strSpriteName);
    }
}
