/*
 * Drives the app's screens under Robolectric against the per-test server. It covers the splash ad
 * and its timer, the main list with its IM connection, chat launch and offline display, logout on
 * a rejected token, help, the user centre, feedback, and the about, browser and WeChat entry
 * screens. Screen changes are checked through the intents Robolectric records. Anything that waits
 * on the network is polled with waitFor, which idles the main looper until the condition holds or
 * ten seconds pass.
 */
package com.galmevex.belmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.belmerio.bean.AppListBeanNew;
import com.galmevex.belmerio.bean.AppListBeanNewDao;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.sp.ConfigSp;
import com.galmevex.belmerio.ui.AboutUsActivity;
import com.galmevex.belmerio.ui.ChangePwdActivity;
import com.galmevex.belmerio.ui.FeedActivity;
import com.galmevex.belmerio.ui.HelpActivity;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.ui.MainActivity;
import com.galmevex.belmerio.ui.SplashActivity;
import com.galmevex.belmerio.ui.UserActivity;
import com.galmevex.belmerio.ui.browser.BrowserActivity;
import com.galmevex.belmerio.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestSupport {

    /**
     * Takes the next recorded start from Robolectric's queue and returns its class name, so each
     * call consumes one start. It throws a NullPointerException if nothing was started.
     */
    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the txt_title text of the row at index in a list container.
     */
    private static String title(LinearLayout container, int index) {
        return ((TextView) container.getChildAt(index).findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void splashAdClickCountsAndOpensBrowserOverLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.img_splash);
        // The ad's click listener is set only once the splash answer has arrived, so a click made
        // earlier would find no listener.
        waitFor(ad::hasOnClickListeners);
        ad.performClick();
        // The click is counted on the server under the ad's nid 7 before the browser intent is
        // checked.
        waitFor(() -> server.clicks("7") == 1);
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The data file's relative img/ path arrives as an address on this server.
        assertEquals(server.baseUrl() + "img/ad-7.png", browser.getStringExtra("url"));
        assertEquals(LoginActivity.class.getName(), started(splash));
        // Clicking the ad also leaves splash for Login and finishes it, so both intents are
        // recorded.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithStoredTokenGoesToMain() {
        logIn("13800000001", "abc123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock three seconds so splash's delayed move runs; with a stored
        // login it goes to Main.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void mainConnectsImShowsAndSavesListAndOpensChats() {
        MainActivity main = open(MainActivity.class, logIn("13800000001", "abc123"));
        LinearLayout container = main.findViewById(R.id.container);
        // Four rows appear once the list answer arrives, and the IM token is the one the server
        // hands out for this user.
        waitFor(() -> container.getChildCount() == 4);
        waitFor(() -> "im-token-zhangsan".equals(RongIM.getConnectedToken()));
        AppListBeanNewDao dao = DBManager.getInstance().getDaoSession().getAppListBeanNewDao();
        // The downloaded list is also stored locally; ordered by Sorting, the third entry is the
        // one checked.
        List<AppListBeanNew> saved = dao.queryBuilder().orderAsc(AppListBeanNewDao.Properties.Sorting).list();
        assertEquals("政策解读群", saved.get(2).title);

        container.getChildAt(1).findViewById(R.id.btn_item).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(RongIM.ACTION_GROUP_CHAT, chat.getAction());
        assertEquals("group-1001", chat.getStringExtra("targetId"));
        assertEquals("行业资讯群", chat.getStringExtra("title"));
        // The third row's button opens a dialog rather than a chat.
        container.getChildAt(2).findViewById(R.id.btn_item).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(main, R.id.btn_user);
        assertEquals(UserActivity.class.getName(), started(main));
        click(main, R.id.btn_help);
        assertEquals(HelpActivity.class.getName(), started(main));

        // With the server stopped, a fresh Main must still fill its rows right after setup,
        // without waiting on the network.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("VIP 专属群", title(offline.findViewById(R.id.container), 2));
    }

    @Test
    public void mainLogsOutOnUnknownToken() {
        // A current user whose token the server never issued. Token calls answer code 2, and the
        // app must show its own expired-login toast and start Login from App.
        ConfigSp.getInstance().setCurrentUser("ghost");
        User ghost = new User();
        ghost.uid = "9";
        ghost.token = "expired";
        App.getInstance().setUser(ghost);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "登陆失效请重新登陆".equals(toast()));
        assertEquals(LoginActivity.class.getName(), appStarted().getComponent().getClassName());
    }

    @Test
    public void helpShowsStoredEntriesInSortingOrder() {
        logIn("13800000001", "abc123");
        AppListBeanNewDao dao = DBManager.getInstance().getDaoSession().getAppListBeanNewDao();
        // Inserted out of order, sorting 5 before 2, so the order on screen can only come from
        // sorting.
        for (String entry : new String[] {"second:5", "first:2"}) {
            AppListBeanNew bean = new AppListBeanNew();
            bean.title = entry.split(":")[0];
            bean.sorting = Integer.parseInt(entry.split(":")[1]);
            bean.type = bean.sorting;
            bean.content = "content of " + bean.title;
            dao.insertOrReplace(bean);
        }
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        LinearLayout container = help.findViewById(R.id.container);
        assertEquals("first", title(container, 0));
        assertEquals("content of first", ((TextView) container.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
        assertEquals("second", title(container, 1));
    }

    @Test
    public void userCentreShowsUserAndCopiesContacts() {
        logIn("13800000001", "abc123");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("鲸舆1.0", ((TextView) user.findViewById(R.id.txt_version)).getText().toString());
        assertEquals("示例科技有限公司", ((TextView) user.findViewById(R.id.txt_company)).getText().toString());
        assertEquals("2027-12-31", ((TextView) user.findViewById(R.id.txt_endtime)).getText().toString());
        // Each contact button copies its text to the clipboard; the toast is checked after the
        // email copy.
        click(user, R.id.btn_email);
        assertEquals("support@mailhost.example", clipboard());
        assertEquals("复制邮箱成功", toast());
        click(user, R.id.btn_weichat);
        assertEquals("sample_helper", clipboard());
        click(user, R.id.btn_rest_pwd);
        assertEquals(ChangePwdActivity.class.getName(), started(user));
        click(user, R.id.btn_feed);
        assertEquals(FeedActivity.class.getName(), started(user));
    }

    @Test
    public void feedbackIsSentFromToolbarAndKeptOnFailure() {
        logIn("13800000001", "abc123");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        android.support.v7.widget.Toolbar toolbar = feed.findViewById(R.id.toolBar);
        MenuItem submit = toolbar.getMenu().getItem(0);
        assertEquals("反馈", toolbar.getTitle().toString());

        // Submitting with an empty field must record no feedback on the server.
        toolbar.getMenu().performIdentifierAction(submit.getItemId(), 0);
        ShadowLooper.idleMainLooper();
        assertTrue(server.feedback().isEmpty());

        type(feed, R.id.et_feed, "希望增加夜间模式");
        // With the server down the send fails: a failure toast appears, the screen stays open and
        // the typed text is kept.
        server.stop();
        toolbar.getMenu().performIdentifierAction(submit.getItemId(), 0);
        waitFor(() -> "反馈失败".equals(toast()));
        assertFalse(feed.isFinishing());
        assertEquals("希望增加夜间模式", ((TextView) feed.findViewById(R.id.et_feed)).getText().toString());
    }

    @Test
    public void feedbackSuccessClosesScreen() {
        logIn("13800000001", "abc123");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        type(feed, R.id.et_feed, "很好用");
        android.support.v7.widget.Toolbar toolbar = feed.findViewById(R.id.toolBar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        waitFor(feed::isFinishing);
        // The server records feedback as uid and text, and this phone's account has uid 1.
        assertEquals("[1: 很好用]", server.feedback().toString());
    }

    @Test
    public void aboutBrowserAndWeChatScreens() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        click(about, R.id.btn_feed);
        assertEquals(FeedActivity.class.getName(), started(about));

        Intent intent = new Intent().putExtra("url", server.baseUrl() + "img/list-11.png");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The browser's WebView is the first child of the content view, and it must have loaded
        // the url extra.
        WebView web = (WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.baseUrl() + "img/list-11.png", shadowOf(web).getLastLoadedUrl());

        // The WeChat entry screen finishes itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
