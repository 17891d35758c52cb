package com.telbevo.root;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the listener of the waiting request whether all of them
 * were granted. The activity hands the system's answer on through onRequestPermissionsResult.
 */
public class RequestPermissionHandler {

    private int mRequestCode;
    private RequestPermissionListener mListener;

    /**
     * Calls onSuccess at once when every permission is already granted; otherwise asks the system
     * for them, and the answer comes back through onRequestPermissionsResult.
     */
    public void requestPermission(Activity activity, String[] permissions, int requestCode, RequestPermissionListener listener) {
        mRequestCode = requestCode;
        mListener = listener;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        listener.onSuccess();
    }

    /**
     * Answers the waiting listener: onSuccess when every permission was granted, onFailed when any
     * was refused or the request was cancelled (no results). Other request codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mListener.onSuccess();
        } else {
            mListener.onFailed();
        }
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }
}
