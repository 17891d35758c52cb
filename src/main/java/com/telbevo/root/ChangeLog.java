/*
 * Shows the new-version dialog once per installed version code. show compares the running
 * versionCode with the one that MemoryManager stored, saves the new code, then calls
 * Dialogs.newVersionDialog. Because nothing stored reads as 0, a first run also counts as new.
 * Example: stored 4 and installed 5 shows the dialog and saves 5; on the next call, 5 > 5 is
 * false.
 */
package com.telbevo.root;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

class ChangeLog {
    private static final String LOG_TAG = "ChangeLog";

    private Activity mActivity;
    private MemoryManager mMemoryManager;

    ChangeLog(Activity activity) {
        mActivity = activity;
        mMemoryManager = new MemoryManager(mActivity);
    }

    void show() {
        try {
            int currentVersionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
            if (currentVersionCode > mMemoryManager.getVersionCode()) {
                Log.d(LOG_TAG, "New version detected");
                mMemoryManager.setVersionCode(currentVersionCode);
                Dialogs.newVersionDialog(mActivity);
                // The snackbar appears only when the nv string resource is empty.
                if (mActivity.getString(R.string.nv).isEmpty()) {
                    Snackbar.make(mActivity.findViewById(android.R.id.content), "Rootseed App. Enjoy you are in last Update :)", Snackbar.LENGTH_LONG)
                            .show();
                }
            } else
                Log.d(LOG_TAG, "The changelist was shown for this version.");
        } catch (PackageManager.NameNotFoundException e) {
            // Nothing is stored on this path, so the comparison runs again on the next call.
            Log.d(LOG_TAG, "Unable to get current version");
            e.printStackTrace();
        }
    }
}
