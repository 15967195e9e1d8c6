/*
 * Checks the app's instant-messaging parts under Robolectric. Each test first logs in through the
 * login screen against the per-test server from TestSupport. The tests cover how the first
 * registered message template draws and handles a custom news message, how user names are looked
 * up with and without the server, and that a kick by another client logs the user out.
 */
package com.galmevex.belmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.belmerio.rongim.CustomizeMessage;
import com.galmevex.belmerio.rongim.CustomizeMessageItemProvider;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.ui.MainActivity;
import com.galmevex.belmerio.ui.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class ImTest extends TestSupport {

    @Test
    public void customMessageShowsRowsAndOpensItemUrl() {
        logIn("13800000001", "abc123");
        // Fixes the zone so the row's time is stable: 1600000000 seconds after the epoch is
        // 2020-09-13 12:26:40 UTC, which the assertion below checks to the minute.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // A header title and two items. Only the first item has a url, and it points at the test
        // server so that its click can be followed.
        String json = "{\"title\":\"今日要闻\",\"items\":["
                + "{\"title\":\"新政发布\",\"inputtime\":\"1600000000\",\"text\":\"政策\",\"nid\":\"31\",\"url\":\"" + server.baseUrl() + "img/n31.png\"},"
                + "{\"title\":\"无链接\",\"text\":\"其他\",\"nid\":\"32\"}]}";
        CustomizeMessage message = new CustomizeMessage(json.getBytes(StandardCharsets.UTF_8));
        CustomizeMessageItemProvider provider = (CustomizeMessageItemProvider) RongIM.getMessageTemplates().get(0);
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup view = (ViewGroup) provider.newView(host, null);
        provider.bindView(view, 0, message, new UIMessage());

        // One header row plus one row per item, so 1 + 2 = 3.
        assertEquals(3, view.getChildCount());
        assertEquals("今日要闻", ((TextView) view.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        View first = view.getChildAt(1);
        assertEquals("新政发布2020-09-13 12:26", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("标签：政策", ((TextView) first.findViewById(R.id.txt_label)).getText().toString());

        // The item without a url must start nothing when clicked.
        view.getChildAt(2).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        first.performClick();
        // The click is reported to the server as nid 31 off the main thread, so the test waits for
        // the count before looking for the browser.
        waitFor(() -> server.clicks("31") == 1);
        assertEquals(BrowserActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Encoding and decoding again must keep the title and the items' nids.
        CustomizeMessage sent = new CustomizeMessage(message.encode());
        assertEquals("今日要闻", sent.title);
        assertEquals("31", sent.items.get(0).nid);
    }

    @Test
    public void userNamesComeFromServerOrFallBackToId() {
        logIn("13800000001", "abc123");
        assertEquals("lisi", RongIM.getUserInfoProvider().getUserInfo("2").getName());
        server.stop();
        // With the server gone, the name falls back to the user id itself.
        assertEquals("2", RongIM.getUserInfoProvider().getUserInfo("2").getName());
    }

    @Test
    public void kickedOfflineLogsOut() {
        open(MainActivity.class, logIn("13800000001", "abc123"));
        // The IM connection is made asynchronously after Main opens, so the kick is sent only once
        // a token is connected.
        waitFor(() -> RongIM.getConnectedToken() != null);
        RongIM.getConnectionStatusListener().onChanged(
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The stored token is cleared at once, and Login is started from the App context rather
        // than from the screen.
        assertNull(App.getInstance().getCurrentUser().token);
        assertEquals(LoginActivity.class.getName(), appStarted().getComponent().getClassName());
    }
}
