/*
 * Reads and writes app settings in the preference file "config" through CommonSp's getValue and
 * setValue, which default to an empty string. The current user stored here names the database that
 * DBManager opens, so changing it switches which database is used.
 */
package com.galmevex.belmerio.sp;

import android.content.Context;

import com.galmevex.belmerio.App;

/**
 * 本地读取/修改 app配置参数文件
 *
 */
public class ConfigSp extends CommonSp {

    private static final String SP_CONFIG_RONG_TOKEN        = "rongToken";
    private static final String SP_CONFIG_CURRENT_USER        = "currentUser";
    private static final String SP_CONFIG_CURRENT_USER_PHONE        = "phone";
    private static final String SP_CONFIG_CURRENT_TYPE        = "currentUser";
    private static ConfigSp instance;

    public ConfigSp(Context context, String name) {
        super(context, name);
    }

    public static ConfigSp getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ConfigSp.class) {
                // Built with the application context, so the instance can live as long as the app.
                instance = new ConfigSp(App.getInstance(), "config");
                return instance;
            }
        }

    }

    /**当前准备要登陆的用户*/
    public String getCurrentUser() {
        // Returns "" when no user has been set; DBManager then keeps whichever database it already
        // opened.
        return getValue(SP_CONFIG_CURRENT_USER, "");
    }
    /**
     * DBManager opens this user's database when the value changes to another user.
     */
    public void setCurrentUser(String user) {
        setValue(SP_CONFIG_CURRENT_USER, user);
    }

    /**手机号*/
    public String getPhone() {
        // Returns "" when no phone number has been stored.
        return getValue(SP_CONFIG_CURRENT_USER_PHONE, "");
    }
    public void setPhone(String phone) {
        setValue(SP_CONFIG_CURRENT_USER_PHONE, phone);
    }
}
