/*
 * Shows a screen that loads a bundled HTML page into a WebView under a custom, centered action bar
 * title. onCreate colors the navigation bar, inflates the layout and sets up the action bar
 * through Ac_Bar. It then wires the re view to Dialogs.newVersionDialog and styles the rec label
 * with an asset font. Long presses on the WebView are consumed, and leaving by up navigation or
 * back goes through finish, which applies a fade transition.
 */
package com.telbevo.root;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class ChaActivity extends AppCompatActivity {
    TextView re_new;
    int parsedColor;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        Window window = this.getWindow();
        // mActivity is assigned just above because this call and the click listener below both use
        // it as their context.
        window.setNavigationBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
        setContentView(R.layout.wv_);
        Ac_Bar();

            findViewById(R.id.re).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialogs.newVersionDialog(mActivity);
                }
            });

        Typeface typeface;
        typeface = Typeface.createFromAsset(getAssets(),"po-r.ttf");

        TextView textView = findViewById(R.id.rec);
            textView.setText("recent");
            textView.setTypeface(typeface);

        WebView webView;
        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.colorBackgroundView));
        // A plain WebViewClient keeps links that are followed from the page inside this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        webView.loadUrl("file:///android_asset/wv.html");

        // Builds a VmPolicy with no detections or penalties set and installs it, which replaces
        // whatever VM policy the process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Returning true marks the long press as handled, so the WebView starts no selection or
        // context menu of its own.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 through 24 the night bits of uiMode are cleared, so those versions always
        // resolve non-night resources; other versions pass through unchanged. Example: uiMode 0x21
        // (night yes, type normal) & ~0x30 gives 0x01.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Colors the support action bar, removes its shadow and swaps the title for the tx_bar custom
     * view. The title TextView is then found by the id name action_bar_title through getIdentifier
     * and given the ch_tit string. requireNonNull throws if the theme supplies no action bar.
     */
    private void Ac_Bar (){
        // Actionbar
        parsedColor = getResources().getColor(R.color.colorPrimary);
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(parsedColor));

        getSupportActionBar().setElevation(0);
        // for custom actionbar (centered TextView)
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.tx_bar);
        TextView tv = findViewById(getResources().getIdentifier("action_bar_title", "id", getPackageName()));
        tv.setText(getResources().getString(R.string.ch_tit));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so both exits share the same fade transition.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        // Overriding finish applies the fade pair on every exit path, not only on back.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
