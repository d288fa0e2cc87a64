/*
 * Checks the banner layout on a 1024 by 600 landscape tablet. A 728 by 90 leaderboard sits at the
 * top of the frame that holds the render view, and the game's camera gets the rest of the height.
 */
package com.QuateLio.AdvancedBattleCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 14 on a tablet: a leaderboard above the game area, whose height leaves the ad's strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class AdBannerTest {
    @Test
    public void leaderboardSitsAboveGameArea() {
        GameDriver game = new GameDriver();
        // The ad is the second child of the frame that also holds the render view.
        AdView ad = (AdView) ((ViewGroup) game.renderView.getParent()).getChildAt(1);

        assertEquals(AdSize.LEADERBOARD, ad.getAdSize());
        assertEquals(Constants.AD_UNIT_ID, ad.getAdUnitId());
        assertNotNull(ad.getAdRequest());
        assertEquals(0, ad.getTop());
        assertEquals(90, ad.getHeight());
        assertEquals(728, ad.getWidth());
        // 600 minus the 90-pixel leaderboard leaves 510 for the camera.
        assertEquals(600 - 90, ResourceManager.getInstance().camera.getHeight(), 0.01);
        // Touching edges mean the game area starts right where the banner ends.
        assertEquals(ad.getBottom(), game.renderView.getTop());
        assertEquals(20, ResourceManager.ScreenPadding, 0.01);
    }
}
