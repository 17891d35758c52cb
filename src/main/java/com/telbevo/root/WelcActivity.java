/*
 * Shows a welcome screen: onCreate colours the navigation bar, inflates the layout, installs the
 * toolbar as action bar, fills three text views from string resources and gives the title view an
 * asset font. The Close menu item and the back key both end the activity through the overridden
 * finish, which adds a fade.
 */
package com.telbevo.root;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class WelcActivity extends AppCompatActivity {

    WelcActivity mActivity;
    TextView w_tvt, w_f, w_s, w_t;
    String LOG = "WelcActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        getWindow().setNavigationBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
        setContentView(R.layout._wel);

        // Must follow setContentView, since the toolbar is looked up in the inflated layout.
        initToolBar();

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "po-r.ttf");

        w_tvt = findViewById(R.id.w_tvt);
        w_f = findViewById(R.id.w_tv);
        w_s = findViewById(R.id.w_tvv);
        w_t = findViewById(R.id.w_tvvv);

        w_f.setText(getResources().getString(R.string.welc_a));
        w_s.setText(getResources().getString(R.string.welc_b));
        w_t.setText(getResources().getString(R.string.welc_c));
        // Only the title view gets the asset font; the other three keep the layout's typeface.
        w_tvt.setTypeface(myTypeface);

    }

    private void initToolBar() {
        final Toolbar toolbar = findViewById(R.id.tl_bar);
        toolbar.setTitle("Rootseed App");
        toolbar.setElevation(0f);
        // Installing the toolbar as action bar is what lets onCreateOptionsMenu place its menu on
        // it.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If the menu lacks ic_clo, findItem returns null and setTitle throws; the catch logs it
        // and super still runs.
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            this.getMenuInflater().inflate(R.menu.m_close, menu);
            menu.findItem(R.id.ic_clo).setTitle("Close");
            return super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG, "onCreateOptionsMenu: error: " + e.getMessage());
            return super.onCreateOptionsMenu(menu);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_clo:
                finish();
                // Returning true marks the selection handled, so super is skipped.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Running the transition right after super.finish makes every exit path here fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
