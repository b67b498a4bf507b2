/*
 * Drives the SDK's ad calls through CocosManager as the game's script would, then reads each
 * callback's codes from the bridge's logged scripts. Loads, shows and waits are timed with idle,
 * so each assertion depends on how many seconds of main-looper work have run. The expected lists
 * record both the first answer and later ones, such as a close or a wait that ran out. The pool
 * tests reach AdMobManager through the manager's private field.
 */
package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.seldalia.potatoplaycocossdk.Manager.AdMobManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Every ad job from the script's calls, and the rules they rest on. */
public class AdsTest extends SdkHarness {

    /**
     * The unit id every successful load uses; the interstitial test passes an empty id and
     * banner-unit-7 for its failure codes.
     */
    private static final String UNIT = "ca-app-pub-0000000000000000/1234567890";

    /**
     * Keeps the answers' order, so a load followed by a close reads as [0, 0].
     */
    private List<Integer> codes(String cbName) throws Exception {
        List<Integer> codes = new ArrayList<>();
        for (JSONObject answer : answers(cbName)) codes.add(answer.getInt("code"));
        return codes;
    }

    /**
     * Works on the most recent dialog, so it has to follow the show whose ad it closes, with no
     * other dialog opened between them.
     */
    private static void close() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        find(ad.getWindow().getDecorView(), Button.class, "Close").performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void interstitial() throws Exception {
        CocosManager.getInterstitialAdAsync("inter", UNIT);
        // One second lets the load answer, and answer then checks it came exactly once with data
        // equal to the callback name.
        idle(1);
        assertEquals(List.of(0), codes("inter"));
        assertEquals("inter", answer("inter").getString("data"));
        CocosManager.showAsync("inter", "interstitial");
        close();
        // The close is reported as a second 0 on the same callback name.
        assertEquals(List.of(0, 0), codes("inter"));

        CocosManager.getInterstitialAdAsync("empty", "");
        CocosManager.showAsync("none", "interstitial");
        CocosManager.getInterstitialAdAsync("bad", "banner-unit-7");
        // The empty-id load has not answered after two seconds but has after four, so its -4 falls
        // between the two.
        idle(2);
        assertTrue(codes("empty").isEmpty());
        idle(2);
        assertEquals(List.of(-4), codes("empty"));
        // Showing under a name with no loaded interstitial answers -5, and the banner-unit-7 load
        // answers 1.
        assertEquals(List.of(-5), codes("none"));
        assertEquals(List.of(1), codes("bad"));
    }

    @Test
    public void rewardedVideo() throws Exception {
        CocosManager.getRewardedVideoAsync("rv", UNIT);
        idle(1);
        CocosManager.showAsync("rv", "rewarded_video");
        // Here six seconds pass before close and the close answers 0; the early case below closes
        // after one second and gets -1.
        idle(6);
        close();
        assertEquals(List.of(0, 0), codes("rv"));

        CocosManager.getRewardedVideoAsync("early", UNIT);
        idle(1);
        CocosManager.showAsync("early", "rewarded_video");
        idle(1);
        close();
        idle(6);
        assertEquals(List.of(0, -1), codes("early"));
    }

    @Test
    public void banner() throws Exception {
        CocosManager.getBannerAsync("ban", UNIT);
        idle(1);
        // Position text is kind, side and margin: top with 20 gives TOP|CENTER gravity and a top
        // margin of 20.
        CocosManager.showBannerAsync("ban", "banner,top,20");
        // The banner is found in the activity's own window, so showing adds it to the activity's
        // view tree.
        AdView banner = find(activity.getWindow().getDecorView(), AdView.class, null);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER, params.gravity);
        assertEquals(20, params.topMargin);
        assertNotNull(find(banner, TextView.class, "Ad"));

        CocosManager.hideBannerAsync("ban");
        // Hiding detaches the banner; hiding again while hidden is what adds the -7 below.
        assertNull(banner.getParent());
        CocosManager.hideBannerAsync("ban");
        idle(3);
        CocosManager.closeBannerAsync("ban");
        // Close empties the ad view instead of detaching it, leaving the same object with no
        // children.
        assertEquals(0, banner.getChildCount());
        CocosManager.showBannerAsync("ban", "banner");
        idle(3);
        // In order: load 0, show 0, first hide 0, second hide -7, close 0, and -5 for showing
        // after close.
        assertEquals(List.of(0, 0, 0, -7, 0, -5), codes("ban"));
    }

    @Test
    public void bannerPositionParsing() throws Exception {
        CocosManager.getBannerAsync("ban", UNIT);
        idle(1);
        // Rows are position text, gravity, top margin and bottom margin. left falls back to bottom
        // centre, x as a margin gives 0, and -30 gives a bottom margin of 30.
        String[][] cases = {
                {"banner", "" + (Gravity.BOTTOM | Gravity.CENTER), "0", "0"},
                {"banner,left", "" + (Gravity.BOTTOM | Gravity.CENTER), "0", "0"},
                {"banner,center,x", "" + Gravity.CENTER, "0", "0"},
                {"banner,bottom,-30", "" + (Gravity.BOTTOM | Gravity.CENTER), "0", "30"},
        };
        for (String[] c : cases) {
            CocosManager.showBannerAsync("ban", c[0]);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    find(activity.getWindow().getDecorView(), AdView.class, null).getLayoutParams();
            assertEquals(c[0], Integer.parseInt(c[1]), params.gravity);
            assertEquals(c[0], Integer.parseInt(c[2]), params.topMargin);
            assertEquals(c[0], Integer.parseInt(c[3]), params.bottomMargin);
        }
    }

    @Test
    public void adTestSuite() {
        // The device id passed in is shown as text in the suite's dialog.
        CocosManager.loadAdTestSuite("TEST-DEVICE-9");
        Dialog suite = ShadowDialog.getLatestDialog();
        assertTrue(suite.isShowing());
        assertNotNull(find(suite.getWindow().getDecorView(), TextView.class, "TEST-DEVICE-9"));
    }

    @Test
    public void rewardedPool() throws Exception {
        AdMobManager ads = (AdMobManager) field(manager().getClass(), manager(), "mAdMobManager");
        ads.autoLoadRewardedVideoAd(UNIT);
        idle(1);
        // autoLoad fills the pool with one ad, and showing from it brings the count back to 0.
        assertEquals(1, ads.getRewardedVideoAdNum());
        ads.loadRewardedVideoAdV4("pool");
        // The V4 load answers 0 with no time passing, because an ad is already in the pool.
        assertEquals(List.of(0), codes("pool"));
        ads.showRewardedVideoAdV4("pool");
        assertEquals(0, ads.getRewardedVideoAdNum());
        close();
        idle(3);
        // Closing at once gives -1, like the early rewarded close.
        assertEquals(List.of(0, -1), codes("pool"));
    }

    @Test
    public void rewardedPoolFilledDuringTheWait() throws Exception {
        AdMobManager ads = (AdMobManager) field(manager().getClass(), manager(), "mAdMobManager");
        // The V4 load is asked for before the pool has an ad; within eight seconds the pool fills
        // and the waiting request answers 0 exactly once.
        ads.loadRewardedVideoAdV4("wait");
        ads.autoLoadRewardedVideoAd(UNIT);
        idle(8);
        assertEquals(List.of(0), codes("wait"));
    }

    @Test
    public void lifecycleReachesIronSource() {
        // The first resume reaches ironSource during setup, and pausing the controller adds
        // onPause as its second entry; AppLovinSdk's first entry is its initializeSdk.
        assertTrue(logs("ironSource").get(0).startsWith("onResume"));
        assertTrue(logs("AppLovinSdk").get(0).startsWith("initializeSdk"));
        controller.pause();
        assertTrue(logs("ironSource").get(1).startsWith("onPause"));
    }

    @Test
    public void adMaxNumCap() throws Exception {
        // the cap is 5 and the check is size > cap, so the sixth load is the last one taken
        for (int i = 0; i < 6; i++) CocosManager.getInterstitialAdAsync("cap" + i, UNIT);
        idle(1);
        // The seventh load answers -99 within three seconds, while cap5, the sixth, still answers
        // 0.
        CocosManager.getInterstitialAdAsync("over", UNIT);
        idle(3);
        assertEquals(List.of(0), codes("cap5"));
        assertEquals(List.of(-99), codes("over"));
    }
}
