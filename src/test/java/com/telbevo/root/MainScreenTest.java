/*
 * Robolectric tests of the main screen: the root check and its exact one-second timing, the icon
 * shake, the rows and menu items that open other pages, leaving by back or exit, and the
 * what's-new and rate dialogs. Root results depend on the su answer set before the activity is
 * built. Timing tests pause the Choreographer so that animation frames move only with the test
 * clock. The rate tests write launch counts and first-launch times straight into the apprater
 * preferences, under the same keys AppRater reads, before building activities.
 */
package com.telbevo.root;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each call builds a new activity through resume. The rate tests rely on every call counting
     * as one launch toward AppRater's thresholds.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the start out of Robolectric's queue, so successive calls
     * return successive starts.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rootCheckShowsRootedOneSecondAfterTheTap() throws Exception {
        Ui.suAnswers("uid=0(root) gid=0(root)");
        MainActivity main = main();
        // Frames now run only as the test moves the clock, so the delay is measured exactly.
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.fab_check).performClick();
        assertTrue(main.findViewById(R.id.fab_check).getAnimation() instanceof RotateAnimation);
        // 999 ms after the tap the label still reads rootCh; the result is due at exactly 1000 ms.
        Ui.idle(999);
        assertEquals(main.getString(R.string.rootCh), Ui.text(main, R.id.check_rus));
        // The su answer arrives asynchronously. The test waits until the handler holds message 0
        // before spending the last millisecond, so the 1000 ms check does not depend on thread
        // timing.
        Ui.await(() -> main.handler.hasMessages(0));

        Ui.idle(1);
        assertEquals(main.getString(R.string.rootP_ru), Ui.text(main, R.id.check_rus));
        assertEquals(main.getString(R.string.rootP_ru1) + ".", Ui.text(main, R.id.check_rusR));
        assertEquals("Checked | Verified", Ui.text(main, R.id.status_ch));
        assertEquals(R.drawable.ch_g, shadowOf(main.findViewById(R.id.img_h).getBackground()).getCreatedFromResId());
        ShadowChoreographer.setPaused(false);
        // Once frames run again, 1100 ms more lets the checked bar appear in the accent color.
        Ui.idle(1100);
        View bar = main.findViewById(R.id.v_checked);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(main.getColor(R.color.colorAccent), ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void rootCheckShowsNotRootedForAnyOtherUser() throws Exception {
        // Any uid other than 0 counts as not rooted: the result text, its color, the header
        // drawable and the bar all switch to the red variants.
        Ui.suAnswers("uid=2000(shell) gid=2000(shell)");
        MainActivity main = main();
        main.findViewById(R.id.fab_check).performClick();
        Ui.idle(1000);
        Ui.await(() -> main.findViewById(R.id.v_checked).getVisibility() == View.VISIBLE);
        Ui.idle(1100);
        assertEquals(main.getString(R.string.rootP_ru11) + ".", Ui.text(main, R.id.check_rusR));
        assertEquals(main.getColor(R.color.col2), ((TextView) main.findViewById(R.id.check_rusR)).getCurrentTextColor());
        assertEquals(R.drawable.ch_r, shadowOf(main.findViewById(R.id.img_h).getBackground()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.col2), ((ColorDrawable) main.findViewById(R.id.v_checked).getBackground()).getColor());
    }

    @Test
    public void rootChecksLeaveTheScreenFreeWhileSuWaitsForTheGrant() throws Exception {
        Ui.suAnswers(null);
        // SU_ANSWER names the path that su reads its answer from. Turning it into a FIFO makes su
        // block until a writer appears.
        Path answer = Paths.get(System.getenv("SU_ANSWER"));
        // su answers only once this pipe is written to, as when its app asks the user first.
        new ProcessBuilder("mkfifo", answer.toString()).start().waitFor();
        Semaphore grants = new Semaphore(0);
        // Stands in for a user who grants twice, once for the main check and once for the sheet's
        // check. tryAcquire waits at most 5 s and then writes anyway, so a missed release cannot
        // stall the run. Each write blocks until su opens the pipe.
        Thread user = new Thread(() -> {
            try {
                for (int ask = 0; ask < 2; ask++) {
                    grants.tryAcquire(5, TimeUnit.SECONDS);
                    Files.write(answer, "uid=0(root)\n".getBytes());
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, a thread still blocked on the pipe cannot keep the JVM alive after the
        // test.
        user.setDaemon(true);
        user.start();
        try {
            MainActivity main = main();
            main.findViewById(R.id.fab_check).performClick();
            Ui.idle(1000);
            // A full second after the tap, su has had no answer, yet the screen still responds and
            // shows the checking label instead of a result.
            assertEquals(main.getString(R.string.rootCh), Ui.text(main, R.id.check_rus));
            grants.release();
            Ui.await(() -> main.findViewById(R.id.v_checked).getVisibility() == View.VISIBLE);
            assertEquals(main.getString(R.string.rootP_ru1) + ".", Ui.text(main, R.id.check_rusR));

            main.findViewById(R.id.re).performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The sheet's row stays empty while su waits, and turns to "Yes" only after the second
            // grant is written.
            assertEquals("", Ui.text(sheet, R.id.r_1));
            grants.release();
            Ui.await(() -> Ui.text(sheet, R.id.r_1).equals("Yes"));
            assertEquals("Yes", Ui.text(sheet, R.id.r_1));
        } finally {
            Ui.suAnswers(null);
        }
    }

    @Test
    public void aSuThatGivesNoShellIsNotRoot() throws Exception {
        Ui.suAnswers(null);
        // canRunRootCommands is static, so it runs without building an activity.
        assertFalse(MainActivity.canRunRootCommands());
    }

    @Test
    public void tappingTheIconShakesTheButtonThreeTimes() {
        MainActivity main = main();
        View fab = main.findViewById(R.id.fab_check);
        // Each shake run must move the button by more than half of spacing_medium but never
        // further than it.
        float delta = main.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        // Frames run only as the test moves the clock, so each 300 ms run can be watched.
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.img_h).performClick();
        float[] furthestPerRun = new float[4];
        // Samples translationX every 10 ms for 1200 ms and keeps the furthest value per 300 ms
        // slot; for example, time 590 falls in slot 590/300 = 1. Slots 0 to 2 are the three
        // shakes, and slot 3 must be nearly still.
        for (int time = 0; time < 1200; time += 10) {
            Ui.idle(10);
            furthestPerRun[time / 300] = Math.max(furthestPerRun[time / 300], Math.abs(fab.getTranslationX()));
        }
        for (int run = 0; run < 3; run++) {
            assertTrue(furthestPerRun[run] > delta / 2 && furthestPerRun[run] <= delta);
        }
        assertTrue(furthestPerRun[3] < delta / 2);
        assertEquals(0f, fab.getTranslationX(), 0f);
    }

    @Test
    public void welcomeAndLearnOpenFromTheirButtonsAndRows() {
        MainActivity main = main();
        // Both the button and the row for each page open the same activity.
        for (int id : new int[]{R.id.w_m, R.id.m_c}) {
            main.findViewById(id).performClick();
            assertEquals(WelcActivity.class.getName(), started(main));
        }
        for (int id : new int[]{R.id.l_mo, R.id.m_c_1}) {
            main.findViewById(id).performClick();
            assertEquals(LearnActivity.class.getName(), started(main));
        }
    }

    @Test
    public void welcomePageShowsItsTextsAndCloses() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.w_m).performClick();
        Activity welcome = Ui.next(main);
        assertEquals("Rootseed App", ((Toolbar) welcome.findViewById(R.id.tl_bar)).getTitle());
        assertEquals(welcome.getString(R.string.welc_a), Ui.text(welcome, R.id.w_tv));
        assertEquals(welcome.getString(R.string.welc_b), Ui.text(welcome, R.id.w_tvv));
        assertEquals(welcome.getString(R.string.welc_c), Ui.text(welcome, R.id.w_tvvv));
        // A typeface other than the default shows that the heading's font is set by the page.
        assertNotSame(Typeface.DEFAULT, ((TextView) welcome.findViewById(R.id.w_tvt)).getTypeface());
        assertEquals("Close", shadowOf(welcome).getOptionsMenu().findItem(R.id.ic_clo).getTitle());

        shadowOf(welcome).clickMenuItem(R.id.ic_clo);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void learnPageShowsItsTextsAndBackCloses() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.l_mo).performClick();
        Activity learn = Ui.next(main);
        assertEquals("About Root", ((Toolbar) learn.findViewById(R.id.tl_bar)).getTitle());
        assertEquals("What Is Root?", Ui.text(learn, R.id.wh_rt));
        assertEquals(learn.getString(R.string.wht_des), Ui.text(learn, R.id.wh_des));
        assertEquals(learn.getString(R.string.wht_des2), Ui.text(learn, R.id.des_tvv));
        assertEquals(learn.getString(R.string.wht_des3), Ui.text(learn, R.id.des_tvvv));
        assertNotSame(Typeface.DEFAULT, ((TextView) learn.findViewById(R.id.c_tr)).getTypeface());

        learn.onBackPressed();
        assertTrue(learn.isFinishing());
    }

    @Test
    public void menuOpensAboutAndRestartsTheAppInANewTask() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.abo_opt);
        assertEquals(AboActivity.class.getName(), started(main));

        shadowOf(main).clickMenuItem(R.id.rest_opt);
        // Pressing No on the restart dialog starts nothing and keeps the screen open.
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        shadowOf(main).clickMenuItem(R.id.rest_opt);
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAppIntro.class.getName(), restart.getComponent().getClassName());
        // The restart opens the intro in a new task and finishes this screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAsksThenRemovesTheTask() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.ex);
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        shadowOf(main).clickMenuItem(R.id.ex);
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // 2000 ms after the first press is already too late: the second press only shows the toast
        // again. A third press 1000 ms after that falls inside the window and leaves.
        Ui.idle(2000);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        Ui.idle(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void whatsNewShowsOncePerVersion() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The what's-new dialog is not shown during setup, only 1200 ms later.
        Ui.idle(1200);
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(whatsNew).getMessage().toString().startsWith("Version 2.0"));
        assertEquals(5, new MemoryManager(controller.get()).getVersionCode());

        whatsNew.dismiss();
        controller.pause().resume();
        Ui.idle(1200);
        // After a dismiss and a pause/resume, the latest dialog is still the same instance, so no
        // second what's-new dialog was shown for this version.
        assertSame(whatsNew, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogComesOnTheSeventhLaunchAfterThreeDaysUntilNever() {
        // The first launch is set 4 days back (345600000 ms), past the 3-day limit of 259200000
        // ms, so only the launch count still holds the prompt back.
        apprater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).apply();
        // Launches 1 to 6 stay below LAUNCHES_UNTIL_PROMPT; the seventh, at 7 >= 7, shows the
        // dialog.
        for (int launch = 1; launch < 7; launch++) {
            main();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Rootseed", shadowOf(rate).getTitle());

        // Never sets dontshowagain, so the next launch returns early and shows nothing new.
        Ui.press(rate, BUTTON_NEGATIVE);
        main();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogWaitsThreeDaysWhateverTheLaunches() {
        // Stored count 20 becomes 21 on this launch, but two days (172800000 ms) is under
        // 259200000 ms, so the day limit alone blocks the prompt.
        apprater().edit().putLong("launch_count", 20).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L).apply();
        main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity main = main();
        AppRater.showRateDialog(main);
        // The positive button starts the market: link; Robolectric records it since no activity
        // check is on.
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals("market://details?id=com.telbevo.root", shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static SharedPreferences apprater() {
        // Robolectric gives each test a fresh application, so these preferences start empty unless
        // a test writes them first.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }
}
