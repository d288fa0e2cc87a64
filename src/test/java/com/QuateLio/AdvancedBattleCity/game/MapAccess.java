package com.QuateLio.AdvancedBattleCity.game;

/** Lets tests outside this package set what is left of a stage's enemies. */
public class MapAccess {
    public static void setEnemiesLeft(Map map, int count) {
        map.totalEnemy = count;
    }

    public static int[][] stage(Map map) {
        return map.mapStage;
    }
}
