/*
 * Shows a static explanatory screen of three headings and three body texts. onCreate colors the
 * navigation bar, inflates the layout and installs the layout's Toolbar as the action bar through
 * initToolBar. It then fills the six TextViews and gives the three headings the po-r.ttf asset
 * font. The m_close menu item closes the screen, and every exit uses a fade transition.
 */
package com.telbevo.root;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class LearnActivity extends AppCompatActivity {

    String LOG = "LearnActivity";

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;


    int parsedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        setContentView(R.layout._lea);

        // initToolBar must run after setContentView, because it looks up tl_bar in the inflated
        // layout.
        initToolBar();

        Typeface typeface;
        typeface = Typeface.createFromAsset(getAssets(),"po-r.ttf");

        tv1 = findViewById(R.id.wh_rt);
            tv1.setText("What Is Root?");
            tv1.setTypeface(typeface);
        tv2 = findViewById(R.id.wh_des);
            tv2.setText(getResources().getString(R.string.wht_des));
        tv3 = findViewById(R.id.wh_tv);
            tv3.setText("Why does Root work?");
            tv3.setTypeface(typeface);
        tv4 = findViewById(R.id.des_tvv);
            tv4.setText(getResources().getString(R.string.wht_des2));
        tv5 = findViewById(R.id.c_tr);
            tv5.setText("Root and Security?");
            tv5.setTypeface(typeface);
        tv6 = findViewById(R.id.des_tvvv);
            tv6.setText(getResources().getString(R.string.wht_des3));
    }

    /**
     * Title and elevation are set on the Toolbar before setSupportActionBar hands it to AppCompat.
     * The background is then applied through the action bar wrapper, which requireNonNull expects
     * to exist once a toolbar is set.
     */
    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tl_bar);
        toolbar.setTitle("About Root");
        toolbar.setElevation(0);

        setSupportActionBar(toolbar);

        parsedColor = getResources().getColor(R.color.colorPrimary);
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(parsedColor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Any failure while inflating or retitling the item is caught and logged, and the
            // method still returns the superclass result.
            getMenuInflater().inflate(R.menu.m_close, menu);
            MenuItem menuItem = menu.findItem(R.id.ic_clo);
            menuItem.setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG, "onCreateOptionsMenu: error: " + e.getMessage());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // The close item finishes the activity, and returning true tells the framework the
            // selection was consumed.
            case R.id.ic_clo:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        // Overriding finish puts the fade transition on every exit, including the close menu item,
        // which calls finish directly.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
