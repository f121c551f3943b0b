/*
 * Drives AdActivity under Robolectric and checks which ad kind it picks, based on how long ago
 * Common.startTime lies relative to Common.REWARD_TIME. It also checks that either way the
 * activity finishes by starting PlayerActivity with the url it was given. The tests share static
 * state in Common and InterstitialAd, which is why the load error is reset after each test.
 */
package oasis.tv_oasis;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.ads.InterstitialAd;

import oasis.tv_oasis.Activities.AdActivity;
import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Utils.Common;

import static oasis.tv_oasis.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /** Starts AdActivity as Common.startTime minutesAgo, and waits for the player. */
    private static AdActivity playThroughAd(long minutesAgo) throws Exception {
        Common.REWARD_TIME = 60;
        // startTime is written as HH:mm only, so the gap rests on clock time with no date.
        // minutesAgo is a long, so minutesAgo * 60 * 1000 is computed in long; 61 gives 3,660,000
        // ms.
        Common.startTime = new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60 * 1000));
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent().putExtra("url", "http://streams.test/news")).setup().get();
        waitFor(activity::isFinishing);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://streams.test/news", player.getStringExtra("url"));
        return activity;
    }

    @Test
    public void interstitialBeforeRewardTimeThenPlayer() throws Exception {
        AdActivity activity = playThroughAd(0);
        // Reads private fields by name through reflection, so renaming interstitialAd or
        // rewardedAd in AdActivity breaks these assertions.
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
        assertNull(ReflectionHelpers.getField(activity, "rewardedAd"));
    }

    @Test
    public void interstitialWithNoFillStillOpensPlayer() throws Exception {
        // The test sets InterstitialAd.loadError and still expects playThroughAd's asserts on the
        // player intent to hold.
        InterstitialAd.loadError = 3;
        playThroughAd(0);
    }

    @After
    public void loadAdsAgain() {
        InterstitialAd.loadError = null;
    }

    @Test
    public void rewardedAdOnceRewardTimeHasPassedAcrossAnHourThenPlayer() throws Exception {
        // 61 minutes ago always lies in another hour.
        AdActivity activity = playThroughAd(61);
        assertNotNull(ReflectionHelpers.getField(activity, "rewardedAd"));
        assertNull(ReflectionHelpers.getField(activity, "interstitialAd"));
    }
}
