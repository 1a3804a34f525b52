/*
 * Static toast helper whose show methods only write the message to the log under the tag "TToast".
 * A single Toast can be cached: getToast rebuilds it from the application context, or returns the
 * cached one when given a null context, and reset clears it.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastHelper {
    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    // Only logs the message; no toast is displayed
    public static void show(Context context, String msg, int duration) {
        Log.e("TToast", "toast msg: " + msg);
    }

    private static Toast getToast(Context context) {

        if (context == null) {
            return toast;
        }

        // Uses the application context so the cached Toast does not keep an activity reachable.
        return toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Clears the cached toast.
     */
    public static void reset() {
        toast = null;
    }
}
