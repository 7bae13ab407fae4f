/*
 * Robolectric tests drive the HomePage screen: flashing buttons, the ad request, topic and share
 * intents, the screen name each click writes to the tracker's &cd field, back handling, and the
 * rating prompt. launch() simulates a fresh app start by building a new HomePage, and returns the
 * rating dialog only if one is showing. Launch counts stored in preferences carry over between
 * launches within a test, so the prompt tests count launches.
 */
package com.lantelin.health;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ListView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lantelin.health") // the app reads the test's clock
public class HomePageTest {
    /**
     * The field initializer's setup counts as launch 1 in the prompt tests. launch() replaces this
     * field, so later lookups reach the newest screen.
     */
    private HomePage home = Robolectric.setupActivity(HomePage.class);

    private AlertDialog launch() {
        ShadowLooper.idleMainLooper(); // a clicked button's work runs first
        home = Robolectric.setupActivity(HomePage.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was dismissed can still be the latest one, so isShowing filters it out;
        // null means there was no prompt on this launch.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void launchShowsFlashingButtonsBannerAndHomeScreenView() {
        ShadowChoreographer.setPaused(true); // frames then come only as the clock moves on
        launch();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the first frame starts the flashing
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        String words = "";
        for (int id : new int[]{R.id.btwtloss, R.id.btdiebetis, R.id.btbp, R.id.btall, R.id.bthindi, R.id.other_btn, R.id.share_btn}) {
            Button button = (Button) home.findViewById(id);
            words += button.getText() + ",";
            assertEquals(Color.BLUE, button.getCurrentTextColor());
        }
        assertEquals("Weight Loss,Diabetes,Blood Pressure,All Tips,Hindi Tips,Our Apps,Share,", words);
        // The ad request is confirmed only through the log message the ads library writes.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Starting ad request")));
        assertEquals("Home - Health", home.mTracker.get("&cd"));
    }

    @Test
    public void menuButtonsOpenTheirTopicsAndAllJoinsTheEnglishLists() {
        // Each row holds a button id, the expected style extra, and the screen-name prefix,
        // followed by one or more array ids whose lines must appear in order. The All row lists
        // three arrays, so its list is their concatenation.
        Object[][] cases = {{R.id.btwtloss, "wtloss", "Weight-loss", R.array.wtloss},
                {R.id.btdiebetis, "diebetis", "Diebetis", R.array.diebetis}, {R.id.btbp, "bp", "BP", R.array.bp},
                {R.id.bthindi, "hindi", "Hindi", R.array.hindi}, {R.id.other_btn, "Our Apps", "OurApps", R.array.Our_Apps},
                {R.id.btall, "all", "All", R.array.wtloss, R.array.diebetis, R.array.bp}};
        for (Object[] c : cases) {
            home.findViewById((int) c[0]).performClick();
            assertEquals(c[2] + " - Health", home.mTracker.get("&cd"));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(c[1], intent.getStringExtra("style"));
            // The recorded intent is fed to a real MainActivity, so the list it builds from the
            // style extra is checked, not only the extra itself.
            ListView list = (ListView) Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(R.id.list);
            int shown = 0;
            // shown walks list positions across all expected arrays. For All it ends at the sum of
            // the three array lengths, and the final count check rules out extra rows.
            for (int i = 3; i < c.length; i++) {
                for (String line : home.getResources().getStringArray((int) c[i])) {
                    assertEquals(line, list.getItemAtPosition(shown++));
                }
            }
            assertEquals(shown, list.getCount());
        }
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        home.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lantelin.health", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("ShareApp - Health", home.mTracker.get("&cd"));
    }

    @Test
    public void backFinishesTheScreen() {
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void promptWaitsThreeDaysThenLaterAsksAgainAndNoThanksNever() {
        // These are launches 2 to 7: the launch count is reached on 7, but three days have not
        // passed, so no dialog appears.
        for (int i = 2; i <= 7; i++) {
            assertNull(launch());
        }
        // With three days passed, launch 8 prompts. Later sets nothing, so launch 9 prompts again,
        // and No thanks there sets the flag that keeps launch 10 silent.
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        launch().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        launch().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(launch());
    }

    @Test
    public void promptWaitsForSevenLaunchesThenRateOpensStorePageForGood() {
        // Here the days pass first, so only the launch count holds the prompt back until launch 7.
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        for (int i = 2; i < 7; i++) {
            assertNull(launch());
        }
        launch().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work so the store intent is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lantelin.health", store.getDataString());
        // Rate also sets the never flag, so later launches stay silent.
        assertNull(launch());
    }
}
