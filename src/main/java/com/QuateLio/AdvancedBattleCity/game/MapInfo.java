/*
 * Plain data holder for per-map enemy counts and shield and level ranges.
 */
package com.QuateLio.AdvancedBattleCity.game;

public class MapInfo 
{
	public int OnEnemy;
	public int NEnemy;
	public int MinEnemyShield;
	public int MaxEnemyShield;
	public int MinEnemyLevel;
	public int MaxEnemyLevel;
	public int MinPlayerLevel;
	public int MaxPlayerLevel;
	public int TotalEnemy;
}
