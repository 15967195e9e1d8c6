/*
 * Each screen goes through open, which builds it from an intent, idles the main looper and prints
 * its view tree. Between steps, the shadow of the previous screen supplies the intent it started,
 * so a step that starts nothing ends with null and a "no screen opened" line.
 */
package com.galmevex.belmerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.belmerio.net.NetWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/**
 * Starts the server of stubs/ and the app under Robolectric from its launcher (Robolectric has
 * already created App), waits out the splash, and prints each screen it lands on. With
 * -Dlogin=phone:password it then logs in through the login screen.
 * Run: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=...]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The port comes from -Dport and is 0 when unset; the stub data path is relative to the
        // working directory.
        ApiServer server = new ApiServer(Integer.getInteger("port", 0), Paths.get("stubs/server/data.json"));
        server.start();
        // Must run before the first getRetrofit call, because NetWorkManager reads this property
        // only when it builds its Retrofit.
        System.setProperty(NetWorkManager.BASE_URL_PROPERTY, server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // Advances the main looper clock by three seconds so the splash's delayed work runs and
        // starts the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen = open(shadowOf(screen).getNextStartedActivity());
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) {
            // A limit of 2 splits at the first colon only: "13800000001:a:b" gives phone
            // "13800000001" and password "a:b". The value must contain a colon.
            String[] phoneAndPassword = login.split(":", 2);
            ((TextView) screen.findViewById(R.id.et_number)).setText(phoneAndPassword[0]);
            ((TextView) screen.findViewById(R.id.et_pwd)).setText(phoneAndPassword[1]);
            screen.findViewById(R.id.btn_login).performClick();
            Intent next = null;
            // Up to 500 rounds of idle, each sleeping 10 ms, give the login reply roughly five
            // seconds to start a screen.
            for (int i = 0; i < 500 && next == null; i++) {
                idle();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = open(next);
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        if (intent == null) {
            System.out.println("== no screen opened");
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // About a second of idling lets background replies post their results to the main thread
        // before the screen is printed.
        for (int i = 0; i < 100; i++) {
            idle();
        }
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        // Returns before recursing, so a hidden group hides all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print an empty name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // TextView subclasses such as buttons take this branch and show their text. Other views
        // are listed only if they have an id and are not groups.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + " text=\"" + text.getText() + "\""
                    + (view instanceof EditText ? " hint=\"" + text.getHint() + "\"" : ""));
        } else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id
                    + (view.hasOnClickListeners() ? " (clickable)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
