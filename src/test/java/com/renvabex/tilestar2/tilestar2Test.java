/*
 * Robolectric tests that launch the tilestar2 activity with a chosen SIM subscriber ID. They check
 * which ad network it sets up and how banners, interstitials, sharing, pausing and session calls
 * behave, using reflected private fields and the log lines that the stub ad, analytics and engine
 * classes write. Every test builds the activity through start, so the subscriber ID is in place
 * before onCreate runs. The stub ads report a load on the main looper 500 ms after it is asked
 * for, so tests call idle to move the paused looper's clock past that before they check loaded or
 * ready state.
 */
package com.renvabex.tilestar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class tilestar2Test {
	/**
	 * The tests expect the activity to pick Baidu ads for the CHINA ID, and AdMob ads for the
	 * ELSEWHERE ID or a null ID.
	 */
	private static final String CHINA = "460001234567890", ELSEWHERE = "310260000000000";

	/**
	 * The subscriber ID is set on the shadow TelephonyManager before the activity is built, so
	 * onCreate already sees it; setup then drives create, start, postCreate, resume and visible.
	 */
	private static ActivityController<tilestar2> start(String subscriberId) {
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSubscriberId(subscriberId);
		return Robolectric.buildActivity(tilestar2.class).setup();
	}

	/**
	 * Advances the paused main looper's clock by millis and runs whatever falls due; idle(0) runs
	 * only what is already due, while 1000 passes the 500 ms delays the ad stubs post.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Collects the messages logged under tag since ShadowLog was last cleared, in the order they
	 * were logged.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		ShadowLog.getLogsForTag(tag).forEach(log -> messages.add(log.msg));
		return messages;
	}

	/**
	 * The generic return lets callers assign the field to any type without a cast; a wrong type
	 * fails with ClassCastException at that assignment.
	 */
	private static <T> T field(tilestar2 activity, String name) {
		return ReflectionHelpers.getField(activity, name);
	}

	@Test
	public void launchJoinsTheGameViewAndSetsUpTheRegionsAds() {
		// A null ID stands for no SIM and is expected to be handled like ELSEWHERE.
		for (String id : new String[] {CHINA, ELSEWHERE, null}) {
			// Clearing the log on each pass means the startSession check proves that this launch,
			// not an earlier one, started the session.
			ShadowLog.clear();
			tilestar2 activity = start(id).get();
			Cocos2dxGLSurfaceView glView = activity.findViewById(R.id.game_gl_surfaceview);
			assertSame(activity.findViewById(R.id.textField), ReflectionHelpers.getField(glView, "textField"));
			assertEquals("com.renvabex.tilestar2", field(activity, "packageName"));
			assertTrue(logs("Chartboost").contains("startSession"));
			View banner = field(activity, CHINA.equals(id) ? "baiduView" : "gadView");
			// A root view equal to the decor view shows that the banner was added to the
			// activity's window.
			assertSame(activity.getWindow().getDecorView(), banner.getRootView());
			assertNull(field(activity, CHINA.equals(id) ? "gadView" : "baiduView"));
			// The other network's interstitial must not exist right after launch; this network's
			// interstitial is checked after idle(1000), when the stub's 500 ms load has fired.
			assertNull(field(activity, CHINA.equals(id) ? "interstitial" : "baiduInterAd"));
			idle(1000);
			Object interstitial = field(activity, CHINA.equals(id) ? "baiduInterAd" : "interstitial");
			assertTrue(CHINA.equals(id) ? ((com.baidu.mobads.InterstitialAd) interstitial).isAdReady()
					: ((com.google.android.gms.ads.InterstitialAd) interstitial).isLoaded());
		}
	}

	@Test
	public void bannerShowsAndHidesAndKeepsAHideSentBeforeItLoaded() {
		for (String id : new String[] {CHINA, ELSEWHERE}) {
			tilestar2 activity = start(id).get();
			View banner = field(activity, CHINA.equals(id) ? "baiduView" : "gadView");
			// The hide is sent before the banner's 500 ms load; after idle(1000) the banner must
			// still be GONE, so loading must not make it visible again.
			tilestar2.hideAD();
			idle(1000);
			assertEquals(View.GONE, banner.getVisibility());
			tilestar2.showAD();
			// Each show or hide is followed by an idle, so that any work it posts to the main
			// looper runs before visibility is read.
			idle(0);
			assertEquals(View.VISIBLE, banner.getVisibility());
			tilestar2.hideAD();
			idle(0);
			assertEquals(View.GONE, banner.getVisibility());
		}
	}

	@Test
	public void chartboostInterstitialClosesOnBackAndCachesTheNext() {
		tilestar2 activity = start(ELSEWHERE).get();
		tilestar2.showCB();
		idle(0);
		assertTrue(logs("").contains("INTERSTITIAL 'Default' SHOWN"));
		// The first back closes the shown interstitial, because the stub's onBackPressed returns
		// true; the activity is expected to cache the next one and not finish.
		activity.onBackPressed();
		assertTrue(logs("").contains("INTERSTITIAL 'Default' CACHED"));
		assertFalse(activity.isFinishing());
		// With nothing shown, the stub returns false, so this back press falls through and
		// finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void networkInterstitialShowsWhenLoadedAndLoadsTheNext() {
		tilestar2 activity = start(ELSEWHERE).get();
		com.google.android.gms.ads.InterstitialAd admob = field(activity, "interstitial");
		// The interstitial is not loaded yet, so this call must show nothing: no "show" line is
		// logged.
		tilestar2.showIT();
		idle(1000);
		assertTrue(admob.isLoaded());
		assertFalse(logs("AdMobInterstitialAd").contains("show"));
		// The stub's show clears loaded and calls onAdClosed at once; the activity must then
		// request a new ad, which loads one idle(1000) later.
		tilestar2.showIT();
		idle(0);
		assertFalse(admob.isLoaded());
		idle(1000);
		assertTrue(admob.isLoaded());

		activity = start(CHINA).get();
		com.baidu.mobads.InterstitialAd baidu = field(activity, "baiduInterAd");
		idle(1000);
		// The stub's showAd calls onAdPresent and then onAdDismissed; ready is expected to come
		// back after the next load.
		tilestar2.showIT();
		idle(0);
		assertFalse(baidu.isAdReady());
		idle(1000);
		assertTrue(baidu.isAdReady());
	}

	@Test
	public void shareOpensAChooserWithTheRegionsLink() {
		for (String id : new String[] {CHINA, null}) {
			tilestar2 activity = start(id).get();
			tilestar2.shareME();
			idle(0);
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			// A null ID gets the Play Store link, and the CHINA ID gets the wandoujia link.
			assertEquals(id == null ? "https://play.google.com/store/apps/details?id=com.renvabex.tilestar2"
					: "http://www.wandoujia.com/apps/com.renvabex.tilestar2", send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void gameViewResumesOnlyWithWindowFocus() {
		ActivityController<tilestar2> controller = start(ELSEWHERE);
		// Trace: with focus off, pause then resume gives the GL view only onPause, while the
		// banner gets both pause and resume. Focus on then logs onResume, and the next pause and
		// resume log onPause and onResume.
		controller.windowFocusChanged(false);
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(List.of("onPause"), logs("Cocos2dxGLSurfaceView"));
		assertEquals(List.of("pause", "resume"), logs("AdMobAdView"));
		controller.windowFocusChanged(true);
		controller.pause().resume();
		assertEquals(List.of("onPause", "onResume", "onPause", "onResume"), logs("Cocos2dxGLSurfaceView"));
	}

	@Test
	public void sessionsFollowStartAndStopAndDestroyReleasesTheBanner() {
		ActivityController<tilestar2> controller = start(ELSEWHERE);
		// setup's start step has already logged activityStart, so the test only needs to stop the
		// activity to see activityStop.
		assertEquals(List.of("activityStart tilestar2"), logs("EasyTracker"));
		controller.pause().stop();
		assertEquals(List.of("activityStart tilestar2", "activityStop tilestar2"), logs("EasyTracker"));
		controller.destroy();
		assertTrue(logs("AdMobAdView").contains("destroy"));
		assertEquals(List.of("onCreate YOUR_CHARTBOOST_APP_ID", "startSession", "onStart", "onStop", "onDestroy"),
				logs("Chartboost"));
	}
}
