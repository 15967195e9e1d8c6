/*
 * Small helpers: one converts dp to pixels by screen density, and one reads the app's version name
 * from the package manager.
 */
package com.galmevex.belmerio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galmevex.belmerio.App;

public class AppUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5, where
        // plain truncation would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 当前版本名，取不到时为空串
     */
    public static String getVersionName() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
