/*
 * Checks start-up: the App instance registers the custom message type, three message templates and
 * a user info provider with RongIM. With no stored user, splash moves on to Login after its timer;
 * once backed out of and destroyed, it starts nothing.
 */
package com.galmevex.belmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galmevex.belmerio.rongim.CustomizeMessage;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void appStartsAndSplashLeadsToLoginWithoutUser() {
        assertNotNull(App.getInstance());
        assertTrue(RongIM.getMessageTypes().contains(CustomizeMessage.class));
        assertEquals(3, RongIM.getMessageTemplates().size());
        assertNotNull(RongIM.getUserInfoProvider());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time is enough for splash's delayed move.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        follow(splash, LoginActivity.class);
    }

    @Test
    public void backOnSplashStopsItsTimer() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // Time is advanced only after back and a full teardown, so any start still scheduled by
        // the timer would show up in the check below.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
