/*
 * Drives MainActivity under Robolectric through its result sheet, its device-info sheet and its
 * phone-permission flow, checking what each sheet shows and what its buttons do. Each test builds
 * a fresh activity with main(), opens a sheet by clicking a main-screen button through open(), and
 * reads fields from the dialog's decor view with the Ui helpers. The su answer lives in a file
 * that the tests' own su reads, so Ui.suAnswers must run before a sheet starts its scan. Packages
 * are faked on the shadow PackageManager before a scan or between scans, and permission results
 * are fed straight into onRequestPermissionsResult with request code 123.
 */
package com.telbevo.root;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest {
    /**
     * A one-entry array, because the permission request, the grant and the result calls all take
     * arrays; PHONE[0] is the permission the activity is expected to ask for.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * setup() runs create, start and resume, so the main screen is laid out and its buttons
     * respond to clicks.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails at once if the latest dialog isn't showing after the click; the sheet's fields are
     * then looked up under the returned root view.
     */
    private static View open(MainActivity main, int button) {
        main.findViewById(button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.getWindow().getDecorView();
    }

    /**
     * Registers the package on the shadow PackageManager so that lookups by package name find it
     * with these versions; a later call with another name adds a second package.
     */
    private static void install(String packageName, String versionName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void resultSheetShowsRootAccessAndWhichSuAppsAreInstalled() throws Exception {
        // Set before the sheet opens, because opening the sheet starts the scan that runs su.
        Ui.suAnswers("uid=0(root)");
        install("eu.chainfire.supersu", "2.82", 282);
        ComponentName suActivity = new ComponentName("eu.chainfire.supersu", "eu.chainfire.supersu.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives the package a launcher activity, so that tapping r_app1 has something to start;
        // the started component is checked below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(suActivity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(suActivity, launcher);
        MainActivity main = main();
        View sheet = open(main, R.id.re);

        // The scan finishes off the main thread, so await idles the main looper every 10 ms until
        // r_1 is filled or five seconds pass.
        Ui.await(() -> !Ui.text(sheet, R.id.r_1).isEmpty());
        assertEquals("Yes", Ui.text(sheet, R.id.r_1));
        assertEquals("Installed. vName 2.82 vCode [282]", Ui.text(sheet, R.id.r_5));
        assertEquals("Not Installed.", Ui.text(sheet, R.id.r_7));
        assertEquals(View.GONE, sheet.findViewById(R.id.r_app2).getVisibility());
        assertEquals("Not Installed or Access.", Ui.text(sheet, R.id.b_3));

        sheet.findViewById(R.id.r_app1).performClick();
        assertEquals(suActivity, shadowOf(main).getNextStartedActivity().getComponent());
        // cl_1 dismisses the sheet, so the latest dialog is still this sheet but no longer
        // showing.
        sheet.findViewById(R.id.cl_1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resultSheetRescansOnRefreshAndPrefersBusyboxPro() throws Exception {
        // An id answer with a non-root uid, for which the sheet is expected to show "Not".
        Ui.suAnswers("uid=10042(u0_a42)");
        View sheet = open(main(), R.id.re);
        Ui.await(() -> !Ui.text(sheet, R.id.r_1).isEmpty());
        assertEquals("Not", Ui.text(sheet, R.id.r_1));
        assertEquals("Unable to check version.", Ui.text(sheet, R.id.b_5));

        // Installed only after the first scan, so only the refresh below can find it.
        install("stericson.busybox", "70", 70);
        // The fields are asserted straight after the click with no await, so the refresh has to
        // update them on the main thread.
        sheet.findViewById(R.id.sh_ref).performClick();
        assertEquals("• Free App", Ui.text(sheet, R.id.b_4));
        assertEquals("Installed. vName 70 vCode [70]", Ui.text(sheet, R.id.b_5));
        // The toast is posted for later, so the looper is advanced 500 ms before it is read.
        Ui.idle(500);
        assertEquals("Result Refreshed/Updated", ShadowToast.getTextOfLatestToast());

        // With both packages installed, the .donate one wins: the sheet shows Pro with version 71,
        // not the free package's 70.
        install("stericson.busybox.donate", "71", 71);
        sheet.findViewById(R.id.sh_ref).performClick();
        assertEquals("• Pro App", Ui.text(sheet, R.id.b_4));
        assertEquals("Installed. vName 71 vCode [71]", Ui.text(sheet, R.id.b_5));
    }

    @Test
    public void deviceInfoAsksForThePhonePermissionThenShowsTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fake IMEI and Android ID are set before the activity is built, so the sheet reads
        // these values.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MainActivity main = main();
        // The permission isn't granted yet, so this click must first ask for READ_PHONE_STATE with
        // code 123.
        main.findViewById(R.id.de).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(PHONE[0], request.requestedPermissions[0]);

        // The shadow application is granted first, so any permission check the result handler
        // makes agrees with the granted result it receives.
        shadowOf(app).grantPermissions(PHONE);
        main.onRequestPermissionsResult(123, PHONE, new int[]{PERMISSION_GRANTED});
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, Ui.text(sheet, R.id.droid_mod));
        assertEquals(StringApp.PRINT_OS_NAME_VERSION, Ui.text(sheet, R.id.os_ver));
        assertEquals("35", Ui.text(sheet, R.id.ap));
        assertEquals("356938035643809", Ui.text(sheet, R.id.tx_im));
        assertEquals("9774d56d682e549c", Ui.text(sheet, R.id.and_idtv));
        assertEquals("", Ui.text(sheet, R.id.tx_gsfk));
        assertFalse(Ui.text(sheet, R.id.tx_ker).isEmpty());
        assertEquals(StringApp.OS_KERNEL, Ui.text(sheet, R.id.tx_ke));

        // A long press on im copies the value with its label, shows a toast and vibrates for 20
        // ms.
        sheet.findViewById(R.id.im).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Device IMEI | MEID =\n356938035643809", clipboard.getText().toString());
        assertEquals("Value copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(20, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void deviceInfoHintCardHidesForGoodOnceTapped() throws Exception {
        // Granted up front, so tapping de opens the sheet without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        MainActivity main = main();
        View sheet = open(main, R.id.de);
        sheet.findViewById(R.id.crdm_gn).performClick();
        // Hiding the card is posted rather than done at once, so the looper is advanced one second
        // before the check.
        Ui.idle(1000);
        assertEquals(View.GONE, sheet.findViewById(R.id.ntm_se).getVisibility());

        // A brand-new activity still hides the card, so the dismissal is kept outside the activity
        // and not in its fields.
        View again = open(main(), R.id.de);
        assertEquals(View.GONE, again.findViewById(R.id.ntm_se).getVisibility());
    }

    @Test
    public void refusedPermissionOffersSettingsAskingAgainAndHelp() {
        MainActivity main = main();
        main.findViewById(R.id.de).performClick();
        // Each denial brings up an alert: positive opens this app's settings, negative asks again,
        // and neutral shows help.
        main.onRequestPermissionsResult(123, PHONE, new int[]{PERMISSION_DENIED});
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telbevo.root", settings.getDataString());

        // Kept so that the check below can show the negative button makes a new request instead of
        // leaving the old one as the latest.
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(123, PHONE, new int[]{PERMISSION_DENIED});
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(123, PHONE, new int[]{PERMISSION_DENIED});
        Ui.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEUTRAL);
        assertEquals("Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void permissionAnswerIsFailedWhenCancelledAndIgnoredForOtherRequests() {
        List<String> answers = new ArrayList<>();
        RequestPermissionHandler handler = new RequestPermissionHandler();
        handler.requestPermission(main(), PHONE, 123, new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailed() {
                answers.add("failed");
            }
        });
        // Code 7 is not the 123 the handler asked with, so this result must not reach the
        // listener.
        handler.onRequestPermissionsResult(7, PHONE, new int[]{PERMISSION_GRANTED});
        // An empty result array, as a cancelled request gives, counts as failure; the list holding
        // only "failed" shows the first call reported nothing.
        handler.onRequestPermissionsResult(123, PHONE, new int[0]);
        assertEquals(List.of("failed"), answers);
    }
}
