package com.telbevo.root;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

/**
 * The app's information dialogs.
 */
class Dialogs {

    /**
     * What's new in this version: the HTML string nv.
     */
    static void newVersionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("What's new")
                .setMessage(Html.fromHtml(activity.getString(R.string.nv)))
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Why device info asks for the phone-state permission, and how to grant it.
     */
    static void help_permi(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.neuPer))
                .setMessage(Html.fromHtml("Device info shows the phone's <b>IMEI/MEID</b>, which Android gives only to apps"
                        + " that hold the <b>phone</b> permission. Rootseed reads it to show it to you and sends it nowhere."
                        + "<br><br>To grant it, tap <b>" + activity.getString(R.string.perNe) + "</b> and allow it, or open <b>"
                        + activity.getString(R.string.perPo) + "</b> &gt; Permissions &gt; Phone and choose Allow."))
                .setPositiveButton("OK", null)
                .show();
    }
}
