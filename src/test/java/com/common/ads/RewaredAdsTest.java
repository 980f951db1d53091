/*
 * Drives RewaredAds under Robolectric and checks the order of listener events kept in one shared
 * list. Loads and closings arrive as main-looper tasks, so each step idles the looper before
 * asserting. The static full-screen flag is reset before every test because it outlives each ad.
 */
package com.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewaredAdsTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    class Recorder implements AdsListener {
        public void onLoadedSuccess(AdsPlatform ads) { events.add("loaded"); }
        public void onLoadedFail(AdsPlatform ads) { events.add("failed"); }
        public void onAdsOpened(AdsPlatform ads) { events.add("opened"); }
        public void onAdsClosed(AdsPlatform ads) { events.add("closed"); }
    }

    /**
     * Implementing the reward interface makes closing report a reward line instead of "closed", as
     * the plain Recorder runs show.
     */
    class RewardRecorder extends Recorder implements RewaredAds.RewaredAdsListener {
        public void onRewarded(String type, int money, boolean isSkip) { events.add(type + " " + money + " " + isSkip); }
    }

    @Before
    public void setUp() {
        // Cleared first, since an ad left on screen by one test would otherwise carry into the
        // next.
        FullScreenAds.setFullScreenAdsShowing(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RewaredAds ads(String adId, AdsListener listener) {
        RewaredAds ads = new RewaredAds(activity, adId);
        ads.setListener(listener);
        return ads;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stub video counts as watched after 5000 ms, so 10 seconds lets its completion and reward
     * callbacks fire before Close, while 1 second closes it first.
     */
    private static void closeAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void preloadReportsSuccessAtOnceWhenHeldAndFailsWithoutAdUnitId() {
        RewaredAds ads = ads("unit", new RewardRecorder());
        ads.preload();
        idle();
        assertTrue(ads.isLoaded());
        // A preload while already loaded is expected to report success at once, with no idle in
        // between.
        ads.preload();
        assertEquals(List.of("loaded", "loaded"), events);

        events.clear();
        RewaredAds empty = ads("", new Recorder());
        empty.preload();
        idle();
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void showLoadsFirstThenOpensAndCountsAnotherShowingAdAsHandled() {
        RewaredAds ads = ads("unit", new RewardRecorder());
        // Show before any load returns false and starts the load, which finishes on the next idle.
        assertFalse(ads.show());
        idle();
        assertTrue(ads.show());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("loaded", "opened"), events);

        // While the first ad is still on screen, a second instance's show returns true yet neither
        // loads nor adds events.
        RewaredAds other = ads("unit", new Recorder());
        assertTrue(other.show());
        idle();
        assertFalse(other.isLoaded());
        assertEquals(List.of("loaded", "opened"), events);
    }

    @Test
    public void closeRewardsAWatchedVideoAndLoadsTheNext() {
        RewaredAds ads = ads("unit", new RewardRecorder());
        ads.preload();
        idle();
        ads.show();
        idle();
        closeAfter(10);
        assertEquals(List.of("loaded", "opened", "Reward 1 false", "loaded"), events);
        assertFalse(FullScreenAds.isFullScreenAdsShowing());

        events.clear();
        ads.show();
        idle();
        closeAfter(1);
        // No leading "loaded": the ad reloaded after the last close is shown straight away.
        assertEquals(List.of("opened", "Reward -1 true", "loaded"), events);

        events.clear();
        RewaredAds plain = ads("unit", new Recorder());
        plain.preload();
        idle();
        plain.show();
        idle();
        closeAfter(10);
        assertEquals(List.of("loaded", "opened", "closed", "loaded"), events);

        events.clear();
        // The stub's showAd reports an error for a finishing activity, expected here as "closed"
        // and then a reload.
        activity.finish();
        plain.show();
        idle();
        assertEquals(List.of("closed", "loaded"), events);
    }

    @Test
    public void autoShowPutsTheLoadedAdOnScreen() {
        RewaredAds ads = ads("unit", new Recorder());
        ads.setAutoShow(true);
        // With auto-show, the load success itself opens the ad and sets the shared flag.
        ads.preload();
        idle();
        assertTrue(FullScreenAds.isFullScreenAdsShowing());
        assertEquals(List.of("loaded", "opened"), events);
    }
}
