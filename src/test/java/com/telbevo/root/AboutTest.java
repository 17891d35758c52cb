/*
 * Robolectric tests that open the About page from the main screen's menu, click its rows, and
 * check the intents, dialogs, sheets, toasts and clipboard text each row produces. The helpers at
 * the top set this up. about() builds the main screen and clicks its About menu item. openRow
 * clicks a row and returns the page it opened. sheet() reads the newest dialog's view tree.
 * sentText unpacks the text of a share that went through a chooser. Some tests first change what
 * the shadow package manager can resolve, because store links and the share sheet depend on which
 * apps answer an intent.
 */
package com.telbevo.root;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * The web store address for this package; the https fallback for store links, the share text
     * and the copied link all end with it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.telbevo.root";

    /**
     * The About page, opened from the main screen's menu.
     */
    private static AboActivity about() throws Exception {
        // setup() takes the activity through create, start and resume, so the options menu exists
        // before clickMenuItem needs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.abo_opt);
        return (AboActivity) Ui.next(main);
    }

    private static Activity openRow(AboActivity about, int row) throws Exception {
        about.findViewById(row).performClick();
        return Ui.next(about);
    }

    /**
     * Uses the whole window of the most recently shown dialog, so views inside the sheets' own
     * layouts can be found by id.
     */
    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Shares are wrapped in a chooser, so the text sits on the inner EXTRA_INTENT and not on the
     * chooser. The action check fails if the activity started anything else first.
     */
    private static String sentText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aboutShowsTheDeveloperAndVersionAndHidesTwoSnackbarsBehindTheThirdTap() throws Exception {
        AboActivity about = about();
        assertEquals("About", about.getSupportActionBar().getTitle());
        assertEquals("Sample-Handle", Ui.text(about, R.id.i));
        assertEquals("Sample City", Ui.text(about, R.id.i_));
        // The version line must be "2.0 - " followed by a date in two-, two- and four-digit groups
        // and a time with seconds, so the build time is checked by shape only.
        assertTrue(Ui.text(about, R.id.app_ver).matches("2\\.0 - \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        View screen = about.getWindow().getDecorView();
        // The first two taps on the version row leave no snackbar text view anywhere in the
        // screen; only the third shows the hidden message.
        about.findViewById(R.id.ver).performClick();
        about.findViewById(R.id.ver).performClick();
        Ui.idle(0);
        assertNull(screen.findViewById(R.id.snackbar_text));
        about.findViewById(R.id.ver).performClick();
        Ui.idle(0);
        assertEquals("You found the hidden message | 5", Ui.text(screen, R.id.snackbar_text));
        // Pressing the snackbar's action puts the thank-you text on screen about a second later.
        screen.findViewById(R.id.snackbar_action).performClick();
        Ui.idle(1000);
        assertNotNull(Ui.withText(screen, "Thank you for using Rootseed <3"));

        about.onSupportNavigateUp();
        assertTrue(about.isFinishing());
    }

    @Test
    public void storeRowsOpenTheStoreOrItsWebPageAndRateAsksAtOnce() throws Exception {
        AboActivity about = about();
        about.findViewById(R.id.chek_up).performClick();
        // Without checkActivities, Robolectric records a start even when no app can handle it, so
        // the market: link is what gets started.
        assertEquals("market://details?id=com.telbevo.root", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.m_).performClick();
        assertEquals("market://developer?id=sampledev", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.dev_nam).performClick();
        View developer = sheet();
        assertEquals(about.getString(R.string.i), Ui.text(developer, R.id.h));
        assertEquals("Google Play", Ui.text(developer, R.id.op_g));
        developer.findViewById(R.id.op_g).performClick();
        assertEquals("market://developer?id=sampledev", shadowOf(about).getNextStartedActivity().getDataString());

        // With no store app to answer market: links, the web page opens instead.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(about.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(about.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities(true), a start that nothing resolves throws
        // ActivityNotFoundException. The market: link therefore fails, and the https page is
        // opened through the fake browser registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.chek_up).performClick();
        assertEquals(STORE_PAGE, shadowOf(about).getNextStartedActivity().getDataString());

        // The rate row shows the dialog straight away, without the launch and day limits that
        // apply at startup; its title is "Rate " plus the app name.
        about.findViewById(R.id.rate).performClick();
        assertEquals("Rate Rootseed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void changelogShowsTheBundledPageAndReopensWhatsNew() throws Exception {
        AboActivity about = about();
        Activity changelog = openRow(about, R.id.ch_log);
        assertEquals(about.getString(R.string.ch_tit), Ui.text(changelog, R.id.action_bar_title));
        assertEquals("recent", Ui.text(changelog, R.id.rec));
        // The changelog is a page bundled in the assets; open() throws if wv.html is missing from
        // them, so the asset must exist as well as be loaded.
        assertEquals("file:///android_asset/wv.html", shadowOf((WebView) changelog.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNotNull(changelog.getAssets().open("wv.html"));

        // The re button on the changelog brings the what's-new dialog back, whose message starts
        // with the version.
        changelog.findViewById(R.id.re).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Version 2.0"));
        changelog.onBackPressed();
        assertTrue(changelog.isFinishing());
    }

    @Test
    public void licencesCopyrightAndEmailsShowWhatTheRowsSay() throws Exception {
        Ui.suAnswers(null);
        AboActivity about = about();
        about.findViewById(R.id.lic).performClick();
        assertNotNull(Ui.withText(sheet(), "Apache License 2.0"));

        about.findViewById(R.id.cp).performClick();
        assertEquals("Rootseed", Ui.text(sheet(), R.id.cp));
        assertEquals("\u00A9 2020", Ui.text(sheet(), R.id.y));
        assertEquals("Sample Dev", Ui.text(sheet(), R.id.a));
        // The trailing space after the address is part of the expected text, so an exact match
        // needs it.
        assertEquals("dev.contact@mail.example ", Ui.text(sheet(), R.id.mc));

        about.findViewById(R.id.i_c).performClick();
        assertEquals(about.getString(R.string.req_opt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        // Pressing OK on the request dialog shares exactly the text returned by getAppInfo().
        assertEquals(about.getAppInfo(), sentText(about));

        about.findViewById(R.id.rep_prob).performClick();
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals("Collecting device details...", ShadowToast.getTextOfLatestToast());
        String report = sentText(about);
        // The problem report first shows a toast, then shares a text that must contain the
        // app-info header, the root result and the API level.
        assertTrue(report.contains("*** App-info ***") && report.contains("- isRoot = false") && report.contains("- API level = 35"));
    }

    @Test
    public void shareSheetSendsTheLinkToTheChosenAppOrCopiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Share");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        // A fake Notes app with a text/plain SEND filter is registered before the page opens, so
        // it is the only target the share sheet can list (hence a count of 1).
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, text);

        AboActivity about = about();
        about.findViewById(R.id.sh).performClick();
        Ui.idle(100);
        RecyclerView grid = sheet().findViewById(R.id.recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
        View item = grid.getChildAt(0);
        assertEquals("Notes", Ui.text(item, R.id.app_tv));

        // Tapping a listed app sends SEND straight to that component, with body_share, a colon, a
        // blank line and the store page, and closes the sheet.
        item.performClick();
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals(notes, sent.getComponent());
        assertEquals(about.getString(R.string.body_share) + ":\n\n" + STORE_PAGE, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        about.findViewById(R.id.sh).performClick();
        sheet().findViewById(R.id.sh_sh).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with each item, as a tap on it would: cp copies
        // the store page to the clipboard, and in opens this app's details screen in Settings.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cp));
        assertEquals(STORE_PAGE, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.in));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void translatorsPageThanksHidesItsHintForGoodAndShowsTheTranslator() throws Exception {
        AppCompatActivity translators = (AppCompatActivity) openRow(about(), R.id.sp_than);
        assertEquals("Translators", translators.getSupportActionBar().getTitle());
        assertTrue(Ui.text(translators, R.id.ah_thk).startsWith("Thanks for the wonderful people"));
        translators.findViewById(R.id.card_ah).performClick();
        // Tapping the translator card shows a custom toast whose text view holds the translator's
        // name.
        assertTrue(ShadowToast.showedCustomToast("Sam Carter", R.id.text));

        // Tapping this card hides the hint row, and the hidden state persists: a fresh About page
        // and translators page still show it gone.
        translators.findViewById(R.id.crd_gn_).performClick();
        Ui.idle(1000);
        assertEquals(View.GONE, translators.findViewById(R.id.tr_ho).getVisibility());
        Activity again = openRow(about(), R.id.sp_than);
        assertEquals(View.GONE, again.findViewById(R.id.tr_ho).getVisibility());

        translators.onSupportNavigateUp();
        assertTrue(translators.isFinishing());
    }

    @Test
    public void helpTranslateAsksThenEmailsOrSaysOohWhenCancelled() throws Exception {
        TransActivity translators = (TransActivity) openRow(about(), R.id.sp_than);
        assertEquals("Help translate", shadowOf(translators).getOptionsMenu().findItem(R.id.m_trans).getTitle());
        shadowOf(translators).clickMenuItem(R.id.m_trans);
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(translators.getAppInfos(), sentText(translators));

        shadowOf(translators).clickMenuItem(R.id.m_trans);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is cancelled rather than dismissed with a button, because the "Ooh :-)" toast
        // comes from the cancel path.
        ask.cancel();
        Ui.idle(0);
        assertEquals("Ooh :-)", ShadowToast.getTextOfLatestToast());
    }
}
