/*
 * Checks the first-run intro reached through the app's launch intent. Paging with Next, Next and
 * Done opens MainActivity and is remembered, so a later launch finishes at once and forwards to
 * MainActivity; Skip also opens MainActivity but the intro shows again on the next launch.
 */
package com.telbevo.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void doneOpensMainAndLaterStartsGoStraightThere() throws Exception {
        // Ui.open builds whichever activity the launch intent names, as a real launch would.
        Activity intro = Ui.open(Ui.launchIntent());
        View screen = intro.getWindow().getDecorView();
        assertNotNull(Ui.withText(screen, "Welcome to Rootseed"));
        // Two Next presses reach the third slide, where the same button reads Done.
        Ui.withText(screen, "Next").performClick();
        Ui.withText(screen, "Next").performClick();
        Ui.withText(screen, "Done").performClick();

        assertTrue(intro.isFinishing());
        assertTrue(Ui.next(intro) instanceof MainActivity);

        Activity second = Ui.open(Ui.launchIntent());
        // After Done, a second launch only forwards to MainActivity and closes itself.
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainAndTheIntroShowsAgain() throws Exception {
        Activity intro = Ui.open(Ui.launchIntent());
        Ui.withText(intro.getWindow().getDecorView(), "Skip").performClick();

        assertTrue(intro.isFinishing());
        assertTrue(Ui.next(intro) instanceof MainActivity);

        Activity second = Ui.open(Ui.launchIntent());
        // After Skip, nothing was stored, so this launch stays open and shows the welcome slide
        // again.
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertNotNull(Ui.withText(second.getWindow().getDecorView(), "Welcome to Rootseed"));
    }
}
