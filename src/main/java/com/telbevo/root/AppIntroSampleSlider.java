/*
 * Supplies the intro slide fragments. Each static factory creates an empty fragment and stores one
 * fixed layout resource id in its arguments bundle. onCreate reads that id back, and onCreateView
 * inflates it. Keeping the id in the arguments, not in a constructor parameter, lets it survive
 * when the framework recreates the fragment.
 */
package com.telbevo.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppIntroSampleSlider extends Fragment {

    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    private int layoutResId;

    /**
     * The framework calls this public no-argument constructor when it re-instantiates the
     * fragment, and the layout id then comes back from the saved arguments.
     */
    public AppIntroSampleSlider(){
    }

    static AppIntroSampleSlider newInstance() {
        AppIntroSampleSlider appIntroSampleSlider = new AppIntroSampleSlider();

        Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT_RES_ID, R.layout.int_1);

        appIntroSampleSlider.setArguments(args);
        return appIntroSampleSlider;
    }

    static AppIntroSampleSlider newInstance2() {
        AppIntroSampleSlider appIntroSampleSlider = new AppIntroSampleSlider();

        Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT_RES_ID, R.layout.int_2);

        appIntroSampleSlider.setArguments(args);
        return appIntroSampleSlider;
    }

    static AppIntroSampleSlider newInstance3() {
        AppIntroSampleSlider appIntroSampleSlider = new AppIntroSampleSlider();

        Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT_RES_ID, R.layout.int_3);

        appIntroSampleSlider.setArguments(args);
        return appIntroSampleSlider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built without one of the factories keeps layoutResId at its default of 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        } 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is still passed so the root's layout parameters are
        // resolved against it.
        return inflater.inflate(layoutResId, container, false);
    }
}
