package com.galmevex.belmerio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.rongim.RongIMManager;
import com.galmevex.belmerio.sp.ConfigSp;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.utils.ActivityManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Runs each test against a fresh server of stubs/, and clears the app's singletons after it, as
 * a new process would have them.
 */
public abstract class TestSupport {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, Paths.get("stubs/server/data.json"));
        server.start();
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void resetApp() throws Exception {
        server.stop();
        clear(NetWorkManager.class, "retrofit");
        clear(DBManager.class, "instance", "mOpenHelper");
        clear(ConfigSp.class, "instance");
        clear(RongIMManager.class, "instance");
        clear(ActivityManager.class, "instance");
    }

    private static void clear(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, as answers come in from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(expected, shadowOf(from).getNextStartedActivity());
    }

    /** Opens the screen of the intent, which must be the expected one. */
    protected static <T extends Activity> T open(Class<T> expected, Intent next) {
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and returns the screen that it started. */
    protected static Intent logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Started screens are kept app-wide: drop those started before, such as Login by a logout.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        type(login, R.id.et_number, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The latest dialog's button, clicked. */
    protected static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The screen that the app itself started last (logout starts Login from App). */
    protected static Intent appStarted() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }
}
