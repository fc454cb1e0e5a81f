package com.rentaza.app;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.myaccount.MySetActivity;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.view.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MeAndWebTest extends ShopTestBase {

    private View meTab(String phone, String password, int userId) throws Exception {
        loginAs(phone, password, userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        View me = main.findViewById(R.id.nicheng).getRootView();
        waitFor(() -> text(me, R.id.id).length() > 0);
        return me;
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void meTabShowsTheUserAssetsOrdersAndAgentBlockAndOpensSettings() throws Exception {
        View me = meTab("13800000001", "123456", 0);
        assertEquals("张三", text(me, R.id.nicheng));
        assertEquals("ID:100001", text(me, R.id.id));
        assertEquals("浙江省(省级代理)", text(me, R.id.shengdai));
        assertEquals("2 1 12", text(me, R.id.dianpu_txt) + " " + text(me, R.id.shop_txt) + " " + text(me, R.id.liulan_txt));
        assertEquals("120.00 30.00 88.50 6.20", text(me, R.id.zican_huodou) + " " + text(me, R.id.zican_yandou)
                + " " + text(me, R.id.zican_yue) + " " + text(me, R.id.zican_yongjin));
        assertEquals(View.VISIBLE, visibility(me, R.id.red_xiaoxi));
        assertEquals("0 8 0 8 0", visibility(me, R.id.order1_txt) + " " + visibility(me, R.id.order2_txt) + " "
                + visibility(me, R.id.order3_txt) + " " + visibility(me, R.id.order4_txt) + " " + visibility(me, R.id.order5_txt));
        assertEquals(View.VISIBLE, visibility(me, R.id.lin_daili));
        assertEquals("2026-12-31 8 15800.5 158.0 96.00 12.50 3200.0 40.00", text(me, R.id.over_riqi) + " " + text(me, R.id.sum_shop)
                + " " + text(me, R.id.liushui) + " " + text(me, R.id.honeli) + " " + text(me, R.id.shop_hongli)
                + " " + text(me, R.id.all_hongli) + " " + text(me, R.id.shop_yue) + " " + text(me, R.id.record));
        waitFor(() -> ((ImageView) me.findViewById(R.id.image_clcle)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        me.findViewById(R.id.zhuye_set).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MySetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("张三 100001 https://shop.example/upload/user/1.png", settings.getStringExtra("name") + " "
                + settings.getStringExtra("zhanghao") + " " + settings.getStringExtra("tupian"));
    }

    @Test
    public void meTabHidesTheAgentBlockForOtherUsers() throws Exception {
        View me = meTab("13800000002", "654321", 3);
        assertEquals("李四的店铺号", text(me, R.id.nicheng));
        assertEquals(View.GONE, visibility(me, R.id.shengdai));
        assertEquals(View.GONE, visibility(me, R.id.lin_daili));
        assertEquals(View.VISIBLE, visibility(me, R.id.order2_txt));
        assertEquals(View.GONE, visibility(me, R.id.order1_txt));
    }

    @Test
    public void meTabShowsTheNetworkMessageAndLoadsWhenShownAgain() throws Exception {
        loginAs("13800000001", "123456", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        offline();
        click(main, R.id.main_tab_my);
        waitForToast("网络异常");
        online();
        click(main, R.id.main_tab_home);
        click(main, R.id.main_tab_my);
        View me = main.findViewById(R.id.nicheng).getRootView();
        waitFor(() -> text(me, R.id.id).length() > 0);
        assertEquals("ID:100001", text(me, R.id.id));
    }

    private PubWebActivity web(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubWebActivity.class).putExtra("adurl", url);
        return Robolectric.buildActivity(PubWebActivity.class, intent).setup().get();
    }

    private static String lastLoaded(PubWebActivity page) {
        X5WebView web = page.findViewById(R.id.webview1);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** A call from the page's script, which comes in on the JavaScript bridge's own thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        idle(50);
    }

    @Test
    public void webPageLoadsItsUrlAndAnswersThePagesCalls() throws Exception {
        loginAs("13800000001", "123456", 0);
        String token = UserInfoUtils.getAuth();
        PubWebActivity own = web(Constant.HOME_URL);
        assertEquals(Constant.HOME_URL, lastLoaded(own));
        fromPage(own::gotoLoginAction);
        assertEquals("javascript:loginSuccessAction({'token':'" + token + "'})", lastLoaded(own));

        PubWebActivity other = web("https://shop.example/mobile/index/index.html#/goodsDetail?goodsId=1");
        fromPage(other::gotoLoginAction);
        assertEquals("javascript:loginSuccessAction({'token':'null'})", lastLoaded(other));

        other.gotoShoppingCarAction();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        other.navigationBackAction();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        other.onWindowFocusChanged(true);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) other.findViewById(R.id.lin_web).getLayoutParams();
        assertEquals(DisplayUtil.getStatusBarHeight(other), lp.topMargin);
        assertNotNull(other.findViewById(R.id.webview1));
    }

    @Test
    public void webPageHandsNoTokenWhenLoggedOut() {
        PubWebActivity own = web(Constant.HOME_URL);
        own.gotoLoginAction();
        assertEquals("javascript:loginSuccessAction({'token':'null'})", lastLoaded(own));
    }
}
