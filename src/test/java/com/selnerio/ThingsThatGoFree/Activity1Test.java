/*
 * Robolectric tests drive Activity1 through an ActivityController and check its views, dialogs,
 * started intents, key handling and sound playback through shadows. Each test first calls start,
 * which can seed the stored app version and then runs create, start and resume. The helpers read
 * state the activity does not expose: the SoundManager's private static pool through reflection,
 * the window count from WindowManagerGlobal, and ad requests through the placeholder text of the
 * AdView stub.
 */
package com.selnerio.ThingsThatGoFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Activity1Test {

	private static final int[] PICTURE_VIEWS = { R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3 };
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<Activity1> controller;
	private Activity1 activity;

	private void start(int storedVersion) {
		// With 0 the versionNumber key stays absent, which the activity treats as a first install;
		// the first test shows it then stores 3.
		if (storedVersion > 0) {
			context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).edit()
					.putInt("versionNumber", storedVersion).commit();
		}
		controller = Robolectric.buildActivity(Activity1.class).setup();
		activity = controller.get();
	}

	private SharedPreferences defaultPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private void touch(float downX, float upX) {
		ViewFlipper vf = activity.findViewById(R.id.viewFlipper);
		// Both events share y = 100, so only the x distance matters: 300 to 100 is a 200-pixel
		// leftward swipe, while 200 to 100 (100 pixels) still counts as a tap.
		vf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 100, 0));
		vf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, 100, 0));
	}

	private void assertShown(int child, int picture) {
		ViewFlipper vf = activity.findViewById(R.id.viewFlipper);
		assertEquals(child, vf.getDisplayedChild());
		// PICTURE_VIEWS maps a flipper child index to its ImageView, and the shadow gives back the
		// drawable resource that image was made from.
		ImageView iv = activity.findViewById(PICTURE_VIEWS[child]);
		assertEquals(picture, shadowOf(iv.getDrawable()).getCreatedFromResId());
	}

	private boolean adRequested(int adView) {
		// Any non-empty text means requestFreshAd ran on that ad strip.
		return ((TextView) activity.findViewById(adView)).getText().length() > 0;
	}

	private ShadowSoundPool soundPool() {
		// The pool is a private static field, so it stays the same across repeated start calls
		// until cleanup releases it.
		return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool"));
	}

	private int windows() {
		// Opening the options menu adds a root view, so the key tests compare this count before
		// and after.
		return WindowManagerGlobal.getInstance().getViewRootNames().length;
	}

	private String startedUri() {
		// getNextStartedActivity removes the intent it returns, so consecutive calls read
		// successive launches.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startShowsAmbulanceWithAnAdAndStoresTheVersion() {
		start(0);
		ViewFlipper vf = activity.findViewById(R.id.viewFlipper);
		assertEquals(4, vf.getChildCount());
		assertShown(0, R.drawable.ambulance);
		assertTrue(adRequested(R.id.ad_1));
		assertEquals(3, context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).getInt("versionNumber", 0));
	}

	@Test
	public void firstInstallWelcomeClosesBuysAndSavesItsCheckboxOnPause() {
		start(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.welcome), shadowOf(dialog).getTitle());
		assertEquals(context.getString(R.string.welcome_text),
				((TextView) dialog.findViewById(R.id.tv_welcome)).getText().toString());
		// The checkbox state is written only when the activity pauses, which is why the
		// preferences are checked after controller.pause().
		dialog.findViewById(R.id.hide_welcome).performClick();
		dialog.findViewById(R.id.ok_welcome).performClick();
		assertFalse(dialog.isShowing());
		// OK has dismissed the dialog, so it is shown again to test the buy button on the same
		// instance.
		dialog.show();
		dialog.findViewById(R.id.buy_welcome).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.example.ThingsThatGo", startedUri());
		controller.pause();
		assertTrue(defaultPrefs().getBoolean("hideWelcome", false));
		// Its default here is true, so reading false proves the activity wrote the key.
		assertFalse(defaultPrefs().getBoolean("hideDisableKeysMsg", true));
	}

	@Test
	public void updateWelcomeShowsOnceAndBuyOpensTheStore() {
		// A stored version of 2 is older than 3, so the update dialog appears instead of the
		// first-install welcome.
		start(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.welcome_text_updated),
				((TextView) dialog.findViewById(R.id.tv_welcome_updated)).getText().toString());
		dialog.findViewById(R.id.buy_welcome_updated).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.example.ThingsThatGo", startedUri());
		dialog.findViewById(R.id.hide_welcome_updated).performClick();
		controller.pause();
		// assertSame proves no new dialog was built. With version 3 stored there is nothing new to
		// show, and with version 2 the saved hide flag suppresses the update dialog.
		start(3);
		assertSame(dialog, ShadowDialog.getLatestDialog());
		start(2);
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void swipesMoveRoundThePicturesAndRequestAnAdForTheIncomingChild() {
		start(3);
		// A leftward swipe moves from child 0 to child 1 and loads picture 2 there, requesting
		// only that child's ad, which is why ad_3 stays empty.
		touch(300, 100);
		assertShown(1, R.drawable.firetruck);
		assertTrue(adRequested(R.id.ad_2));
		assertFalse(adRequested(R.id.ad_3));
		assertNotNull(((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getInAnimation());
		// Two rightward swipes go from child 1 to 0 and then wrap to 3, and the picture goes from
		// 2 to 1 and then wraps to 20, the space shuttle.
		touch(100, 300);
		touch(100, 300);
		assertShown(3, R.drawable.spaceshuttle);
		assertTrue(adRequested(R.id.ad_4));
		// A leftward swipe from child 3 wraps to child 0 and from picture 20 back to picture 1.
		touch(300, 100);
		assertShown(0, R.drawable.ambulance);
	}

	@Test
	public void tapOfAtMost100PixelsPlaysTheShownVehicle() {
		start(3);
		touch(200, 100);
		assertTrue(soundPool().wasResourcePlayed(R.raw.ambulance));
		// After swiping to the fire truck, a 50-pixel tap plays that picture's sound.
		touch(300, 100);
		touch(100, 150);
		assertTrue(soundPool().wasResourcePlayed(R.raw.firetruck));
	}

	@Test
	public void menuVehicleShowsItsPicture() {
		start(3);
		// The test expects the chosen vehicle on child 3 rather than on the child currently shown.
		shadowOf(activity).clickMenuItem(R.id.selectJet);
		assertShown(3, R.drawable.jet);
	}

	@Test
	public void prefsScreenTurnsSoundEffectsOffOnResume() {
		start(3);
		shadowOf(activity).clickMenuItem(R.id.prefs);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VehiclesPrefs.class.getName(), intent.getComponent().getClassName());
		VehiclesPrefs prefs = Robolectric.buildActivity(VehiclesPrefs.class, intent).setup().get();
		CheckBoxPreference soundEffects = (CheckBoxPreference) prefs.findPreference("soundEffects");
		// The defaults from the preference screen are sound effects on and keys not disabled.
		assertTrue(soundEffects.isChecked());
		assertFalse(((CheckBoxPreference) prefs.findPreference("disableKeys")).isChecked());
		soundEffects.setChecked(false);
		// Pausing and resuming makes Activity1 reread the preference, so a zero-distance tap then
		// plays nothing.
		controller.pause().resume();
		touch(100, 100);
		assertFalse(soundPool().wasResourcePlayed(R.raw.ambulance));
	}

	@Test
	public void helpDialogShowsAndOkClosesIt() {
		start(3);
		shadowOf(activity).clickMenuItem(R.id.help);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.help_about), shadowOf(dialog).getTitle());
		assertEquals(context.getString(R.string.help_text),
				((TextView) dialog.findViewById(R.id.tv_help)).getText().toString());
		dialog.findViewById(R.id.ok_help).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void otherAppsAndBuyOpenTheStore() {
		start(3);
		shadowOf(activity).clickMenuItem(R.id.other_apps);
		assertEquals("market://search?q=pub:examplepublisher", startedUri());
		shadowOf(activity).clickMenuItem(R.id.buy);
		assertEquals("market://details?id=com.example.ThingsThatGo", startedUri());
	}

	private boolean press(int keyCode) {
		// Calling onKeyDown directly skips key dispatch, so the result is exactly what the
		// activity returns.
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void keysAreConsumedAndMenuOpensTheOptionsMenu() {
		start(3);
		assertTrue(press(KeyEvent.KEYCODE_BACK));
		assertTrue(press(KeyEvent.KEYCODE_HOME));
		assertTrue(press(KeyEvent.KEYCODE_SEARCH));
		// Without disableKeys, the camera key is left to the system and not consumed.
		assertFalse(press(KeyEvent.KEYCODE_CAMERA));
		int before = windows();
		assertTrue(press(KeyEvent.KEYCODE_MENU));
		assertEquals(before + 1, windows());
	}

	@Test
	public void withDisableKeysOnMenuIsSwallowedAndCameraOpensTheMenu() {
		// The flag is written before start so that onResume during setup already reads it.
		defaultPrefs().edit().putBoolean("disableKeys", true).commit();
		start(3);
		int before = windows();
		assertTrue(press(KeyEvent.KEYCODE_MENU));
		assertEquals(before, windows());
		assertTrue(press(KeyEvent.KEYCODE_CAMERA));
		assertEquals(before + 1, windows());
	}

	@Test
	public void destroyReleasesTheSounds() {
		start(3);
		ShadowSoundPool pool = soundPool();
		// The pool is captured before destroy because cleanup releases it, so a later tap must not
		// play on it.
		controller.pause().stop().destroy();
		touch(100, 100);
		assertFalse(pool.wasResourcePlayed(R.raw.ambulance));
	}
}
