/*
 * Wraps one private SharedPreferences file, chosen by name, for string values. setValue writes
 * with apply, which updates memory at once and saves to disk in the background.
 */
package com.galmevex.belmerio.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file holding string values.
 */
public class CommonSp {
    private final SharedPreferences sp;

    public CommonSp(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
