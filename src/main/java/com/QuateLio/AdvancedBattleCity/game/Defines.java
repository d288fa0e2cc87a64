/*
 * Shared tuning values for the game: screen and map size, sprite sizes, sheet offsets, speeds,
 * timers, points, draw layers and HUD layout. All are public static and not final, so any class
 * can read them and any code can change them at run time. Bullet uses the bullet and tank sizes to
 * size its sprites and to centre its explosion. Values derived from other fields are computed
 * once, when the class is first initialised.
 */
package com.QuateLio.AdvancedBattleCity.game;

public class Defines {

	/**
	 * The screen is 800x600, and HUD_WIDTH below matches its 800 width.
	 */
	public static float RES_WIDTH = 800;
	public static float RES_HEIGHT = 600;

	public static float FONT_CHAR_WIDTH = 7;
	public static float FONT_CHAR_HEIGHT = 13;
	public static float FONT_CHAR_WIDTH_1 = 8;
	public static float FONT_CHAR_HEIGHT_1 = 14;

	/**
	 * Measured in blocks: 50 blocks of 16 pixels give 800 pixels, matching RES_WIDTH, and 34 rows
	 * give 544 pixels.
	 */
	public static float MAP_WIDTH = 50;
	public static float MAP_HEIGHT = 34;
	public static float BLOCK_WIDTH = 16;
	public static float BLOCK_HEIGHT = 16;
	/**
	 * 16 / 2 is int division (8) widened to float. That is exact here only because the operands
	 * divide evenly; an odd value would lose the half.
	 */
	public static float BLOCK_WIDTH_DIV_2 = 16 / 2;
	public static float BLOCK_HEIGHT_DIV_2 = 16 / 2;
	public static float TANK_WIDTH = 32;
	public static float TANK_HEIGHT = 32;
	public static float TANK_WIDTH_DIV_2 = 16;
	public static float TANK_HEIGHT_DIV_2 = 16;
	public static float TANK_WIDTH_DIV_4 = 8;
	public static float TANK_HEIGHT_DIV_4 = 8;
	public static float BULLET_WIDTH = 8;
	public static float BULLET_HEIGHT = 8;
	public static float BULLET_WIDTH_DIV_2 = 4;
	public static float BULLET_HEIGHT_DIV_2 = 4;
	public static float PLAYER_WIDTH = 32;
	public static float PLAYER_HEIGHT = 32;
	public static float PLAYER_WIDTH_DIV_2 = 32 / 2;
	public static float PLAYER_HEIGHT_DIV_2 = 32 / 2;
	public static float PLAYER_WIDTH_DIV_4 = 8;
	public static float PLAYER_HEIGHT_DIV_4 = 8;
	public static float ENEMY_WIDTH = 32;
	public static float ENEMY_HEIGHT = 32;
	public static float ENEMY_WIDTH_DIV_2 = 32 / 2;
	public static float ENEMY_HEIGHT_DIV_2 = 32 / 2;

	/**
	 * Offsets are written as multiples of 8, for example 80 * 8 = 640 and 36 * 8 = 288.
	 * BOAT_OFFSET_X uses 60.5f * 8 = 484.
	 */
	public static float PLAYER_OFFSET_X = 80 * 8;
	public static float PLAYER_OFFSET_Y = 0;
	public static float BULLET_OFFSET_X = 292;
	public static float BULLET_OFFSET_Y = 36 * 8;
	public static float EXPLOSION_ANIM_OFFSET_X = 228;
	public static float EXPLOSION_ANIM_OFFSET_Y = 32 * 8;
	public static float SPAWN_ANIM_OFFSET_X = 228;
	public static float SPAWN_ANIM_OFFSET_Y = 40 * 8;
	public static float SHIELD_OFFSET_X = 228;
	public static float SHIELD_OFFSET_Y = 36 * 8;
	public static float BOAT_OFFSET_X = 60.5f * 8;
	public static float BOAT_OFFSET_Y = 36 * 8;
	public static float LOGO_OFFSET_X = 0;
	public static float LOGO_OFFSET_Y = 32 * 8;
	public static float BONUS_OFFSET_X = 120 * 8;
	public static float BONUS_OFFSET_Y = 0;

	public static float TANK_LEVEL_HEIGHT = 64;
	public static float TANK_TYPE_WIDTH = 16 * 8;

	/**
	 * Bullet.Update multiplies its speed by timecicle, so these values are distance per unit of
	 * that time.
	 */
	public static float PLAYER_BULLET_SPEED = 360;
	public static float BULLET_SPEED_MULTIPLIER = 3;

	/**
	 * Evaluated products: player 120, enemy 50, level-2 enemy 150, enemy bullet 300, level-3 enemy
	 * bullet 400.
	 */
	public static float PLAYER_SPEED = 8 * 15;
	public static float ENEMY_SPEED = 8 * 6.25f;
	public static float ENEMY_LVL2_SPEED = 8 * 18.75f;
	public static float ENEMY_BULLET_SPEED = 8 * 37.5f;
	public static float ENEMY_LVL3_BULLET_SPEED = 8 * 50;

	public static float SPAWN_INTERVAL = 2.0f;
	public static float SPAWN_SHIELD_TIME = 5.0f;
	public static float SHIELD_TIME = 20.0f;
	public static float EAGLE_BONUS_TIME = 30.0f;
	public static float BONUS_STOP_TIME = 40.0f;
	public static float ENEMY_BASE_POINTS = 100;
	public static float BONUS_POINTS = 500;

	/**
	 * Evaluated layers: explosion 44, text 64, logo 61, bonus 58.
	 */
	public static float EXPLOSION_ANIM_LAYER = 4 * 11;
	public static float SPAWN_ANIM_LAYER = 2;
	public static float SHIELD_LAYER = 5;
	public static float TEXT_LAYER = 4 * 16;
	public static float BULLET_LAYER = 6;
	public static float TANK_LAYER = 3;
	public static float LOGO_LAYER = 4 * 15 + 1;
	public static float BONUS_LAYER = 4 * 14 + 2;
	
	
	public static float HUD_SPACE = 4;
	public static float MENU_TITLE_SPACE = 3;
	public static float MENU_POINTER_SPACE = 3;
	public static float HUD_TEXT_SCALE = 2;
	public static float HUD_WIDTH = 800;
	public static float HUD_HEIGHT = 32;
	public static float HUD_TOP_HEIGHT = 24;
	public static float HUD_ICON_WIDTH = 32;
	public static float HUD_ICON_HEIGHT = 32;
	public static float HUD_SCORE_DIGITS_COUNT = 8;
	public static float HUD_LIVES_DIGITS_COUNT = 2;
	public static float HUD_ENEMIES_DIGITS_COUNT = 2;
	public static float HUD_X = 0;
	/**
	 * HUD_Y 568 equals RES_HEIGHT 600 minus HUD_HEIGHT 32, so the HUD strip ends at the bottom of
	 * the screen.
	 */
	public static float HUD_Y = 568;
	public static float HUD_P1_SCORE_X = 6;
	public static float HUD_P1_SCORE_Y = 571;
	public static float HUD_P1_ICON_X = 136;
	public static float HUD_P1_ICON_Y = 568;
	public static float HUD_P1_LIVES_X = 172;
	public static float HUD_P1_LIVES_Y = 571;
	public static float HUD_P2_SCORE_X = 668;
	public static float HUD_P2_SCORE_Y = 571;
	public static float HUD_P2_ICON_X = 632;
	public static float HUD_P2_ICON_Y = 568;
	public static float HUD_P2_LIVES_X = 598;
	public static float HUD_P2_LIVES_Y = 571;
	public static float HUD_ENEMIES_COUNT_X = 384;
	public static float HUD_ENEMIES_COUNT_Y = 571;
	public static float HUD_ENEMIES_ICON_X = 352;
	public static float HUD_ENEMIES_ICON_Y = 568;
	public static float HUD_LAYER = 2;
	public static float HUD_BACKGROUND_LAYER = 1;
	
	public static float EXPLOSION_ANIM_WIDTH = 16 * 2;
	public static float EXPLOSION_ANIM_HEIGHT = 16 * 2;
	public static float EXPLOSION_ANIM_WIDTH_DIV_2 = 16;
	public static float EXPLOSION_ANIM_HEIGHT_DIV_2 = 16;
	/**
	 * 16 * 4 = 64, twice the 32-pixel explosion size.
	 */
	public static float EXPLOSION_ANIM_WIDTH_2 = EXPLOSION_ANIM_WIDTH_DIV_2 * 4;
	public static float EXPLOSION_ANIM_HEIGHT_2 = EXPLOSION_ANIM_HEIGHT_DIV_2 * 4;
	
	/**
	 * These copy TANK_WIDTH/TANK_HEIGHT at class initialisation. Changing the tank size later does
	 * not change them.
	 */
	public static float SPAWN_ANIM_WIDTH = TANK_WIDTH;
	public static float SPAWN_ANIM_HEIGHT = TANK_HEIGHT;
	public static float SHIELD_WIDTH = TANK_WIDTH;
	public static float SHIELD_HEIGHT = TANK_HEIGHT;
	public static float BOAT_WIDTH = TANK_WIDTH;
	public static float BOAT_HEIGHT = TANK_HEIGHT;
	public static float BONUS_WIDTH = TANK_WIDTH;
	public static float BONUS_HEIGHT = TANK_HEIGHT;
	
	
}
