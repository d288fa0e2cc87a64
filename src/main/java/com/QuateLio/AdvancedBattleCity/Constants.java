/*
 * Fixed values shared by the activity: ad strip heights and screen padding in density-independent
 * pixels, the ad identifiers, and the pixel width above which the camera is scaled down.
 */
package com.QuateLio.AdvancedBattleCity;

public class Constants {
    public static final int AD_BANNER_HEIGHT = 50;
    public static final int AD_LEADERBOARD_HEIGHT = 90;
    public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final int PHONE_PADDING = 10;
    public static final int TABLET_PADDING = 20;
    public static final int MAXIMUM_CAMERA_WIDTH = 3840;
}
