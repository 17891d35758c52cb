/*
 * Holds string constants used across the app: several package names, a preference key and two
 * descriptive OS strings. The OS strings are built once, at class initialization, from Build and
 * the JVM system properties.
 */
package com.telbevo.root;

import android.content.Context;
import android.os.Build;

class StringApp {
    static final String isByChainfireAPP = "eu.chainfire.supersu";
    static final String isByChainsDDAPP  = "com.noshufou.android.su";
    static final String isByKoushAPP     = "com.koushikdutta.superuser";
    // busybox F/P
    static final String isBusyFree = "stericson.busybox";
    static final String isBusyPro  = "stericson.busybox.donate";

    // this for saved state
    static final String MAIN_CARD_PREF = "mainCardPref";

    Context context;

    // os + version
    private static final String OS_VERSION = Build.VERSION.RELEASE;
    /**
     * These two fields are declared above the strings that read them; static initializers run in
     * textual order, so moving them below would format those parts as "null".
     */
    private static final String OS_NAME = fetchOSName();

    /**
     * Example: os.name "Linux" and os.version "4.14.186" give "Linux | 4.14.186".
     */
    static final String OS_KERNEL = String.format("%s | %s",
            System.getProperty ("os.name"),
            System.getProperty ("os.version") );

    /**
     * Example: SDK 28 with release "9" gives "Android Pie | 9".
     */
    static final String PRINT_OS_NAME_VERSION = String.format("%s | %s",
            StringApp.OS_NAME,
            StringApp.OS_VERSION );

    /**
     * Use this method to get the name of OS by its SDK Version,
     * e.g. "Android Pie" for SDK 28.
     *
     * @return OS Name
     */
    private static String fetchOSName() {
        // Only API levels 21 through 29 have names here; any older or newer level falls to the
        // default text.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.M:
                return "Android Mashmallow";

            case Build.VERSION_CODES.N:
                return "Android Nougat";

            case Build.VERSION_CODES.N_MR1:
                return "Android Nougat MR1";

            case Build.VERSION_CODES.O:
                return "Android Oreo";

            case Build.VERSION_CODES.O_MR1:
                return "Android Oreo MR1";

            case Build.VERSION_CODES.P:
                return "Android Pie";

            case Build.VERSION_CODES.Q:
                return "Android Q";

            case Build.VERSION_CODES.LOLLIPOP:
                return "Android Lollipop";

            case Build.VERSION_CODES.LOLLIPOP_MR1:
                return "Android Lollipop MR1";

            default:
                return "Name not found!";
        }
    }
}
