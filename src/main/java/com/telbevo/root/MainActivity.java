/*
 * Runs the app's main screen. Tapping the floating button spins it and asks su on a background
 * thread whether a root shell opens. The answer shows once the one-second spin has passed, through
 * fading status text and a bar whose colour animates. Two bottom sheets share the activity's view
 * fields and helpers: one lists device identifiers and kernel data with long-press copy to the
 * clipboard, the other reports superuser and busybox packages, busybox binaries on fixed paths and
 * root access, and can be rescanned in place. The phone-state permission goes through a
 * RequestPermissionHandler that onPostResume recreates and that receives the system's permission
 * results.
 */
package com.telbevo.root;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity {

    /**
     * Only the first line of this file is read, by readLine, and then parsed by
     * getFormattedKernelVersion.
     */
    private static final String FILENAME_PROC_VERSION = "/proc/version";
    private static final String LOG_TAG = MainActivity.class.getSimpleName();


    /**
     * Loaded only when the device sheet opens, and used there to remember that its message card
     * was dismissed.
     */
    private SharedPreferences prefs;
    /**
     * The activity itself, used wherever a dialog, a theme or an activity start needs an Activity
     * rather than the application context held in mContext.
     */
    MainActivity mActivity;
    Context mContext;
    private ClipboardManager myClipboard;
    /**
     * Used by every long-press copy handler in the device sheet for a 20 ms buzz.
     */
    private Vibrator myVibrator;
    /**
     * Null until the first onPostResume, and replaced on every later resume, so
     * handleButtonClicked and onRequestPermissionsResult always talk to the instance made by the
     * latest resume.
     */
    private RequestPermissionHandler mRequestPermissionHandler;
    // back pressed once, waiting for the second press
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Reloaded on each root check, and the same instance is started on checkRus, checkRusR and
     * img_h so all three fade together.
     */
    Animation animFadein;
    // Animation check
    Handler handler;
    // The last root check's answer, written by the thread that asks su before it posts the result
    boolean rooted;
    FloatingActionButton CheckRoot;
    /**
     * Starts hidden and becomes visible only when a root check result arrives, after which its
     * background colour is animated.
     */
    View v_checked;
    ImageView img_h;
    /**
     * checkRus always gets the same heading after a check, while checkRusR, hidden until then,
     * carries the rooted or not-rooted line in its matching colour.
     */
    TextView checkRus;
    TextView checkRusR;
    TextView status_ch;

    /**
     * The device-sheet label views below are reassigned each time showDev_info inflates a new
     * sheet, so they only ever point at the latest one.
     */
    TextView inf_tit;
    TextView ra;
    TextView av;
    TextView imt;
    TextView dv_1;
    TextView dv_2;
    TextView dv_3;
    TextView dv_4;
    TextView dm;

    // Result Txt
    TextView auto_tit;
    /**
     * The result-sheet fields from here down are filled by showResult and then written by
     * sheetScan, if_busybox and if_busyboxApps; those methods need showResult to have run first.
     */
    TextView Root_acc;
    /**
     * Tinted accent or col2 by the background root check, which writes it from runOnUiThread.
     */
    ImageButton r_acc;
    /**
     * One launch button per superuser package: shown and tinted when that package is installed,
     * hidden otherwise.
     */
    ImageButton r_app1;
    ImageButton r_app2;
    ImageButton r_app3;

    TextView r_2;
    TextView r_3;
    TextView r_4;
    TextView r_5;
    TextView r_6;
    TextView r_7;
    TextView r_8;
    TextView r_9;
    TextView r_10;
    TextView b_1;
    TextView b_2;
    TextView b_3;
    TextView b_4;
    TextView b_5;
    TextView tx_pt;

    TextView au_tv;
    TextView au_tvv;

    /**
     * Holds colorPrimary after Action_B and is used for the action bar background.
     */
    int parsedColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();
        mActivity = MainActivity.this;

        // The navigation bar takes the dark primary colour before the layout is set, the same
        // colour setColorNaviBarSys paints under the bottom sheets.
        getWindow().setNavigationBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));

        setContentView(R.layout.b_a);
        // Needs a support action bar from the theme, since Action_B calls requireNonNull on it.
        Action_B();
        myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // for vibration
        myVibrator = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);

        // CheckRoot must be assigned before the img_h listener can fire, because shakeFab animates
        // this button.
        CheckRoot = findViewById(R.id.fab_check);

        // init font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "po-r.ttf");


        findViewById(R.id.img_h).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //call func shake fab
                shakeFab();
            }
        });

        /*Anim check*/
        v_checked = findViewById(R.id.v_checked);//view background
        // The result bar stays out of the layout until All_checked shows it with a coloured
        // result.
        v_checked.setVisibility(View.GONE);
        v_checked.setBackgroundColor(Color.parseColor("#5b5a5a"));


        // Wires the two navigation rows and the result and device buttons; it runs before the
        // status views are looked up, and nothing it does depends on them.
        mainView_id();

        checkRus = findViewById(R.id.check_rus);
        checkRusR = findViewById(R.id.check_rusR);
        status_ch = findViewById(R.id.status_ch);
        img_h = findViewById(R.id.img_h);

        // The neutral icon is shown until a check replaces it with the rooted or not-rooted
        // drawable.
        img_h.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.ib_che));
        checkRus.setText(getResources().getString(R.string.rootCh));
        status_ch.setText(getResources().getString(R.string.st_Ch));
        checkRus.setTypeface(typeface);
        checkRusR.setTypeface(typeface);
        //check show/invi
        checkRusR.setVisibility(View.GONE);
        status_ch.setVisibility(View.VISIBLE);


        CheckRoot.setImageResource(R.drawable.ic_ref_24dp);
        // Each tap starts a 1000 ms spin and, at the same time, a new root check whose result is
        // shown no earlier than the spin's end.
        CheckRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startRotation();
                All_checked();

            }
        });
        // AppRater receives the activity once on each creation; anything it does with it happens
        // inside AppRater.
        AppRater.app_launched(mActivity);
    }

    /**
     * Entry point for the device sheet: the sheet opens only through onSuccess, so the IMEI read
     * in showDev_info runs after the phone-state permission has been granted.
     */
    private void handleButtonClicked() {

        // The request code is passed through to the handler, which matches it against the code
        // that onRequestPermissionsResult forwards.
        mRequestPermissionHandler.requestPermission(this, new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, 123, new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                showDev_info();


            }

            @Override
            public void onFailed() {
                // A refusal opens a dialog whose negative button calls this method again, so the
                // user can keep retrying until they grant, open settings or dismiss it.
                permi_Dialog();
            }
        });
    }

    /**
     * Offers three ways on from a refusal: the app's system settings page, another request, or a
     * help dialog from Dialogs.
     */
    private void permi_Dialog() {

        AlertDialog alert_Per = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.per)).setCancelable(true)
                .setMessage(Html.fromHtml(mActivity.getResources().getString(R.string.per_req)))
                .setPositiveButton(Html.fromHtml(mActivity.getResources().getString(R.string.perPo)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        start_AppDetails(mActivity);
                    }
                })
                .setNegativeButton(Html.fromHtml(mActivity.getResources().getString(R.string.perNe)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        handleButtonClicked();

                    }

                }).setNeutralButton(Html.fromHtml(mActivity.getResources().getString(R.string.neuPer)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Dialogs.help_permi(mActivity);

                    }

                }).create();

        // The width and height are changed only after show, by copying the shown window's
        // attributes and replacing those two fields, so the dialog spans the screen width and
        // keeps its content height.
        alert_Per.show();
        WindowManager.LayoutParams lpPer = new WindowManager.LayoutParams();
        lpPer.copyFrom(Objects.requireNonNull(alert_Per.getWindow()).getAttributes());
        lpPer.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpPer.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alert_Per.getWindow().setAttributes(lpPer);

    }

    /**
     * Opens the system details page for this app's own package, from which permissions can be
     * granted by hand; a null activity does nothing.
     */
    public static void start_AppDetails(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The data URI names the package as "package:" followed by the package name, which is how
        // the details settings action picks the app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS make the settings page a separate task
        // that leaves no back-stack entry or recents card once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);

    }

    /**
     * Called from onPostResume, so each resume discards any pending request state in the previous
     * handler.
     */
    public void retry_permi() {
        mRequestPermissionHandler = new RequestPermissionHandler();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the handler would never learn the outcome, and neither onSuccess
        // nor onFailed would run.
        mRequestPermissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    /**
     * The welcome and learn rows each respond on both their button and their container, using one
     * shared listener per destination.
     */
    public void mainView_id() {

        ImageButton wa_btn = findViewById(R.id.w_m);
        LinearLayout wa_container = findViewById(R.id.m_c);
        ImageButton learn_btn = findViewById(R.id.l_mo);
        LinearLayout learn_container = findViewById(R.id.m_c_1);

        wa_btn.setTag(1);
        wa_container.setTag(2);

        View.OnClickListener welcome = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both destinations open with a fade-in and fade-out transition pair instead of
                // the default animation.
                startActivity(new Intent(mActivity, WelcActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        };

        wa_btn.setOnClickListener(welcome);
        wa_container.setOnClickListener(welcome);

        learn_btn.setTag(1);
        learn_container.setTag(2);

        View.OnClickListener learn = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, LearnActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        };

        learn_btn.setOnClickListener(learn);
        learn_container.setOnClickListener(learn);

        // The result sheet can be opened with no root check done first; it runs its own scans.
        findViewById(R.id.re).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResult();
            }
        });

        findViewById(R.id.de).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleButtonClicked();
            }
        });


    }

    /**
     * A new sheet is built on each call, and every label is rebound with the bundled font, because
     * the layout is inflated fresh without a parent.
     */
    public void showDev_info() {


        Typeface typeface = Typeface.createFromAsset(getAssets(), "po-r.ttf");
        View view = getLayoutInflater().inflate(R.layout.dev_in, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);


        // The coloured navigation-bar backing is only applied from API 27 onward; earlier versions
        // keep the dialog's default window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setColorNaviBarSys(bottomSheetDialog);
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(view);
        // Needs setContentView first, because the bottom-sheet frame it restyles exists only once
        // content has been set.
        setDialogBorder(bottomSheetDialog);

        view.findViewById(R.id.cl_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        inf_tit = view.findViewById(R.id.inf_tit);
        inf_tit.setText("Device Info");
        inf_tit.setTypeface(typeface);

        ra = view.findViewById(R.id.ra);
        ra.setText("Device");
        ra.setTypeface(typeface);

        av = view.findViewById(R.id.av);
        av.setText("Android N|V");
        av.setTypeface(typeface);

        dm = view.findViewById(R.id.dm);
        dm.setText("SDK version");
        dm.setTypeface(typeface);

        imt = view.findViewById(R.id.imt);
        imt.setText("IMEI/MEID");
        imt.setTypeface(typeface);

        dv_1 = view.findViewById(R.id.dv_1);
        dv_1.setText("Android ID");
        dv_1.setTypeface(typeface);

        dv_2 = view.findViewById(R.id.dv_2);
        dv_2.setText("GSF ID Key");
        dv_2.setTypeface(typeface);

        dv_3 = view.findViewById(R.id.dv_3);
        dv_3.setText("Kernel version");
        dv_3.setTypeface(typeface);

        dv_4 = view.findViewById(R.id.dv_4);
        dv_4.setText("osKernel N|V");
        dv_4.setTypeface(typeface);

        // Null when the gservices provider is missing, returns no row, has fewer than two columns
        // or holds a non-numeric value.
        String gsfID = getGsfAndroidId(mActivity);

        TextView sdk_v = view.findViewById(R.id.ap);
        sdk_v.setTypeface(typeface);

        TextView Droid_mod = view.findViewById(R.id.droid_mod);
        Droid_mod.setTypeface(typeface);

        TextView OS_ver = view.findViewById(R.id.os_ver);
        OS_ver.setTypeface(typeface);

        TextView Imei_tv = view.findViewById(R.id.tx_im);
        Imei_tv.setTypeface(typeface);

        TextView And_ID = view.findViewById(R.id.and_idtv);
        And_ID.setTypeface(typeface);

        TextView Gsf_ID = view.findViewById(R.id.tx_gsfk);
        Gsf_ID.setTypeface(typeface);

        TextView Kernel_ver = view.findViewById(R.id.tx_ker);
        Kernel_ver.setTypeface(typeface);

        TextView OS_kernel = view.findViewById(R.id.tx_ke);
        OS_kernel.setTypeface(typeface);


        // setSelected(true) on each value view lets single-line marquee text scroll, if the layout
        // enables it, for values longer than the row.
        Droid_mod.setText(Build.MANUFACTURER + " " + Build.MODEL);
        Droid_mod.setSelected(true);

        // The OS name and kernel strings come from StringApp constants, unlike the kernel version,
        // which is read from /proc/version below.
        OS_ver.setText(StringApp.PRINT_OS_NAME_VERSION);
        OS_ver.setSelected(true);
        sdk_v.setText("" + Build.VERSION.SDK_INT);
        sdk_v.setSelected(true);
        // Reaches the telephony service only after the permission grant that leads here through
        // handleButtonClicked.
        Imei_tv.setText(getDeviceIMEI());
        Imei_tv.setSelected(true);
        And_ID.setText(getAndroidID());
        And_ID.setSelected(true);
        Gsf_ID.setText(gsfID);
        Gsf_ID.setSelected(true);
        // Falls back to "Unavailable" whenever /proc/version can't be read or doesn't fit the
        // expected layout.
        Kernel_ver.setText(getFormattedKernelVersion());
        Kernel_ver.setSelected(true);
        OS_kernel.setText(StringApp.OS_KERNEL);
        OS_kernel.setSelected(true);


        /*onLong Touch: copy value*/
        view.findViewById(R.id.d).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
// text
                String data = Droid_mod.getText().toString();
                // The copied text is a fixed label, a newline and the value shown right now, so
                // the clipboard matches what the user sees.
                String text_copied = "Device Model|Manufacturer =\n" + data;

                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);


// Vibrate for Sure
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and later take a VibrationEffect; 20 ms at the default amplitude
                    // gives the same short buzz as the older millisecond call.
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }


                // Returning false leaves the long click unconsumed; each of the eight copy
                // handlers here does the same.
                return false;
            }
        });

        view.findViewById(R.id.v).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = OS_ver.getText().toString();
                String text_copied = "Android Name|OS Version =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        view.findViewById(R.id.a).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = sdk_v.getText().toString();
                String text_copied = "SDK Or Api version =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        view.findViewById(R.id.im).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = Imei_tv.getText().toString();
                String text_copied = "Device IMEI | MEID =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        view.findViewById(R.id.and_id).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = And_ID.getText().toString();
                String text_copied = "Android ID =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }
                return false;
            }
        });

        view.findViewById(R.id.gsf_ky).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = Gsf_ID.getText().toString();
                String text_copied = "Google Services Framework | Gsf Key =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        view.findViewById(R.id.k_v).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = Kernel_ver.getText().toString();
                String text_copied = "Kernel Version =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        view.findViewById(R.id.k_os).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String data = OS_kernel.getText().toString();
                String text_copied = "OS Kernel Name|Version =\n" + data;
                myClipboard.setText(text_copied);

                Toasty.showValueCopied(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myVibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    myVibrator.vibrate(20); // Deprecated in API 26
                }

                return false;
            }
        });

        //Card Mess
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        ImageView img_mes = view.findViewById(R.id.crdm_gn);
        LinearLayout nt_seM = view.findViewById(R.id.ntm_se);
        nt_seM.setVisibility(View.VISIBLE);
        // A true value, stored the first time the card is dismissed, keeps the card hidden on
        // every later opening of the sheet.
        boolean noshow = prefs.getBoolean(StringApp.MAIN_CARD_PREF, false);

        if (noshow) {
            nt_seM.setVisibility(View.GONE);

        } else {
            // The dismiss listener is attached only while the card can still be shown.
            img_mes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 800 ms fade runs first; the card leaves the layout and the choice is
                    // saved only once the fade has ended.
                    nt_seM.animate()
                            .alpha(0f)
                            .setDuration(800)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    nt_seM.setVisibility(View.GONE);
                                    //save state
                                    prefs.edit().putBoolean(StringApp.MAIN_CARD_PREF, true).apply();

                                }
                            });

                }
            });

        }


        // The sheet is shown last, after every value and listener is set, so it never appears half
        // filled.
        bottomSheetDialog.show();

    }

    // Color the navigation bar area behind the bottom sheet
    private void setColorNaviBarSys(Dialog dialog) {
        // A dialog with no window yet is left unchanged.
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The window manager's display reports the screen height in pixels, which sets where
            // the coloured layer begins.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // An empty first layer gives the LayerDrawable a base, so the area above the coloured
            // layer stays unfilled.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(getColor(R.color.colorPrimaryDark));

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 starts a full reported screen height down, so only the part of the window
            // below that height, where the navigation bar sits, shows the dark colour; for
            // example, with a reported height of 2000 px nothing above y = 2000 is painted.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    //Device info
    private String getFormattedKernelVersion() {
        // Reads the first line of /proc/version and rebuilds it as three lines: release, then
        // builder and build number, then the text from the weekday onward.
        String procVersionStr;

        try {
            procVersionStr = readLine(FILENAME_PROC_VERSION);

            final String PROC_VERSION_REGEX =
                    "\\w+\\s+" + /* ignore: Linux */
                            "\\w+\\s+" + /* ignore: version */
                            "([^\\s]+)\\s+" + /* group 1: 2.6.22-omap1 */
                            "\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+" + /* group 2: (xxxxxx@xxxxx.constant) */
                            "\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+" + /* ignore: (gcc ..) */
                            "([^\\s]+)\\s+" + /* group 3: #26 */
                            "(?:PREEMPT\\s+)?" + /* ignore: PREEMPT (optional) */
                            "((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)"; /* group 4: date */

            Pattern p = Pattern.compile(PROC_VERSION_REGEX);
            // matches() needs the whole line to fit, so any extra token between the build number
            // and the weekday, other than a single PREEMPT, gives "Unavailable".
            Matcher m = p.matcher(procVersionStr);

            if (!m.matches()) {
                Log.e(LOG_TAG, "Regex did not match on /proc/version: " + procVersionStr);
                return "Unavailable";
            } else if (m.groupCount() < 4) {
                Log.e(LOG_TAG, "Regex match on /proc/version only returned " + m.groupCount()
                        + " groups");
                return "Unavailable";
            } else {
                // With the example above, the result reads "4.4.1", then "builder@host #3", then
                // the weekday text, on three lines.
                return (new StringBuilder(m.group(1)).append("\n") // Linux version
                        .append(m.group(2)).append(" ").append(m.group(3)).append("\n") // Kernel
                        // version
                        // and
                        // number
                        .append(m.group(4))).toString(); // Kernel date
            }
        } catch (IOException e) {
            // An unreadable file is logged and shown as "Unavailable" rather than ending the
            // sheet.
            Log.e(LOG_TAG,
                    "IO Exception when getting kernel version for Device Info screen",
                    e);

            return "Unavailable";
        }
    }

    /**
     * Returns only the first line, or null for an empty file; the reader is closed in finally
     * whether the read succeeds or throws.
     */
    private static String readLine(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename), 256);

        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }


    public String getDeviceIMEI() {
        TelephonyManager tm = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        // Depends on the READ_PHONE_STATE grant that handleButtonClicked obtains before
        // showDev_info is called.
        return tm.getDeviceId();
    }

    public String getAndroidID() {
        // The platform's per-device ANDROID_ID setting, read through this activity's content
        // resolver.
        return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // Google Services Framework ID (hex)
    private static String getGsfAndroidId(Context context) {
        // Queries the gservices content provider, passing the key as the sole selection argument,
        // and expects the value in the second column of the first row.
        final Uri GSF_CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
        final String GSF_ID_KEY = "android_id";

        String[] params = {GSF_ID_KEY};
        Cursor cursor = context.getContentResolver().query(GSF_CONTENT_URI, null, null, params, null);
        // A missing cursor, an empty result or fewer than two columns all give null; an open
        // cursor is closed first.
        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnCount() < 2) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        }

        try {
            if (null != cursor) {
                // The stored value is parsed as a decimal long and returned in hex, so "255"
                // becomes "ff" and "-1" becomes "ffffffffffffffff"; a null or non-numeric column
                // raises NumberFormatException and gives null.
                String gSfID = Long.toHexString(Long.parseLong(cursor.getString(1)));
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return gSfID;
            }
        } catch (NumberFormatException e) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return null;
        }
        return null;
    }


    /**
     * Builds the result sheet. The fields must be assigned before UpdateSheet, which writes into
     * them, and UpdateSheet runs before show so the sheet opens already filled, all but the root
     * row, which follows once su answers.
     */
    public void showResult() {
        // A fresh sheet is inflated each time, so the result fields end up pointing at the newest
        // sheet's views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "po-r.ttf");
        View view = getLayoutInflater().inflate(R.layout.re, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setColorNaviBarSys(bottomSheetDialog);
        }
        bottomSheetDialog.setContentView(view);

        setDialogBorder(bottomSheetDialog);

        view.findViewById(R.id.cl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        auto_tit = view.findViewById(R.id.auto_tit);

        Root_acc = view.findViewById(R.id.r_1);
        r_acc = view.findViewById(R.id.r_acc);
        r_app1 = view.findViewById(R.id.r_app1);
        r_app2 = view.findViewById(R.id.r_app2);
        r_app3 = view.findViewById(R.id.r_app3);

        r_2 = view.findViewById(R.id.r_2);
        tx_pt = view.findViewById(R.id.tx_pt);
        r_3 = view.findViewById(R.id.r_3);
        r_4 = view.findViewById(R.id.r_4);
        r_5 = view.findViewById(R.id.r_5);
        r_6 = view.findViewById(R.id.r_6);
        r_7 = view.findViewById(R.id.r_7);
        r_8 = view.findViewById(R.id.r_8);
        r_9 = view.findViewById(R.id.r_9);
        r_10 = view.findViewById(R.id.r_10);
        b_1 = view.findViewById(R.id.b_1);
        b_2 = view.findViewById(R.id.b_2);
        b_3 = view.findViewById(R.id.b_3);
        b_4 = view.findViewById(R.id.b_4);
        b_5 = view.findViewById(R.id.b_5);


        auto_tit.setText("Auto verify");
        auto_tit.setTypeface(typeface);
        r_2.setText("Root Access");

        r_3.setText("Superuser App(s)");

        r_4.setText("• SU by Chainfire");
        // Selecting the value rows lets long version strings scroll as marquee text, if the layout
        // enables it.
        r_5.setSelected(true);
        r_7.setSelected(true);
        r_9.setSelected(true);
        b_5.setSelected(true);
        b_3.setSelected(true);

        r_6.setText("• SU by Koush");

        r_8.setText("• SU by ChainsDD");

        r_10.setText("Sys Env. PATH");
        // Lists the same directories checkBusybox probes for a busybox file.
        tx_pt.setText("/sbin /system/bin /system/xbin /data/local/xbin /data/local/bin /system/sd/xbin /system/bin/failsafe /data/local/");

        b_1.setText("BusyBox");
        b_2.setText("• Check Result");


        view.findViewById(R.id.sh_ref).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rescan writes into the sheet that is already open; the package rows change at
                // once, and the root row changes when the background su check answers.
                UpdateSheet();
                // The toast comes 500 ms after the rescan, whose root row may still wait for su.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Toast.makeText(mActivity, "Result Refreshed/Updated", Toast.LENGTH_SHORT).show();
                    }
                }, 500L);

            }
        });
        UpdateSheet();
        bottomSheetDialog.show();
    }


    /**
     * The order doesn't matter: the three scans write to separate views and share no state.
     */
    public void UpdateSheet() {
        sheetScan();
        if_busybox();
        if_busyboxApps();

    }

    /**
     * Returns true at the first of the eight paths that exists; false when none exists, or when
     * File.exists can't see a path because access is denied.
     */
    public boolean checkBusybox() {

        String[] BUSYBOX_LOCATIONS = {"/sbin/busybox",
                "/system/bin/busybox", "/system/xbin/busybox",
                "/data/local/xbin/busybox", "/data/local/bin/busybox",
                "/system/sd/xbin/busybox", "/system/bin/failsafe/busybox",
                "/data/local/busybox"};

        for (String currentPath : BUSYBOX_LOCATIONS) {
            File busyboxFile = new File(currentPath);

            if (busyboxFile.exists()) {
                return true;
            }
        }

        return false;
    }

    public void if_busyboxApps() {

        // Both are looked up each time, but the Pro package wins when both are installed, so only
        // its version is shown.
        boolean isBusyF = appInstalledOrNot(StringApp.isBusyFree);
        boolean isBusyP = appInstalledOrNot(StringApp.isBusyPro);

        if (isBusyP) {
            b_4.setText("• Pro App");
            // With versionName "1.30" and versionCode 130, the row reads "Installed. vName 1.30
            // vCode [130]".
            b_5.setText("Installed. " + versionBusyPro());
            b_5.setTextColor(getResources().getColor(R.color.colorAccent));


        } else if (isBusyF) {
            b_4.setText("• Free App");
            b_5.setText("Installed. " + versionBusyFree());
            b_5.setTextColor(getResources().getColor(R.color.colorAccent));

        } else {
            // Neither package installed gives a neutral label and col2 text.
            b_4.setText("• Version");
            b_5.setText("Unable to check version.");
            b_5.setTextColor(getResources().getColor(R.color.col2));

        }


    }

    public void if_busybox() {

        // Reports only whether a binary file exists on one of the known paths, independent of any
        // busybox app installed.
        if (checkBusybox()) {
            b_3.setText("Installed.");
            b_3.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            b_3.setText("Not Installed or Access.");
            b_3.setTextColor(getResources().getColor(R.color.col2));
        }
    }


    /**
     * Updates each superuser row and launch button from package presence, then starts one root
     * check per call on its own thread.
     */
    private void sheetScan() {
        int colorOn = getResources().getColor(R.color.colorAccent);
        int colorOff = getResources().getColor(R.color.col2);

        // Each check asks PackageManager for that package name; a missing package is reported as
        // not installed.
        boolean isChainInstall = appInstalledOrNot(StringApp.isByChainfireAPP);
        boolean isKoushInstall = appInstalledOrNot(StringApp.isByKoushAPP);
        boolean isChains = appInstalledOrNot(StringApp.isByChainsDDAPP);

        if (isChainInstall) {
            r_app1.setVisibility(View.VISIBLE);

            r_app1.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // The listener is set again on each rescan, replacing the previous one, and launches
            // the package's default launch activity.
            r_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(StringApp.isByChainfireAPP);
                    startActivity(launchIntent);
                }
            });
            // No space follows "Installed.", but the version string starts with one, so a
            // versionName of "2.82" with code 282 gives "Installed. vName 2.82 vCode [282]".
            r_5.setText("Installed." + versionChainfire());
            r_5.setTextColor(colorOn);
        } else {
            // A missing package hides its launch button, so a stale listener from an earlier scan
            // can't be tapped.
            r_app1.setVisibility(View.GONE);
            r_5.setText("Not Installed.");
            r_5.setTextColor(colorOff);
        }

        if (isKoushInstall) {
            r_app2.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            r_app2.setVisibility(View.VISIBLE);

            r_app2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(StringApp.isByKoushAPP);
                    startActivity(launchIntent);
                }
            });
            r_7.setText("Installed." + versionByKoush());
            r_7.setTextColor(colorOn);

        } else {
            r_app2.setVisibility(View.GONE);
            r_7.setText("Not Installed.");
            r_7.setTextColor(colorOff);
        }

        if (isChains) {
            r_app3.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            r_app3.setVisibility(View.VISIBLE);

            r_app3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(StringApp.isByChainsDDAPP);
                    startActivity(launchIntent);
                }
            });
            r_9.setText("Installed." + versionByChainsDD());
            r_9.setTextColor(colorOn);

        } else {
            r_app3.setVisibility(View.GONE);
            r_9.setText("Not Installed.");
            r_9.setTextColor(colorOff);
        }

        // su may wait for the user's grant, so it is asked apart from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until su answers or fails, which can last as long as a
                // grant prompt waits.
                final boolean root = canRunRootCommands();
                // View changes must happen on the main thread, so the answer is carried there in
                // the final local root.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (root) {
                            r_acc.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                            Root_acc.setText("Yes");
                            Root_acc.setTextColor(colorOn);
                        } else {
                            r_acc.setColorFilter(ContextCompat.getColor(mActivity, R.color.col2), PorterDuff.Mode.SRC_IN);

                            Root_acc.setText("Not");
                            Root_acc.setTextColor(colorOff);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns " vName <name> vCode [<code>]"; if the package has gone since the install check, it
     * returns " vName null vCode [0]" and logs the lookup failure.
     */
    public String versionChainfire() {
        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(StringApp.isByChainfireAPP, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            Log.d("App", "PackageManager Catch : " + e.toString());

        }

        return (" vName " + versionName + " vCode [" + versionCode + "]");

    }

    public String versionByKoush() {
        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(StringApp.isByKoushAPP, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            Log.d("App", "PackageManager Catch : " + e.toString());

        }

        return (" vName " + versionName + " vCode [" + versionCode + "]");

    }

    public String versionByChainsDD() {
        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(StringApp.isByChainsDDAPP, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            Log.d("App", "PackageManager Catch : " + e.toString());

        }

        return (" vName " + versionName + " vCode [" + versionCode + "]");


    }

    public String versionBusyFree() {
        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(StringApp.isBusyFree, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

            Log.d("App", "PackageManager Catch : " + e.toString());
        }

        // Unlike the three superuser variants, this string has no leading space, because the
        // caller already adds "Installed. ".
        return ("vName " + versionName + " vCode [" + versionCode + "]");

    }

    public String versionBusyPro() {
        String versionName = null;
        int versionCode = 0;

        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(StringApp.isBusyPro, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

            Log.d("App", "PackageManager Catch : " + e.toString());
        }

        return ("vName " + versionName + " vCode [" + versionCode + "]");

    }

    /**
     * Any package name PackageManager can't find returns false; the GET_ACTIVITIES flag only
     * widens the lookup and doesn't change the answer.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    //    Change the rounded corners of Bottomsheet
    public void setDialogBorder(Dialog dialog) {
        // The lookup uses the material library's design_bottom_sheet frame id, which exists only
        // after setContentView, and requireNonNull throws if the dialog has no window.
        FrameLayout bottomSheet = Objects.requireNonNull(dialog.getWindow()).findViewById(R.id.design_bottom_sheet); //Correct rounded border
        // A transparent frame background lets the rounded shape of the inflated content show at
        // the corners.
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        setMargins(bottomSheet);

    }

    private void setMargins(View view) {
        // Only margin-aware layout params get the 20 px bottom margin; other params are left as
        // they are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 20);
            view.requestLayout();
        }
    }

    /**
     * Starts su, sends "id" and reads the first reply line. The result is true only when that line
     * contains "uid=0". A missing su binary or any other exception gives false. The shell is ended
     * either way.
     */
    public static boolean canRunRootCommands() {
        boolean isRoot = false;
        Process proc = null;
        try {
            // If no su binary can be started, exec throws and the catch returns false.
            proc = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(proc.getOutputStream());
            DataInputStream is = new DataInputStream(proc.getInputStream());

            // Both streams come straight from the process, so this branch runs whenever exec
            // succeeds.
            if (null != os && null != is) {
                // Getting the id of the current user to check if this is root
                os.writeBytes("id\n");
                os.flush();

                // Blocks until su prints a line or closes its output; callers therefore run this
                // off the main thread.
                String currUid = is.readLine();
                boolean exitSu = false;
                // The shell ended without a reply, so no exit is written to it.
                if (null == currUid) {
                    isRoot = false;
                    exitSu = false;
                } else if (currUid.contains("uid=0")) {
                    isRoot = true;
                    exitSu = true;
                } else {
                    isRoot = false;
                    exitSu = true;
                }

                if (exitSu) {
                    os.writeBytes("exit\n");
                    os.flush();
                }
            }
        } catch (Exception e) {
            isRoot = false;
        } finally {
            if (proc != null) {
                // Destroying the process ends a shell that ignored or never received exit, so no
                // su process is left behind.
                proc.destroy();
            }
        }

        return isRoot;
    }


    /**
     * nope runs three times in all, the first run plus two repeats, giving a 900 ms side-to-side
     * shake of the check button.
     */
    void shakeFab() {
        ObjectAnimator animator = nope(CheckRoot);
        animator.setRepeatCount(2);
        animator.start();

    }





    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * Over 300 ms the view shrinks to 0.9 during the first fifth, grows to 1.1 until nine tenths,
     * then returns to 1, while rotation swings between minus and plus 3 times shakeFactor degrees;
     * a shakeFactor of 2 gives swings of 6 degrees.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation).setDuration(300);
    }

    public static ObjectAnimator nope(View view) {
        // delta is the spacing_medium dimension in pixels, and it sets how far each swing moves
        // the view sideways.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        // The keyframes alternate minus and plus delta at roughly even steps from 0.1 to 0.9 of
        // the run, starting and ending at 0 so the view returns to where it was.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(300);
    }


    /**
     * Sets a flat action bar in colorPrimary, with a fixed title and no up arrow.
     */
    private void Action_B() {
        parsedColor = getResources().getColor(R.color.colorPrimary);
        // requireNonNull throws here if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(parsedColor));
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle("Rootseed");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);

    }


    /**
     * Shows the root check 1000 ms after the tap, matching the button spin, or later if su is
     * still waiting for the user's grant: the check runs apart from the main thread, and the result
     * is posted to this Handler, bound to the main looper. The status then fades in and the bar
     * colour animates for 1000 ms toward accent (root) or col2 (no root).
     */
    private void All_checked() {
        // Created in the click handler on the main thread, so it is bound to the main looper and
        // the result runnable touches views on that thread.
        handler = new Handler();
        // uptimeMillis is the clock postAtTime measures against, so the tap time and the target
        // time share one base.
        final long tapped = SystemClock.uptimeMillis();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after the check; it reads rooted, which the worker wrote
                // before posting.
                animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in_txt);
                int startColor = getResources().getColor(R.color.col);
                int rootColor = getResources().getColor(R.color.colorAccent);
                int noRootColor = getResources().getColor(R.color.col2);

                // The status line shows the same text and accent colour for both outcomes; only
                // the lines below and the bar tell rooted from not rooted.
                status_ch.setText("Checked | Verified");
                status_ch.setTextColor(rootColor);


                // Both animators start from col; only the one matching the answer is configured
                // and started.
                ValueAnimator rootColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, rootColor);
                ValueAnimator noRootColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, noRootColor);

                // A true answer shows the rooted text, the ch_g icon and an accent bar; false
                // shows rootP_ru11, the ch_r icon and a col2 bar.
                if (rooted) {
                    checkRus.startAnimation(animFadein);
                    checkRusR.startAnimation(animFadein);

                    checkRus.setText(getResources().getString(R.string.rootP_ru));
                    checkRusR.setText(String.format("%s.", getResources().getString(R.string.rootP_ru1)));
                    checkRusR.setVisibility(View.VISIBLE);
                    checkRusR.setTextColor(rootColor);
                    img_h.setBackgroundResource(R.drawable.ch_g);
                    img_h.startAnimation(animFadein);

                    v_checked.setVisibility(View.VISIBLE);

                    // The colour fade lasts 1000 ms and writes each interpolated ARGB value into
                    // the bar's background.
                    rootColorAnim.setDuration(1000);

                    rootColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            v_checked.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    rootColorAnim.start();
                } else {
                    checkRus.startAnimation(animFadein);
                    checkRusR.startAnimation(animFadein);
                    checkRus.setText(getResources().getString(R.string.rootP_ru));
                    checkRusR.setText(String.format("%s.", getResources().getString(R.string.rootP_ru11)));
                    checkRusR.setVisibility(View.VISIBLE);
                    checkRusR.setTextColor(noRootColor);
                    img_h.setBackgroundResource(R.drawable.ch_r);
                    img_h.startAnimation(animFadein);
                    v_checked.setVisibility(View.VISIBLE);
                    noRootColorAnim.setDuration(1000);

                    noRootColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            v_checked.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    noRootColorAnim.start();

                }

            }
        };
        // Each tap starts its own worker, so quick repeated taps can post several results; the one
        // posted last is the one left showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                rooted = canRunRootCommands();
                // If su answers within a second, the result waits for the spin to finish; a later
                // answer means the target time has passed, so the runnable runs as soon as it is
                // posted.
                handler.postAtTime(runnable, tapped + 1000);
            }
        }).start();
    }

    /**
     * A full turn about the button's centre over 1000 ms, with fillAfter keeping the final angle,
     * which looks the same as the start.
     */
    private void startRotation() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        CheckRoot.startAnimation(rotate);  // button in question

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi_menu = getMenuInflater();
        // The m_menu items handled in onOptionsItemSelected are about, exit and restart; any other
        // item goes to the superclass.
        mi_menu.inflate(R.menu.m_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.abo_opt) {
            Intent intent = new Intent(MainActivity.this, AboActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return true;
        }
        if (id == R.id.ex) {
            //exit app sure
            exitAlert();
            return true;
        }

// Restart app dialog
        if (id == R.id.rest_opt) {
            AlertDialog.Builder mess = new AlertDialog.Builder(this);
            mess.setMessage(Html.fromHtml(getResources().getString(R.string.resD_mess) + "?"));
            mess.setPositiveButton(getResources().getString(R.string.resD_po), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Context context = getBaseContext();
                    // Builds this app's own launch intent; CLEAR_TOP and NEW_TASK bring the launch
                    // activity up afresh, and finish then closes this instance with its slide-out
                    // transition.
                    Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mStartActivity);
                    finish();
                }

            });
            mess.setNegativeButton(getResources().getString(R.string.neg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            AlertDialog alert_Res = mess.create();

            // As with the other dialogs, width and height are widened only after show, by copying
            // the window's attributes.
            alert_Res.show();
            WindowManager.LayoutParams lpRe = new WindowManager.LayoutParams();
            lpRe.copyFrom(Objects.requireNonNull(alert_Res.getWindow()).getAttributes());
            lpRe.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpRe.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alert_Res.getWindow().setAttributes(lpRe);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //exit App
    private void exitAlert() {
        // A confirmed exit ends the activity and removes its task from recents.
        AlertDialog exitAle = new AlertDialog.Builder(this).setCancelable(true)
                .setMessage(getResources().getString(R.string.ex_dial) + "?").setTitle("Rootseed")
                .setPositiveButton(getResources().getString(R.string._po), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        finishAndRemoveTask();

                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

                    }

                })
                .setNegativeButton(getResources().getString(R.string._ne), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).create();
        // The window animation style is set before show so that the dialog's entrance already uses
        // it.
        Objects.requireNonNull(exitAle.getWindow()).getAttributes().windowAnimations = R.style.AlertAnim;
        exitAle.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(exitAle.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        exitAle.getWindow().setAttributes(lp);

    }

    //Exit on double back pressed
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits; for example, presses at 0 ms and 1500
        // ms exit, while presses at 0 ms and 2500 ms count the second as a fresh first press.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.ex_tw) + ".", Toast.LENGTH_SHORT).show();
        // The delayed reset clears the flag, so an exit needs two presses close together.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    public void Long_click() {

    }

    /**
     * Every finish path, including the restart dialog and the back key, gets the left-to-right
     * slide.
     */
    @Override
    public void finish() {
        super.finish();

        //override animation to look smoothly
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //show change log
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new ChangeLog is created and asked to show 1200 ms after every resume; whether
                // anything appears is decided inside ChangeLog.
                new ChangeLog(MainActivity.this).show();
            }
        }, 1200);

    }

    //Check request permission handler
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after onResume on each return to the foreground, so a handler exists before the
        // user can tap the device button.
        retry_permi();
    }

}
