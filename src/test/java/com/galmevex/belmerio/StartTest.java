package com.galmevex.belmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galmevex.belmerio.rongim.CustomizeMessage;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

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
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        follow(splash, LoginActivity.class);
    }
}
