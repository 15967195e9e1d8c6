/*
 * Shows the given text as a long or short toast, using the application context from
 * App.getInstance, so callers need no Context of their own.
 */
package com.galmevex.belmerio.utils;

import android.widget.Toast;

import com.galmevex.belmerio.App;

public class ToastUtils {

    public static void showLongToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

}
