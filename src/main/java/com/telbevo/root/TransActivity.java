/*
 * Shows the translation-credits screen. onCreate decides whether a dismissible info card appears:
 * tapping its image fades the card out and sets transCardPref in the default shared preferences,
 * which keeps it hidden on later visits. The options menu opens a dialog whose positive button
 * starts an email chooser, with the body taken from getAppInfos. Tapping card_ah shows a
 * custom-layout toast, and every exit goes through finish with a slide transition.
 */
package com.telbevo.root;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.Objects;

public class TransActivity extends AppCompatActivity {

    String LOG = "TransActivity";
    int parsedColor;

    /**
     * Thank-you text that onCreate places into the ah_thk view.
     */
    String ah = "Thanks for the wonderful people who contributed to the work to translate this application, All you help me mention appreciated.";

    private static final String TRANS_CARD_PREF = "transCardPref";
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        setContentView(R.layout.tra_);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final ImageView cardImage = findViewById(R.id.crd_gn_);
        final LinearLayout nt_se = findViewById(R.id.tr_ho);
        // The listener is attached only while the flag is false; once it is true, the card is
        // hidden straight away and its image gets no listener.
        if (! prefs.getBoolean(TRANS_CARD_PREF, false)) {
            cardImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Alpha goes from its current value to 0 over 800 ms; only when the animation
                    // ends is the card set to GONE and the flag saved.
                    nt_se.animate().alpha(0.0f).setDuration(800).setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            nt_se.setVisibility(View.GONE);
                            prefs.edit().putBoolean(TRANS_CARD_PREF, true).apply();
                        }
                    });
                }
            });
        } else {
            nt_se.setVisibility(View.GONE);
        }

        initToolBar();

        (findViewById(R.id.tr)).setVisibility(View.GONE);

        findViewById(R.id.card_ah).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Material_toast();
            }
        });

        TextView ah_tv = findViewById(R.id.ah_thk);
        ah_tv.setText(ah);

    }

    /**
     * Builds a toast from the cus_lay_t layout. The view gets weighted, centered LinearLayout
     * params and the cus_rec_t background, and its text view shows a fixed name. The toast sits at
     * the bottom, 100 px up from the edge, for the long duration.
     */
    public void Material_toast()
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.cus_lay_t,findViewById(R.id.t));
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        lp.gravity = Gravity.CENTER;
        layout.setLayoutParams(lp);
        TextView text = layout.findViewById(R.id.text);
        text.setText("Sam Carter");

        // The toast is created on the application context, not on this activity.
        Toast toast = new Toast(getApplicationContext());
        layout.setBackgroundDrawable(getDrawable(R.drawable.cus_rec_t));
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Colors the action bar, removes its shadow, sets the tr_tit title and enables the up arrow,
     * which onSupportNavigateUp routes to onBackPressed.
     */
    private void initToolBar() {

        // actionbar
        parsedColor = getResources().getColor(R.color.colorPrimary);
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(parsedColor));
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle(getResources().getString(R.string.tr_tit));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Any failure while inflating or retitling the item is caught and logged, and the
            // superclass result is still returned.
            getMenuInflater().inflate(R.menu.t_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.m_trans);
            menuItem.setTitle("Help translate");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG, "onCreateOptionsMenu: error: " + e.getMessage());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.m_trans:

                // The message is the msg_trans_dialog string rendered as HTML with "!" appended.
                // The positive button dismisses the dialog and calls Trans_sendEmail, while the
                // negative one only dismisses. Cancelling by back or an outside touch fires the
                // cancel listener, which button dismissals do not.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.sup_));
                builder.setMessage(Html.fromHtml(getResources().getString(R.string.msg_trans_dialog)+"!"));
                builder.setPositiveButton(getResources().getString(R.string.pos),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Trans_sendEmail();

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.neg),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancel
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Toast.makeText(TransActivity.this, "Ooh :-)", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
                // Copying the current attributes keeps every other window setting; only the width
                // becomes full-screen and the height wraps the content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void Trans_sendEmail() {
        try {
            // The chooser lists apps that accept sends of type message/rfc822; the recipient,
            // subject and body travel as extras.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            String[] to = {"sam.carter@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "[rootseed] - translate");
            intent.putExtra(Intent.EXTRA_TEXT, getAppInfos());
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose Client"));
        } catch (Exception e) {
            // Any exception from building or starting the chooser is reduced to a short toast
            // showing the oops2 text.
            Toast.makeText(this, getResources().getString(R.string.oops2) + ".", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        // finish below sets the same slide pair, so both calls request one transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Returns fixed text used as the email body; it starts with two line breaks, which put space
     * above the info block.
     */
    public String getAppInfos() {
        return "\n\n*** AppInfo ***" +
                        "\n- App ID = com.telbevo.root" +
                        "\n- App vName/Code = 2.0 [5]";
    }
}
