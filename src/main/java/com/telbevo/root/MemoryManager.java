/*
 * Persists the last seen app version code in the private AppPreferences file, so ChangeLog can
 * tell when a newer version is running.
 */
package com.telbevo.root;

import android.content.Context;
import android.content.SharedPreferences;

class MemoryManager {
    private static final String PREF_NAME = "AppPreferences";
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";

    private SharedPreferences pref;

    MemoryManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    void setVersionCode(int versionCode) {
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(KEY_VERSION_CODE, versionCode);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getVersionCode already sees the new value.
        editor.apply();
    }

    int getVersionCode() {
        // Returns 0 when no version code has been stored yet.
        return pref.getInt(KEY_VERSION_CODE, 0);
    }
}
