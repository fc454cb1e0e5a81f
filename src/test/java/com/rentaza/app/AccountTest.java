/*
 * Robolectric tests that drive the account screens against a test server: SMS-code and password
 * login, choosing among several accounts on one phone, registration, password reset, settings and
 * logout. Each test checks the cached login flag, the toasts, and which user the server links to
 * the cached token. Waits are used wherever a server round trip decides the result, while plain
 * asserts follow local checks.
 */
package com.rentaza.app;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.myaccount.MyAbortActivity;
import com.rentaza.app.ui.myaccount.MyAcoutLoginActivity;
import com.rentaza.app.ui.myaccount.MyFindPwdActivity;
import com.rentaza.app.ui.myaccount.MyLoginActivity;
import com.rentaza.app.ui.myaccount.MyRegisterActivity;
import com.rentaza.app.ui.myaccount.MyResetPwdActivity;
import com.rentaza.app.ui.myaccount.MySetActivity;
import com.rentaza.app.utils.MySharedCache;
import com.rentaza.app.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTestBase {
    /**
     * Test phones: ONE logs in directly, while TWO and THREE each lead to an account chooser.
     */
    private static final String ONE = "13800000001";
    private static final String TWO = "13800000002";
    private static final String THREE = "13800000003";

    /** Which user the server puts behind a token, read through its details call. */
    private String userNameOf(String token) throws Exception {
        String body = post("/weapp/user/queryUserDetails", token, "");
        // The greedy .* takes the last userName in the body, and a body with line breaks does not
        // match and would come back whole. A missing key gives null, which marks a token the
        // server no longer accepts.
        return body.contains("\"userName\"") ? body.replaceAll(".*\"userName\":\"([^\"]*)\".*", "$1") : null;
    }

    private void loginOnScreen(String phone, String password) {
        MyAcoutLoginActivity login = Robolectric.buildActivity(MyAcoutLoginActivity.class).setup().get();
        type(login, R.id.phone_name_2, phone);
        type(login, R.id.phoen_code_2, password);
        click(login, R.id.login_btn_2);
        // Uses the account-login screen and returns once the login flag is cached.
        waitFor(UserInfoUtils::isLogin);
    }

    private MyLoginActivity sendSmsCode(String phone) {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.phone_name, phone);
        click(login, R.id.phone_code_btn);
        // A label ending in s marks that the countdown text has replaced the idle label.
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.phone_code_btn).endsWith("s"));
        return login;
    }

    private PopupWindow chooser() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Gives the popup's list time to lay out its rows, since getChildAt returns only laid-out
        // children.
        idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void choose(PopupWindow popup, int row) {
        ListView list = popup.getContentView().findViewById(R.id.listview_pop);
        // The row is passed as both position and id, then the confirm view is tapped; the row must
        // be a laid-out child.
        list.performItemClick(list.getChildAt(row), row, row);
        popup.getContentView().findViewById(R.id.zhanghao_select).performClick();
    }

    @Test
    public void mainTabsAskForLoginThenComeBackOnMeAfterLoginAndHomeAfterLogout() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Without login, the shop and my tabs open the login screen and the pager stays on page 0.
        click(main, R.id.main_tab_shop);
        next(main, MyLoginActivity.class);
        click(main, R.id.main_tab_my);
        next(main, MyLoginActivity.class);
        assertEquals(0, pager.getCurrentItem());

        controller.pause().stop();
        loginOnScreen(ONE, "123456");
        // Coming back after a login lands on page 3, and the cart badge is filled from the server.
        controller.restart().resume();
        assertEquals(3, pager.getCurrentItem());
        TextView badge = main.findViewById(R.id.cart_txt);
        waitFor(() -> "3".equals(badge.getText().toString()));

        click(main, R.id.main_tab_home);
        assertEquals(0, pager.getCurrentItem());
        // Tab pages: home is 0, shop is 2, my is 3.
        click(main, R.id.main_tab_shop);
        assertEquals(2, pager.getCurrentItem());

        controller.pause().stop();
        MySharedCache.put(MainActivity.LOGINOUT_FLAG, true);
        // A logout flag set while stopped sends the pager back to page 0 on return.
        controller.restart().resume();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void smsCodeLoginCachesTheToken() throws Exception {
        MyLoginActivity login = sendSmsCode(ONE);
        // The code button is disabled during the countdown.
        assertFalse(login.findViewById(R.id.phone_code_btn).isClickable());
        type(login, R.id.phone_code, server.code(ONE));
        click(login, R.id.login_btn);
        waitFor(UserInfoUtils::isLogin);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // Login also caches MainActivity's LOGIN_FLAG and finishes the login screen.
        assertTrue(MySharedCache.get(MainActivity.LOGIN_FLAG, false));
        assertEquals("张三", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void smsLoginChecksTheCodeAndTheFields() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        click(login, R.id.phone_code_btn);
        // An empty phone is rejected before any request, so the toast is checked at once.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_name, "13900000000");
        click(login, R.id.phone_code_btn);
        waitForToast("该手机号未注册");

        login = sendSmsCode(ONE);
        click(login, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the one the server issued.
        String wrong = server.code(ONE).equals("000000") ? "111111" : "000000";
        type(login, R.id.phone_code, wrong);
        click(login, R.id.login_btn);
        waitForToast("验证码错误");
        assertFalse(UserInfoUtils.isLogin());
        // Idling past the countdown restores the button label and makes it clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login.getWindow().getDecorView(), R.id.phone_code_btn));
        assertTrue(login.findViewById(R.id.phone_code_btn).isClickable());

        offline();
        click(login, R.id.login_btn);
        waitForToast("网络异常");
        // After a failed request both buttons are clickable again.
        assertTrue(login.findViewById(R.id.login_btn).isClickable());
        // Clears toasts so the second wait cannot match the first error.
        ShadowToast.reset();
        click(login, R.id.phone_code_btn);
        waitForToast("网络异常");
        assertTrue(login.findViewById(R.id.phone_code_btn).isClickable());
    }

    @Test
    public void smsLoginOfAPhoneWithSeveralAccountsLogsInTheChosenOne() throws Exception {
        MyLoginActivity login = sendSmsCode(TWO);
        type(login, R.id.phone_code, server.code(TWO));
        click(login, R.id.login_btn);
        PopupWindow popup = chooser();
        ListView list = popup.getContentView().findViewById(R.id.listview_pop);
        // Row 1 shows the expected number, and choosing it must log into that account.
        assertEquals("100003", text(list.getChildAt(1), R.id.text_hedui));
        choose(popup, 1);
        waitFor(UserInfoUtils::isLogin);
        assertEquals("李四的店铺号", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void aSecondAccountLookupShowsItsOwnAccounts() throws Exception {
        MyLoginActivity login = sendSmsCode(TWO);
        type(login, R.id.phone_code, server.code(TWO));
        click(login, R.id.login_btn);
        PopupWindow popup = chooser();
        popup.dismiss();
        click(login, R.id.user_btn);
        type(login, R.id.phone_name_2, THREE);
        type(login, R.id.phoen_code_2, "888888");
        click(login, R.id.login_btn_2);
        // The same PopupWindow is shown again, now with the second phone's accounts.
        waitFor(popup::isShowing);
        idle(100);
        ListView list = popup.getContentView().findViewById(R.id.listview_pop);
        assertEquals("100004", text(list.getChildAt(0), R.id.text_hedui));
        choose(popup, 1);
        waitFor(UserInfoUtils::isLogin);
        assertEquals("王五的店铺号", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void passwordPanelShowsThePasswordChecksItsLengthAndLogsIn() throws Exception {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        click(login, R.id.user_btn);
        assertTrue(login.findViewById(R.id.login_connt).isShown());
        EditText pwd = login.findViewById(R.id.phoen_code_2);
        login.<android.widget.CheckBox>findViewById(R.id.chekbox_pwd_2).setChecked(true);
        // Checking the box switches the field to visible-password input.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        type(login, R.id.phone_name_2, ONE);
        type(login, R.id.phoen_code_2, "12345");
        click(login, R.id.login_btn_2);
        // A 5-character password fails locally, while 7 characters reach the server and are
        // rejected.
        assertEquals("密码不能少于六位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoen_code_2, "1234567");
        click(login, R.id.login_btn_2);
        waitForToast("账号或密码错误");
        type(login, R.id.phoen_code_2, "123456");
        click(login, R.id.login_btn_2);
        waitFor(UserInfoUtils::isLogin);
        next(login, MainActivity.class);
        assertEquals("张三", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void accountLoginScreenChoosesAnAccountThenLogsIn() throws Exception {
        MyAcoutLoginActivity login = Robolectric.buildActivity(MyAcoutLoginActivity.class).setup().get();
        type(login, R.id.phone_name_2, TWO);
        type(login, R.id.phoen_code_2, "654321");
        click(login, R.id.login_btn_2);
        choose(chooser(), 0);
        // Choosing an account alone does not log in; a second tap does.
        assertFalse(UserInfoUtils.isLogin());
        click(login, R.id.login_btn_2);
        waitFor(UserInfoUtils::isLogin);
        next(login, MainActivity.class);
        assertEquals("李四", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        MyRegisterActivity reg = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        type(reg, R.id.phone_name, ONE);
        click(reg, R.id.send_code);
        // A registered phone is refused, and an unknown inviter code blocks registration until a
        // valid one is typed.
        waitForToast("该手机号已注册");
        String phone = "13900001234";
        type(reg, R.id.phone_name, phone);
        click(reg, R.id.send_code);
        waitForToast("验证码已发送");
        type(reg, R.id.phone_code, server.code(phone));
        type(reg, R.id.yaoqingren, "999999");
        type(reg, R.id.phone_pwd, "abcdef");
        type(reg, R.id.phone_pwd2, "abcdef");
        click(reg, R.id.chekbox_pwd);
        click(reg, R.id.register_btn);
        waitForToast("邀请人不存在");
        type(reg, R.id.yaoqingren, "100001");
        click(reg, R.id.register_btn);
        waitFor(UserInfoUtils::isLogin);
        next(reg, MainActivity.class);
        assertEquals("用户1234", userNameOf(UserInfoUtils.getAuth()));
    }

    @Test
    public void findAndResetPasswordThenLogInWithTheNewOne() {
        MyFindPwdActivity find = Robolectric.buildActivity(MyFindPwdActivity.class).setup().get();
        type(find, R.id.phone_name, ONE);
        offline();
        click(find, R.id.send_code);
        // With the network off the code request shows the network-error toast; back online, it is
        // sent.
        waitForToast("网络异常");
        online();
        click(find, R.id.send_code);
        waitForToast("验证码已发送");
        type(find, R.id.phoen_code, server.code(ONE));
        click(find, R.id.xiayibu);
        // The reset screen opens only after the server accepts the code, so the test waits for it.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        MyResetPwdActivity reset = next(find, MyResetPwdActivity.class);
        type(reset, R.id.phone_name, "newpass1");
        type(reset, R.id.phone_pwd, "newpass2");
        click(reset, R.id.reset_btn);
        // Mismatched passwords are rejected locally before any request.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.phone_pwd, "newpass1");
        click(reset, R.id.reset_btn);
        waitForToast("密码修改成功");
        next(reset, MyLoginActivity.class);

        // The new password must now log in.
        loginOnScreen(ONE, "newpass1");
    }

    @Test
    public void settingsShowTheUserAndLogoutEndsTheToken() throws Exception {
        loginAs(ONE, "123456", 0);
        String token = UserInfoUtils.getAuth();
        // The settings screen is filled from the name, zhanghao and tupian extras.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MySetActivity.class)
                .putExtra("name", "张三").putExtra("zhanghao", "100001").putExtra("tupian", "https://shop.example/upload/user/1.png");
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        assertEquals("张三", text(set.getWindow().getDecorView(), R.id.phone_name));
        assertEquals("生态加ID：100001", text(set.getWindow().getDecorView(), R.id.phone_pwd));
        click(set, R.id.lin_pwd);
        // lin_pwd opens MyAbortActivity, and guanbi finishes it.
        MyAbortActivity about = next(set, MyAbortActivity.class);
        click(about, R.id.guanbi);
        assertTrue(about.isFinishing());

        click(set, R.id.reset_btn);
        waitForToast("退出成功");
        assertTrue(MySharedCache.get(MainActivity.LOGINOUT_FLAG, false));
        MainActivity main = next(set, MainActivity.class);
        waitFor(() -> !UserInfoUtils.isLogin());
        // Logout sets the logout flag, opens MainActivity and clears the login flag, and the old
        // token no longer yields a userName.
        assertNull(userNameOf(token));
        assertNotNull(main);
    }
}
