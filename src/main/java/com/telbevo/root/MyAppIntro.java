/*
 * Runs the first-launch intro built on the AppIntro library: three AppIntroSampleSlider slides in
 * the order int_3, int_2, int_1, with a depth page animation. A checkStated flag in the
 * MyPreferences file decides whether the intro is bypassed; when it is true, onCreate opens
 * MainActivity and finishes at once. Done stores true, while Skip stores false, so after Skip the
 * intro is shown again on the next launch.
 */
package com.telbevo.root;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class MyAppIntro extends AppIntro {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setDepthAnimation();
        // trans_status_bar...
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Add your slide's fragments here.
        // AppIntro will automatically generate the dots indicator and buttons.
        addSlide(AppIntroSampleSlider.newInstance3());
        addSlide(AppIntroSampleSlider.newInstance2());
        addSlide(AppIntroSampleSlider.newInstance());

        sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The slides are already added when this check runs; with the flag set, the activity
        // starts MainActivity and closes before the intro is used.
        if(sharedPreferences != null && sharedPreferences.getBoolean("checkStated", false)){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        // commit writes the flag synchronously, so it is on disk before the activity finishes.
        editor.putBoolean("checkStated", false).commit();
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        editor.putBoolean("checkStated", true).commit();
        finish();
    }

}
