/*
 * Robolectric tests of the account flows against the stub server: login, field checks,
 * registration, forgotten and changed passwords, logout and per-user data. Screens are built with
 * Robolectric and driven with type, click, toast and waitFor. Checks that follow a server reply
 * use waitFor, while checks made before any request assert right away. Results are confirmed
 * through stored state (ConfigSp, DBManager and App's current user) and by logging in again
 * through the API.
 */
package com.galmevex.belmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galmevex.belmerio.api.LoginApiService;
import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.net.NetWorkManager;
import com.galmevex.belmerio.sp.ConfigSp;
import com.galmevex.belmerio.ui.ChangePwdActivity;
import com.galmevex.belmerio.ui.EditFirstPwdActivity;
import com.galmevex.belmerio.ui.ForgetPwdActivity;
import com.galmevex.belmerio.ui.LoginActivity;
import com.galmevex.belmerio.ui.MainActivity;
import com.galmevex.belmerio.ui.RegisterActivity;
import com.galmevex.belmerio.ui.UserActivity;
import com.galmevex.belmerio.ui.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {

    private static String loginCode(String phone, String password) {
        // Calls the login API directly and blocks for its first reply, so a password can be
        // checked without any screen. The tests expect "1" for the current password and "3" for a
        // replaced one.
        return NetWorkManager.getRetrofit().create(LoginApiService.class).login(phone, password).blockingFirst().code;
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        Intent next = logIn("13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", ConfigSp.getInstance().getPhone());
        assertEquals("zhangsan", App.getInstance().getCurrentUser().nicename);
        // A first login leaves exactly one USER row.
        assertEquals(1, DBManager.getInstance().getDaoSession().getUserDao().count());

        // The saved phone is put into the number field of a freshly built login screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void loginChecksFieldsAndShowsServerFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short, fail the local phone check before any request, so the toast is
        // asserted at once.
        type(login, R.id.et_number, "1380000000");
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_number, "13800000001");
        type(login, R.id.et_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());

        // A wrong password does reach the server, so its toast arrives later. After it, the
        // forget-password link is coloured blue2 and no screen opens.
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(login.getResources().getColor(R.color.blue2),
                ((TextView) login.findViewById(R.id.btn_forget)).getCurrentTextColor());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginLinksAndContactDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_iwant);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.btn_forget);
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.btn_contact);
        // Confirming the contact dialog copies the support id to the clipboard.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("example_support", clipboard());
    }

    @Test
    public void firstPasswordChangeThenLoginGoesToMain() {
        // This account still has its initial password, so login leads to the first-password screen
        // instead of Main.
        Intent next = logIn("13800000002", "init888");
        assertEquals(EditFirstPwdActivity.class.getName(), next.getComponent().getClassName());
        EditFirstPwdActivity edit = Robolectric.buildActivity(EditFirstPwdActivity.class, next).setup().get();
        type(edit, R.id.et_pwd, "new111");
        // Differs in the last digit, which is caught locally.
        type(edit, R.id.et_pwd2, "new112");
        click(edit, R.id.btn_confirm);
        assertEquals("两次密码不一致，请重新输入", toast());
        type(edit, R.id.et_pwd2, "new111");
        click(edit, R.id.btn_confirm);
        // A matching pair is sent, and the screen closes once the server accepts it; the new
        // password then leads to Main.
        waitFor(edit::isFinishing);

        assertEquals(MainActivity.class.getName(), logIn("13800000002", "new111").getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView codeButton = register.findViewById(R.id.txt_code);
        type(register, R.id.et_number, "13800000001");
        click(register, R.id.txt_code);
        // An already registered number is refused by the server, and the code button stays
        // clickable.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertTrue(codeButton.isClickable());

        type(register, R.id.et_number, "13900000009");
        click(register, R.id.txt_code);
        // For a new number the button is disabled at once and then shows a countdown of digits
        // followed by "s", such as "60s".
        assertFalse(codeButton.isClickable());
        waitFor(() -> codeButton.getText().toString().matches("\\d+s"));
        // The code is the one the stub server issued for this number.
        type(register, R.id.et_code, server.code("13900000009"));
        type(register, R.id.et_pwd2, "pass99");
        type(register, R.id.et_company, "新公司");
        click(register, R.id.btn_confirm);
        waitFor(register::isFinishing);
        assertEquals("1", loginCode("13900000009", "pass99"));

        // Runs after the register screen has finished; the protocol link still starts
        // BrowserActivity.
        click(register, R.id.btn_protocol);
        assertEquals(BrowserActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsWithCode() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_number, "13800000001");
        type(forget, R.id.et_code, "000000");
        type(forget, R.id.et_pwd2, "reset1");
        click(forget, R.id.btn_confirm);
        // A code that was never issued is rejected by the server.
        waitFor(() -> "验证码错误".equals(toast()));

        click(forget, R.id.txt_code);
        // Waits until the server has issued a code before typing it; the number and new password
        // typed earlier are kept.
        waitFor(() -> server.code("13800000001") != null);
        type(forget, R.id.et_code, server.code("13800000001"));
        click(forget, R.id.btn_confirm);
        waitFor(forget::isFinishing);
        assertEquals("1", loginCode("13800000001", "reset1"));
        // Afterwards the new password logs in and the old one gets code "3".
        assertEquals("3", loginCode("13800000001", "abc123"));
    }

    @Test
    public void changePasswordClosesEveryScreenAndOpensLogin() {
        MainActivity main = open(MainActivity.class, logIn("13800000001", "abc123"));
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Fields are checked locally in order: empty old password, empty new password, then a
        // mismatch. Each gives its own toast without a request.
        click(change, R.id.btn_confirm);
        assertEquals("原密码不能为空！", toast());
        type(change, R.id.et_old_pwd, "wrong");
        click(change, R.id.btn_confirm);
        assertEquals("新密码不能为空！", toast());
        type(change, R.id.et_pwd, "next22");
        type(change, R.id.et_pwd2, "next23");
        click(change, R.id.btn_confirm);
        assertEquals("两次密码不一致，请重新输入", toast());
        type(change, R.id.et_pwd2, "next22");
        click(change, R.id.btn_confirm);
        // A wrong old password fails on the server and the screen stays open.
        waitFor(() -> "修改密码失败！".equals(toast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_old_pwd, "abc123");
        click(change, R.id.btn_confirm);
        waitFor(change::isFinishing);
        // Success also finishes Main, opened earlier, clears the token and starts the login
        // screen.
        assertTrue(main.isFinishing());
        assertNull(App.getInstance().getCurrentUser().token);
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", loginCode("13800000001", "next22"));
    }

    @Test
    public void logoutFromUserCentreAfterConfirm() {
        MainActivity main = open(MainActivity.class, logIn("13800000001", "abc123"));
        // Waits for the IM token row stored after login, so logout has a row to delete.
        waitFor(() -> DBManager.getInstance().getDaoSession().getIMTokenBeanDao().count() == 1);
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(user, R.id.btn_logout);
        // The negative button cancels logout and leaves the screen open.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(user.isFinishing());

        click(user, R.id.btn_logout);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming finishes both screens, clears the token, deletes the IM token row and leaves
        // RongIM without a connected token. It then starts the login screen through the
        // application.
        assertTrue(user.isFinishing() && main.isFinishing());
        assertNull(App.getInstance().getCurrentUser().token);
        assertEquals(0, DBManager.getInstance().getDaoSession().getIMTokenBeanDao().count());
        assertNull(RongIM.getConnectedToken());
        assertEquals(LoginActivity.class.getName(), appStarted().getComponent().getClassName());
    }

    @Test
    public void nextUserAfterLogoutGetsOwnDatabase() {
        LoginApiService api = NetWorkManager.getRetrofit().create(LoginApiService.class);
        // Changes the second account's initial password through the API first, so its later login
        // does not lead to the first-password screen.
        api.changeFirstPwd(api.login("13800000002", "init888").blockingFirst().data.token, "new111").blockingFirst();
        open(MainActivity.class, logIn("13800000001", "abc123"));
        // Opening Main for the first user stores three list entries.
        waitFor(() -> DBManager.getInstance().getDaoSession().getAppListBeanNewDao().count() == 3);
        App.getInstance().logout();

        logIn("13800000002", "new111");
        assertEquals("lisi", App.getInstance().getCurrentUser().nicename);
        // The second user sees an empty table, so each user gets a database of their own.
        assertEquals(0, DBManager.getInstance().getDaoSession().getAppListBeanNewDao().count());
        App.getInstance().logout();

        logIn("13800000001", "abc123");
        // Logging back in as the first user finds their three entries again.
        assertEquals(3, DBManager.getInstance().getDaoSession().getAppListBeanNewDao().count());
    }
}
