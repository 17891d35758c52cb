/*
 * Shows a short toast telling the user a value was copied to the clipboard; the copying itself
 * happens in the caller.
 */
package com.telbevo.root;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static void showValueCopied(Context context){
        Toast.makeText(context, "Value copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
