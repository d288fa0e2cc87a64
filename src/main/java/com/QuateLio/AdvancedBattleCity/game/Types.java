/*
 * Game-wide constants as enums that carry int codes, plus lookups that turn ints back into
 * constants. Each lookup returns a fixed default for an unknown int: DIR_UP, TL_1, SL_1, BT_EMPTY
 * or BONUS_NONE. The nested classes are small records for spawn points, bonus areas and map
 * metadata.
 */
package com.QuateLio.AdvancedBattleCity.game;

public class Types {
	public enum DIRECTION{
		/**
		 * Values run clockwise from up, 0..3. setDirection stores and compares these ints.
		 * DIR_NONE lies outside 0..3, so getValue(int) never returns it.
		 */
		DIR_UP(0), DIR_RIGHT(1), DIR_DOWN(2), DIR_LEFT(3), DIR_NONE(-1);

		private int value;

		private DIRECTION(int val) {
			this.value = val;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Any int outside 0..3 returns DIR_UP, including -1, so converting DIR_NONE to an int and
		 * back yields DIR_UP.
		 */
		public static DIRECTION getValue(int val) {
			switch (val) {
			case 0:
				return DIR_UP;
			case 1:
				return DIR_RIGHT;
			case 2:
				return DIR_DOWN;
			case 3:
				return DIR_LEFT;
			}

			return DIR_UP;
		}
	}
	
	/**
	 * Inner classes are non-static, so creating one needs an enclosing Types instance, as in
	 * types.new SpawnPoint().
	 */
	public class SpawnPoint
	{
		public int iX, iY;
	}
	
	public class BonusArea{
		public int iX, iY, iW, iH;
		public BONUS_TYPE bonusType;
		
		/**
		 * A new area carries no bonus until setType is called.
		 */
		public BonusArea(){
			bonusType = BONUS_TYPE.BONUS_NONE;
		}
		
		public void setType(BONUS_TYPE bonusType){
			this.bonusType = bonusType;
		}
		
		public BONUS_TYPE getBonusType(){
			return bonusType;
		}
	}
	
	public class MapInfo
	{
		String strName;
		int iNameSize;
		char[] id;
		SpawnPoint 	p1Spawn, p2Spawn;
		SpawnPoint 	e1Spawn, e2Spawn, e3Spawn;
		SpawnPoint 	eagle;
		BonusArea 	bonusArea;

		/**
		 * Only id is allocated, with four chars; the spawn points, eagle and bonus area stay null
		 * until assigned.
		 */
		public MapInfo(){
			id = new char[4];
		}
	}
	
	public enum TANKLEVEL{
		TL_1(1), TL_2(2), TL_3(3), TL_4(4);

		private int value;

		private TANKLEVEL(int v) {
			this.setValue(v);
		}

		/**
		 * Levels outside 1..4 fall back to TL_1.
		 */
		public static TANKLEVEL getValue(int lvl) {
			switch (lvl) {
			case 1:
				return TL_1;
			case 2:
				return TL_2;
			case 3:
				return TL_3;
			case 4:
				return TL_4;
			}

			return TL_1;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
	
	/**
	 * Codes 1..8 match the keys of getBonusType; code 0 and unknown codes both mean no bonus.
	 */
	public enum BONUS_TYPE
	{
		BONUS_NONE(0), BONUS_GRENADE(1), BONUS_HELMET(2), BONUS_TIME(3),
		BONUS_DIG(4), BONUS_LIFE(5), BONUS_STAR(6),
		BONUS_PISTOL(7), BONUS_BOAT(8);

		private int value;

		private BONUS_TYPE(int v) {
			this.setValue(v);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	};
	
	/**
	 * Codes are not in declaration order, e.g. BT_SEA is 5 and BT_ICE 3, so ordinal() and
	 * getValue() differ and lookups must go through getValue or getBlockType.
	 */
	public enum BLOCK_TYPE{
		BT_EMPTY(0),
		BT_BRICK(1),
		BT_STEEL(2), 
		BT_SEA(5), 
		BT_JUNGLE(4), 
		BT_ICE(3),
		BT_EAGLE(6), 
		
		BT_BRICK_HBOT(10), 
		BT_BRICK_HTOP(8),
		BT_BRICK_VLEFT(7),
		BT_BRICK_VRIGHT(9),
		BT_BRICK_LBOT(6144),
		BT_BRICK_RTOP(6152),
		BT_BRICK_RBOT(6160),
		BT_BRICK_LTOP(6168),

		BT_EAGLELTOP(32),
		BT_EAGLELBOT(40),
		BT_EAGLERTOP(2080),
		BT_EAGLERBOT(2088),

		BT_DEADEAGLE(4128),

		BT_DEADEAGLELTOP(4128),
		BT_DEADEAGLELBOT(4136),
		BT_DEADEAGLERTOP(6176),
		BT_DEADEAGLERBOT(6184),

		BT_EDGE(4112),
		
		BT_DUMMY(49);
		
		private int value;

		private BLOCK_TYPE(int v) {
			this.setValue(v);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	};
	
	/**
	 * Maps only codes 0..10; larger codes such as 6144 or 4112 come back as BT_EMPTY, so this
	 * cannot yield the corner, eagle-part, edge or dummy types.
	 */
	public static BLOCK_TYPE getBlockType(int i){
		switch(i){
			case 0: return Types.BLOCK_TYPE.BT_EMPTY;
			case 1: return Types.BLOCK_TYPE.BT_BRICK;
			case 2: return Types.BLOCK_TYPE.BT_STEEL;
			case 3: return Types.BLOCK_TYPE.BT_ICE;
			case 4: return Types.BLOCK_TYPE.BT_JUNGLE;
			case 5: return Types.BLOCK_TYPE.BT_SEA;
			case 6: return Types.BLOCK_TYPE.BT_EAGLE;
			case 7: return Types.BLOCK_TYPE.BT_BRICK_VLEFT;
			case 8: return Types.BLOCK_TYPE.BT_BRICK_HTOP;
			case 9: return Types.BLOCK_TYPE.BT_BRICK_VRIGHT;
			case 10: return Types.BLOCK_TYPE.BT_BRICK_HBOT;
			default: return Types.BLOCK_TYPE.BT_EMPTY;
		}
	}
	
	/**
	 * 0 and any code outside 1..8 give BONUS_NONE.
	 */
	public static BONUS_TYPE getBonusType(int i){
		switch(i){
		case 1: return Types.BONUS_TYPE.BONUS_GRENADE;
		case 2: return Types.BONUS_TYPE.BONUS_HELMET;
		case 3: return Types.BONUS_TYPE.BONUS_TIME;
		case 4: return Types.BONUS_TYPE.BONUS_DIG;
		case 5: return Types.BONUS_TYPE.BONUS_LIFE;
		case 6: return Types.BONUS_TYPE.BONUS_STAR;
		case 7: return Types.BONUS_TYPE.BONUS_PISTOL;
		case 8: return Types.BONUS_TYPE.BONUS_BOAT;
		default: return Types.BONUS_TYPE.BONUS_NONE;
	}
	}
	
	public enum SHIELDLEVEL {
		SL_1(1), SL_2(2), SL_3(3), SL_4(4);

		private int value;

		private SHIELDLEVEL(int v) {
			this.setValue(v);
		}

		/**
		 * Levels outside 1..4 fall back to SL_1.
		 */
		public static SHIELDLEVEL getValue(int lvl) {
			switch (lvl) {
			case 1:
				return SL_1;
			case 2:
				return SL_2;
			case 3:
				return SL_3;
			case 4:
				return SL_4;
			}

			return SL_1;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	};

	/**
	 * SND_LEVELSTARTING has code 16 but is declared between 5 and 6, so ordinal() does not match
	 * getValue() for it or for any constant declared after it.
	 */
	public enum SOUND {
		SND_BONUS(0), SND_BRICKHIT(1), SND_EEXPLOSION(2), SND_FEXPLOSION(3),
		SND_GAMEOVER(4), SND_ICE(5), SND_LEVELSTARTING(16),
		SND_LIFE(6), SND_MOVING(7), SND_NMOVING(8), SND_PAUSE(9),
		SND_SHIELDHIT(10), SND_SHOOT(11), SND_STEELHIT(12), SND_TBONUSHIT(13),
		SND_COUNT(14), SND_MENUITEM(15);

		private int value;

		private SOUND(int v) {
			this.setValue(v);
		}
		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	};
}
