/*
 * Hosts four tab pages (home, categories, shop, my center) in a pager and switches them from tab
 * clicks, from getFenLei and from onRestart. Each switch calls selected() to highlight the tab and
 * set the header bar, then calls setCurrentItem to show the page; both use the same 0–3 order as
 * xFragment and listTabs. getIsLogin() asks the server for the login status on every resume and on
 * tab taps, updating the cached login flag and the cart badge. The shop and my-center tabs open
 * only when that cached flag says the user is logged in.
 */
package com.rentaza.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.Constant;
import com.rentaza.app.R;
import com.rentaza.app.base.BaseActivity;
import com.rentaza.app.http.HttpRequestParams;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.entity.IsLoginEntity;
import com.rentaza.app.ui.fragment.EhomeFragment;
import com.rentaza.app.ui.fragment.FenLeiFragment;
import com.rentaza.app.ui.fragment.MyCenterFragment;
import com.rentaza.app.ui.fragment.ShopFragment;
import com.rentaza.app.ui.myaccount.MyLoginActivity;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.MySharedCache;
import com.rentaza.app.utils.SharedCache;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.view.XViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One-shot flags that onRestart reads. LOGINOUT_FLAG and LOGIN_FLAG are read through
     * MySharedCache, and DISPLAY_ZHUYE through SharedCache. Each flag is cleared after it is acted
     * on, so a jump happens once per setting.
     */
    public static final String LOGINOUT_FLAG = "LOGINOUT_FLAG";
    public static final String LOGIN_FLAG = "LOGINO_FLAG";
    public static final String DISPLAY_ZHUYE = "DIEPLAY_ZHUYE";

    protected XViewPager mainViewpager;
    protected FrameLayout mainTabHome;
    protected FrameLayout mainTabFenlei;
    protected FrameLayout mainTabShop;
    protected FrameLayout mainTabMy;
    /**
     * Index i of this list is the page shown for the tab at index i of listTabs and for case i in
     * selected(). Reordering one list without the others puts the wrong page under a tab.
     */
    private List<Fragment> xFragment = new ArrayList<>();
    private List<FrameLayout> listTabs = new ArrayList<>();
    private ImageView EhomeBarImage;
    private TextView EhomeBarTxt;
    /**
     * The cart badge. getIsLogin shows the server's cart count here or hides it.
     */
    private TextView cart_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.color_f2f2f2);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // This runs on every resume, so the login flag and badge are refreshed after returning from
       // any other screen, such as login.
       getIsLogin();
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initView() {

        cart_txt = (TextView) findViewById(R.id.cart_txt);
        mainViewpager = (XViewPager) findViewById(R.id.main_viewpager);
        mainTabHome = (FrameLayout) findViewById(R.id.main_tab_home);
        mainTabFenlei = (FrameLayout) findViewById(R.id.main_tab_fenlei);
        mainTabShop = (FrameLayout) findViewById(R.id.main_tab_shop);
        mainTabMy = (FrameLayout) findViewById(R.id.main_tab_my);

        EhomeBarTxt = (TextView) findViewById(R.id.ehome_bar_txt);
        EhomeBarImage = (ImageView) findViewById(R.id.ehome_bar_image);

        mainTabHome.setOnClickListener(this);
        mainTabFenlei.setOnClickListener(this);
        mainTabShop.setOnClickListener(this);
        mainTabMy.setOnClickListener(this);

        xFragment.add(new EhomeFragment());
        xFragment.add( new FenLeiFragment());
        xFragment.add( new ShopFragment());
        xFragment.add( new MyCenterFragment());

        listTabs.add(mainTabHome);
        listTabs.add(mainTabFenlei);
        listTabs.add(mainTabShop);
        listTabs.add(mainTabMy);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        mainViewpager.setScrollable(false);
        mainViewpager.setAdapter(adapter);
        mainViewpager.setOffscreenPageLimit(0);
        // Both calls are needed: selected() only changes the tab highlight and header, and
        // setCurrentItem only changes the page. Passing false switches the page without a scroll
        // animation.
        selected(0);
        mainViewpager.setCurrentItem(0, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back finishes the activity, and the event is still passed to super afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                selected(0);
                mainViewpager.setCurrentItem(0, false);
                getIsLogin();
                break;
            case R.id.main_tab_fenlei:
                selected(1);
                mainViewpager.setCurrentItem(1, false);
                getIsLogin();
                break;
            case R.id.main_tab_shop:
                // Tabs 2 and 3 are gated on the locally cached login flag. When that flag is
                // false, the login screen opens and both the current tab and the page stay as they
                // were.
                if (UserInfoUtils.isLogin()) {
                    selected(2);
                    mainViewpager.setCurrentItem(2, false);
                    getIsLogin();
                } else {
                    IntentUtil.redirectToNextActivity(this, MyLoginActivity.class);
                }
                break;
            case R.id.main_tab_my:
                if (UserInfoUtils.isLogin()) {
                    selected(3);
                    mainViewpager.setCurrentItem(3, false);
                    getIsLogin();
                } else {
                    IntentUtil.redirectToNextActivity(this, MyLoginActivity.class);
                }
                break;
        }
    }

    /**
     * Lets callers outside this class switch to the categories tab. Unlike a tab tap, it does not
     * call getIsLogin.
     */
    public void getFenLei(){
        selected(1);
        mainViewpager.setCurrentItem(1, false);
    }

    /**
     * Serves pages straight from xFragment, so getCount and the positions follow that list.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return xFragment.get(position);
        }

        @Override
        public int getCount() {
            return xFragment.size();
        }

    }

    /**
     * The checks run in this order, and a later match overrides an earlier tab choice. For
     * example, if LOGINOUT_FLAG and LOGIN_FLAG are both true, the page goes to tab 0 and then to
     * tab 3, and it ends on tab 3. DISPLAY_ZHUYE is only honoured while the user is logged in;
     * otherwise it stays set for a later restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (UserInfoUtils.isLogin()){
            if (SharedCache.get(DISPLAY_ZHUYE,false)){
                selected(3);
                mainViewpager.setCurrentItem(3, false);
                SharedCache.put(DISPLAY_ZHUYE,false);
            }
        }
        if (MySharedCache.get(LOGINOUT_FLAG,false)){
            MySharedCache.put(LOGINOUT_FLAG,false);
            MySharedCache.remove(LOGINOUT_FLAG);
            selected(0);
            mainViewpager.setCurrentItem(0, false);
        }
        if (MySharedCache.get(LOGIN_FLAG,false)){
            MySharedCache.put(LOGIN_FLAG,false);
            MySharedCache.remove(LOGIN_FLAG);
            selected(3);
            mainViewpager.setCurrentItem(3, false);
        }
    }

    private void defaultTab() {
        mainTabHome.setSelected(false);
        mainTabFenlei.setSelected(false);
        mainTabShop.setSelected(false);
        mainTabMy.setSelected(false);
    }

    /**
     * Clears all tabs first so that exactly one is highlighted. Only position 0 shows the header
     * image; every other value shows the header text. A position outside 0–3 highlights no tab but
     * still shows the text.
     */
    private void selected(int position) {
        defaultTab();
        switch (position) {
            case 0:
                mainTabHome.setSelected(true);
                break;
            case 1:
                mainTabFenlei.setSelected(true);
                break;
            case 2:
                mainTabShop.setSelected(true);
                break;
            case 3:
                mainTabMy.setSelected(true);
                break;
        }
        if (position == 0) {
            EhomeBarImage.setVisibility(View.VISIBLE);
            EhomeBarTxt.setVisibility(View.INVISIBLE);
        } else {
            EhomeBarImage.setVisibility(View.INVISIBLE);
            EhomeBarTxt.setVisibility(View.VISIBLE);
        }
    }
    //检查登录状态并刷新购物车数量
    public void getIsLogin() {
        // The request has no parameters of its own. Any session the server uses comes from the
        // HttpUtils post and is not set here.
        HttpRequestParams httpRequestParams = new HttpRequestParams(Constant.QUERYUSERLOGINSTATUS);
        HttpUtils.post(this, httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<IsLoginEntity>>() {}.getType();
                ResultData<IsLoginEntity> resultData = gson.fromJson(result, type);
                // Only status 200 updates the cache and badge. For example, a count_carts of 3
                // shows "3", while 0 hides the badge with GONE so it takes no space. Any other
                // status only shows the server's message.
                if (resultData.getStatus() == 200){
                    UserInfoUtils.cacheLogin(resultData.getData().isLogin_status());
                    if (resultData.getData().getCount_carts() >0){
                        cart_txt.setText(resultData.getData().getCount_carts() + "");
                        cart_txt.setVisibility(View.VISIBLE);
                    }else {
                        cart_txt.setVisibility(View.GONE);
                    }
                }else {
                    XToastUtils.show(getApplicationContext(), resultData.getMessage());
                }
            }

            // A failed request leaves the cached login flag and the badge unchanged.
            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }

}
