package com.telbevo.root;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class AboActivity extends AppCompatActivity implements View.OnClickListener {

    TextView titleText, copyrightText, developerNameText, emailText;
    View S_nackB;
    Context mContext;
    Activity mActivity;
    String falseRoot = "false", trueRoot = "true";

    int dpiClassification;
    String vendingInstallerId = "android.vending", sideLoadInstallerId = "side-load";

    int parsedColor;

    String developerEmail = "dev.contact@mail.example ";
    String developerName = "Sample Dev";
    String developerHandle = "Sample-Handle";
    String developerLocation = "Sample City";
    String copyrightSuffix = " 2020";
    char copyrightSign = '\u00A9';
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;

    BottomSheetDialog dialog;
    List<AppBean> list;
    RecyclerView recyclerView;
    private static String POPUP_CONSTANT = "mPopup";
    private static String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();
        mActivity = this;

        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));

        setContentView(R.layout.abo_);

        initToolBar();

        TextView d_dev = findViewById(R.id.i);
        d_dev.setText(developerHandle);

        TextView dev_loc = findViewById(R.id.i_);
        dev_loc.setText(developerLocation);

        LinearLayout version = findViewById(R.id.ver);
        LinearLayout checkUp = findViewById(R.id.chek_up);
        LinearLayout changelog = findViewById(R.id.ch_log);
        LinearLayout licence = findViewById(R.id.lic);
        LinearLayout intel = findViewById(R.id.i_c);
        LinearLayout devName = findViewById(R.id.dev_nam);
        LinearLayout devPlay = findViewById(R.id.m_);
        LinearLayout shares = findViewById(R.id.sh);
        LinearLayout problem = findViewById(R.id.rep_prob);
        LinearLayout ratings = findViewById(R.id.rate);
        LinearLayout sponsor = findViewById(R.id.sp_than);
        LinearLayout cp = findViewById(R.id.cp);

        version.setOnClickListener(this);
        checkUp.setOnClickListener(this);
        changelog.setOnClickListener(this);
        licence.setOnClickListener(this);
        intel.setOnClickListener(this);
        devName.setOnClickListener(this);
        devPlay.setOnClickListener(this);
        shares.setOnClickListener(this);
        problem.setOnClickListener(this);
        ratings.setOnClickListener(this);
        sponsor.setOnClickListener(this);
        cp.setOnClickListener(this);


        TextView ver = findViewById(R.id.app_ver);
        try {
            ver.setText("2.0" + " - " + modified_time());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolBar() {
        parsedColor = getResources().getColor(R.color.colorPrimary);
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(parsedColor));
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle(getResources().getString(R.string.ab));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    byte clickCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ver:

                clickCount += 1;
                if (clickCount > 2) {
                    showCustomSnackBar(S_nackB);
                }
                break;
            case R.id.chek_up:
                ch_UpPlay();
                this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.ch_log:
                Intent changelogIntent = new Intent(this, ChaActivity.class);
                startActivity(changelogIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                break;
            case R.id.lic:

                lic_Dialog();
                break;
            case R.id.i_c:

                AlertDialog.Builder featureRequest = new AlertDialog.Builder(mActivity);
                featureRequest.setTitle(getResources().getString(R.string.req_opt));
                featureRequest.setMessage(Html.fromHtml(getResources().getString(R.string.dialog_feat_msg)));
                featureRequest.setPositiveButton(getResources().getString(R.string.emailPo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dev_Email();

                    }
                });
                featureRequest.setNegativeButton(getResources().getString(R.string.neg), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                AlertDialog alert = featureRequest.create();

                alert.show();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(Objects.requireNonNull(alert.getWindow()).getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alert.getWindow().setAttributes(lp);
                break;
            case R.id.m_:
                devMarket();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.dev_nam:
                sheetDev();
                break;
            case R.id.sh:
                dialog = new BottomSheetDialog(mActivity);

                @SuppressLint("InflateParams") View vuet = View.inflate(mActivity, R.layout.bott_d, null);
                dialog.setContentView(vuet);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    setColorNaviBarSys(dialog);
                }

                Objects.<View>requireNonNull(dialog.findViewById(R.id.sh_sh)).setOnClickListener(v1 -> showPopup(v1));

                dialog.findViewById(R.id.sh_v).getBackground().setAlpha(60);

                recyclerView = dialog.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                recyclerView.setHasFixedSize(true);

                Adapter adapterSh = new Adapter();
                recyclerView.setAdapter(adapterSh);

                setDialogBorder(dialog);

                dialog.show();
                break;

            case R.id.rate:
                AppRater.showRateDialog(mActivity);
                break;
            case R.id.rep_prob:

                AlertDialog.Builder erreur = new AlertDialog.Builder(this);
                erreur.setTitle(getResources().getString(R.string.repProb));
                erreur.setMessage(getResources().getString(R.string.repProbM) + "!");
                erreur.setPositiveButton(getResources().getString(R.string.repProbPo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.logsM)+"...",Toast.LENGTH_SHORT).show();
                        bugs_sendEmail();
                    }
                });
                erreur.setNegativeButton(getResources().getString(R.string.neg), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog al = erreur.create();

                al.show();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(Objects.requireNonNull(al.getWindow()).getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                al.getWindow().setAttributes(layoutParams);

                break;
            case R.id.sp_than:
                Intent intent = new Intent(this, TransActivity.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.cp:
                RightSheetDialog();
                break;
            default:
                break;

        }
    }

    private void setColorNaviBarSys(Dialog sheetDialog) {

        Window window = sheetDialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(getColor(R.color.colorPrimaryDark));

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(mActivity, v);

        // Force the popup menu to show item icons via reflection
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (POPUP_CONSTANT.equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(POPUP_FORCE_SHOW_ICON, boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.getMenuInflater().inflate(R.menu.sh, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.cp) {
                ClipboardManager cliped = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cliped.setText("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                Toast.makeText(mContext, "Rootseed link copied to clipboard", Toast.LENGTH_SHORT).show();
            } else if (item.getItemId() == R.id.in) {
                Intent details = new Intent();
                details.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                details.addCategory(Intent.CATEGORY_DEFAULT);
                details.setData(Uri.parse("package:" + getPackageName()));
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                details.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                details.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(details);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
            return true;
        });


    }

    public void sheetDev() {
        final String xcX = getResources().getString(R.string.i);

        Typeface typeFaceXcX = Typeface.createFromAsset(getAssets(), "po-r.ttf");

        @SuppressLint("InflateParams") View devLay = getLayoutInflater().inflate(R.layout.dv, null);
        @SuppressLint("InflateParams") final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);

        dialog.setContentView(devLay);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setColorNaviBarSys(dialog);
        }

        setDialogBorder(dialog);
        devLay.findViewById(R.id.vss).getBackground().setAlpha(255);

        TextView xCX = devLay.findViewById(R.id.h);
        Button op_g = devLay.findViewById(R.id.op_g);
        op_g.setStateListAnimator(null);

        xCX.setText(xcX);
        op_g.setText("Google Play");

        xCX.setTypeface(typeFaceXcX);
        op_g.setTypeface(typeFaceXcX);

        AllCaps_(op_g);

        op_g.setOnClickListener(v -> {
            dialog.dismiss();

            devMarket();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        devLay.findViewById(R.id.pps).setOnLongClickListener(v -> {
            dialog.dismiss();
            devMarket();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            return false;
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.ShowSheetAnim;

        dialog.show();
    }

    public void setDialogBorder(Dialog alertDialog) {
        FrameLayout bottomSheet = Objects.requireNonNull(alertDialog.getWindow())
                .findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        setMargins(bottomSheet);
    }

    private void setMargins(View view) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(0, 0, 0, 20);
            view.requestLayout();
        }
    }

    public void AllCaps_(TextView view) {
        view.setTransformationMethod(null);
        view.setAllCaps(false);
    }

    /*************** start recycler **********************************/

    class AppBean {
        String pkgName;

        String appLauncherClassName;

        String appName;

        Drawable icon;
    }

    public List<ResolveInfo> getShareApps(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("text/plain");
        return context.getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    private List<AboActivity.AppBean> getShareAppList() {

        List<AppBean> mApps = new ArrayList<>();
        PackageManager manager = getPackageManager();

        List<ResolveInfo> list = getShareApps(mActivity);

        if (list == null) {
            return null;
        }

        for (ResolveInfo info : list) {
            AppBean bean = new AppBean();

            bean.pkgName = info.activityInfo.packageName; // package
            bean.appLauncherClassName = info.activityInfo.name;
            bean.appName = info.loadLabel(manager).toString(); // name

            bean.icon = info.loadIcon(manager); // icon

            mApps.add(bean); // add
        }

        return mApps;
    }

    class ViewHolde extends RecyclerView.ViewHolder {
        TextView appTextView;
        ImageView iconImageView;

        ViewHolde(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.app_icon_iv);
            appTextView = itemView.findViewById(R.id.app_tv);
        }
    }

    public class Adapter extends RecyclerView.Adapter<AboActivity.ViewHolde> {

        Adapter() {

            list = getShareAppList();

            if (list == null) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                Log.e("11111", list.get(i).toString());
            }
        }

        @NonNull
        @Override
        public AboActivity.ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AboActivity.ViewHolde(getLayoutInflater().inflate(R.layout.recycler_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull AboActivity.ViewHolde viewHolder, final int position) {
            viewHolder.appTextView.setText(list.get(position).appName);
            viewHolder.iconImageView.setImageDrawable(list.get(position).icon);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    AppBean bean = list.get(position);
                    ComponentName componentName = new ComponentName(bean.pkgName, bean.appLauncherClassName);
                    shareIntent.setComponent(componentName);

                    shareIntent.setType("text/plain");
                    String body_share = getResources().getString(R.string.body_share) + ":";
                    body_share = body_share + "\n\nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName();

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Rootseed - verify root");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, body_share);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(shareIntent);

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }


    /*************************** end recyclerview **************************/
    public void RightSheetDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.cp_r, null);
        ById_DialogView(dialogView);
        setSheetTexts();
        Dialog dialog = new Dialog(this, R.style.Rgh_Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setGravity(Gravity.TOP);
            wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        }
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.getWindow().setAttributes(wlp);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setSheetTexts() {

        titleText.setText(getResources().getString(R.string.app_name));
        copyrightText.setText(copyrightSign + copyrightSuffix);
        developerNameText.setText(developerName);
        emailText.setText(developerEmail);
    }

    private void ById_DialogView(View dialogView) {
        titleText = dialogView.findViewById(R.id.cp);
        copyrightText = dialogView.findViewById(R.id.y);
        developerNameText = dialogView.findViewById(R.id.a);
        emailText = dialogView.findViewById(R.id.mc);
    }

    private void lic_Dialog() {
        AlertDialog.Builder dial = new AlertDialog.Builder(mActivity);
        dial.setTitle("Licenses");
        dial.setView(R.layout.lay_lice);

        dial.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = dial.create();

        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(alert.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alert.getWindow().setAttributes(lp);
    }

    public void dev_Email() {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.parse("mailto:");
            intent.setData(uri);
            String[] to = {"dev.contact@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, getAppInfo());
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose Client"));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.oops2) + ".", Toast.LENGTH_SHORT).show();
        }
    }

    public void showCustomSnackBar(View view) {
        Snackbar snackbar = Snackbar.make(getView(), getResources().getString(R.string.messSnack) + " | 5", Snackbar.LENGTH_INDEFINITE);

        snackbar.setActionTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorAccent));
        snackbar.setAction(getResources().getString(R.string.acSnack), new AboActivity.UndoListener());
        View view1 = snackbar.getView();
        TextView textView = view1.findViewById(R.id.snackbar_text);
        textView.setMaxLines(2);
        textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorWh));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view1.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryDark));
        snackbar.show();
    }

    private class UndoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Snackbar snackbar = Snackbar.make(getView(), getResources().getString(R.string.messSnack2) + " <3", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            TextView textView = view.findViewById(R.id.snackbar_text);
            textView.setMaxLines(2);
            textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorAccent));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryDark));
            snackbar.show();
        }

    }

    public View getView() {
        return findViewById(android.R.id.content);
    }

    public void ch_UpPlay() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToPl = new Intent(Intent.ACTION_VIEW, uri);
        goToPl.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToPl);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.oops1) + "!", Toast.LENGTH_SHORT).show();
        }

    }

    public void devMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://developer?id=sampledev"));
            startActivity(intent);
        } catch (Exception ane) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=sampledev"));
            startActivity(intent);
        } catch (ExceptionInInitializerError k) {
            Toast.makeText(this, getResources().getString(R.string.oops1) + "!", Toast.LENGTH_SHORT).show();
        }
    }

    public void bugs_sendEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            Uri uri = Uri.parse("mailto:");
            intent.setData(uri);
            String[] to = {"dev.contact@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "[rootseed] - issue");
            intent.putExtra(Intent.EXTRA_TEXT, getAllInfos());
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.emT)));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.oops2) + ".", Toast.LENGTH_SHORT).show();

        }

    }

    public String getAppInfo() {
        return "\n\n" + "*** AppInfo ***" +
                "\n- App ID = com.sampledev.root" + "\n- App vName/Code = 2.0" + " [" + 5 + "]";
    }

    public String getAllInfos() {
        // Platform Info
        String api = Build.VERSION.RELEASE;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        dpiClassification = metrics.densityDpi;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int densityDpi = metrics.densityDpi;

        return "\n\n" + "Please do not edit the information below. It will help me identify the problem" +
                "\n-------------------------------------" +
                "\n*** App-info ***" +
                "\n- Package = " + "com.sampledev.root" + "\n- vName/Code = 2.0" +
                " [" + 5 + "]" + "\n- Installer = " + verifyInstallerId() + "\n" + Install_time() + "\n- LastUpTime = "
                + modified_time() +
                "\n---------------------------" +
                "\n** Device info **"
                + "\n- Model = " + Build.MODEL + "\n- Android V = " + api + "\n- API level = " + Build.VERSION.SDK_INT
                + "\n- isRoot = " + Is_Root() + "\n- Resolution = " + widthPixels + " * " + heightPixels + " px" + "\n- densityDpi = " + densityDpi +
                "\n- xdpi = " + xdpi + "\n- ydpi = " + ydpi + "\n- Brand = " + Build.BRAND + "\n- Product = " + Build.PRODUCT
                + "\n- Device = " + Build.DEVICE + "\n- Manufacturer = " + Build.MANUFACTURER + "\n- Bootloader = " + Build.BOOTLOADER
                + "\n- Radio V = " + Build.getRadioVersion()
                + "\n- Build Number = " + Build.FINGERPRINT + "\n- Locale = " + Locale.getDefault().getDisplayLanguage() + " ("
                + Locale.getDefault().toString() + ")\n" + DateT() + TimeZone();
    }

    public String verifyInstallerId() {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // The package name of the app that has installed your app
        final String installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
        // true if your app has been downloaded from Play Store
        if (installer != null && validInstallers.contains(installer)) {
            return vendingInstallerId;
        } else {
            return sideLoadInstallerId;
        }
    }

    public String Is_Root() {

        boolean isRooted = MainActivity.canRunRootCommands();
        if (isRooted) {
            return trueRoot;
        } else {
            return falseRoot;
        }
    }

    public String modified_time() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            long installTime = packageInfo.lastUpdateTime;

            return "" + DateFormat.format("dd.MM.yyyy kk:mm:ss", new java.util.Date(installTime));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String Install_time() {
        PackageInfo packageInfo = null;

        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            long installTime = packageInfo.firstInstallTime;

            return "- InstallTime = " + DateFormat.format("dd/MM/yyyy", new java.util.Date(installTime));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String DateT() {
        return "- DateZone = " + new SimpleDateFormat("dd/MM/yyyy kk:mm ", Locale.getDefault()).format(new Date());
    }

    public String TimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT) + " " + tz.getID();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

}
