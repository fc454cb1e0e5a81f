/*
 * Signs a user in with phone number and password in two server steps. The first login tap checks
 * the fields and posts them to the user-list endpoint. A 200 reply sets flag_2, then either logs
 * in at once (empty list) or fills UserListPhoneList and shows a bottom popup of accounts. Picking
 * a row and tapping zhanghao_select copies SelectuserId into userId, and the next login tap, now
 * with flag_2 set, posts to the login endpoint with that userId. A successful login caches the
 * login flags and token, opens MainActivity and closes this screen.
 */
package com.rentaza.app.ui.myaccount;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.entity.IsLoginEntity;
import com.rentaza.app.ui.entity.UserListPhoneEntity;
import com.rentaza.app.ui.entity.UserListPhoneInnerEntity;
import com.rentaza.app.ui.holder.PopListViewAdapter;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.MySharedCache;
import com.rentaza.app.utils.SharedCache;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.utils.XViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyAcoutLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView freeRegister_2;
    private TextView zhanghao_select;
    private TextView codeBtn_2;
    private TextView phone_name_2;
    private TextView login_btn_2;
    private EditText phoenCode_2;
    private CheckBox chekboxPwd_2;
    private TextView forget_pwd_2;
    private ListView popListView;
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams params;
    /**
     * True from popup() until dismiss(). It stops the popup from being shown twice and tells
     * dismiss() and onBackPressed() whether there is anything to close.
     */
    private boolean mIsShowing = false;
    /**
     * Set by the first 200 reply from the user-list request and never cleared here, so every later
     * login tap skips the list and logs in directly.
     */
    private boolean flag_2 = false;
    private ImageView guanBi;
    private LinearLayout layout_main;
    /**
     * Account id sent with the login request. It stays 0 (sent as "0") unless a row is confirmed
     * in the popup.
     */
    private int userId;
    /**
     * Id of the last tapped popup row. It is copied into userId only when zhanghao_select is
     * tapped, so tapping a row alone changes nothing that is sent.
     */
    private int SelectuserId;
    private PopListViewAdapter popListViewAdapter;
    private List<UserListPhoneInnerEntity> UserListPhoneList;
    /**
     * Checkbox of the previously tapped row, unchecked on the next tap so that at most one row
     * shows as chosen.
     */
    private CheckBox linCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_login);

        initView();

    }

    private void initView() {

        guanBi = (ImageView) findViewById(R.id.guanbi);
        // The window's own attributes object is kept so popup() and dismiss() can change its alpha
        // and apply it again.
        params = getWindow().getAttributes();
        freeRegister_2 = (TextView) findViewById(R.id.free_register_2);
        codeBtn_2 = (TextView) findViewById(R.id.code_btn_2);
        phone_name_2 = (TextView) findViewById(R.id.phone_name_2);
        login_btn_2 = (TextView) findViewById(R.id.login_btn_2);
        chekboxPwd_2 = (CheckBox) findViewById(R.id.chekbox_pwd_2);
        phoenCode_2 = (EditText) findViewById(R.id.phoen_code_2);
        forget_pwd_2 = (TextView) findViewById(R.id.forget_pwd_2);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);

        guanBi.setOnClickListener(this);
        forget_pwd_2.setOnClickListener(this);
        codeBtn_2.setOnClickListener(this);
        login_btn_2.setOnClickListener(this);
        freeRegister_2.setOnClickListener(this);
        chekboxPwd_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置为明文显示
                    phoenCode_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //设置为密文显示
                    phoenCode_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    public void popup() {
        // The window is built on the first call, after getUserList_2 has filled UserListPhoneList,
        // which is handed to the adapter. Later calls reuse the same window.
        if (popupWindow == null) {
            initPopup();
        }
        if (!mIsShowing) {
            // The activity window is dimmed to 0.3 alpha behind the popup; dismiss() sets it back
            // to 1.
            params.alpha = 0.3f;//设置半透明效果
            getWindow().setAttributes(params);
            // showAtLocation is posted to layout_main's queue instead of being called directly, so
            // it runs after the current UI-thread work. mIsShowing is set before it actually runs.
            layout_main.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(layout_main, Gravity.BOTTOM, 0, 0);//弹出窗口
                }
            });
            mIsShowing = true;
        }
    }

    private void initPopup() {
        View pop = View.inflate(this, R.layout.popu, null);
        popListView = (ListView) pop.findViewById(R.id.listview_pop);
        zhanghao_select = (TextView) pop.findViewById(R.id.zhanghao_select);

        popListViewAdapter = new PopListViewAdapter(MyAcoutLoginActivity.this, UserListPhoneList);
        popListView.setAdapter(popListViewAdapter);
        //添加listview的item点击监听
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取listview中的布局文件，为后续控件操作做准备
                LinearLayout ll = (LinearLayout) view;
                // 找到并显示checkbox
                CheckBox check_hedui = (CheckBox) ll.findViewById(R.id.check_hedui);

                // Example: tapping row A then row B unchecks A's box, then flips B's box to
                // checked. Tapping the same row twice unchecks it here and checks it again below,
                // so it stays chosen.
                if (linCheckBox != null) {
                    linCheckBox.setChecked(false);
                }

                if (check_hedui.isChecked()) {
                    check_hedui.setChecked(false);
                } else {
                    check_hedui.setChecked(true);
                }
                linCheckBox = check_hedui;
                // The id is read from the list by position whether the tap just checked or
                // unchecked the box.
                SelectuserId = UserListPhoneList.get(position).getUserId();
                // 刷新listview
                popListViewAdapter.notifyDataSetChanged();
            }
        });

        // Full width and as tall as its content; popup() places it at the bottom of layout_main.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // With touchable, outside-touchable and focusable set, a tap outside the popup dismisses
        // it, and that dismissal reaches the listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));  //要为popupWindow设置一个背景才有效
        popupWindow.update();

        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Reset because the window was just created and is not shown yet.
        mIsShowing = false;
        // An outside tap closes the window without going through dismiss(), so this listener calls
        // it to restore the window alpha and clear mIsShowing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // Confirm action. Only here does the chosen row's id become the userId that loginbyphone_2
        // sends; the login itself waits for the next tap on the login button.
        zhanghao_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = SelectuserId;
                dismiss();
            }
        });
    }

    public void dismiss() {
        // Does nothing unless the popup exists and is marked as shown, so calling it when nothing
        // is shown changes nothing.
        if (popupWindow != null && mIsShowing) {
            popupWindow.dismiss();
            mIsShowing = false;
            params.alpha = 1f;//恢复不透明
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the screen. If the popup is up, it is closed first so the window
        // alpha is restored.
        if (mIsShowing) {
            dismiss();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.guanbi:
                finish();
                break;

            // Both fields must be filled first. Until a list reply returns 200, the tap fetches
            // the account list; after that, it logs in with the current userId.
            case R.id.login_btn_2:
                if (checkBeforeLogin1_2()) {
                    if (flag_2) {
                        loginbyphone_2();
                    } else {
                        getUserList_2();
                    }

                }
                break;


            case R.id.forget_pwd_2:
                IntentUtil.redirectToNextActivity(this, MyFindPwdActivity.class);
                break;

            case R.id.free_register_2:
                IntentUtil.redirectToNextActivity(this, MyRegisterActivity.class);
                break;

            // This button closes the screen, the same as guanbi.
            case R.id.code_btn_2:
                finish();
                break;
        }
    }

    /**
     * Asks the server which accounts match the phone and password. The reply is parsed as
     * ResultData wrapping UserListPhoneEntity. A failed request does nothing and leaves flag_2
     * unset.
     */
    private void getUserList_2() {
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name_2.getText().toString().trim());
        httpRequestParams.put("loginPwd", phoenCode_2.getText().toString().trim());//密码

        HttpUtils.post(this, "https://dev.shop.example/weapp/login/getUserList", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<UserListPhoneEntity>>() {
                }.getType();
                ResultData<UserListPhoneEntity> resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    flag_2 = true;
                    // Example: status 200 with an empty or missing list logs in straight away with
                    // userId 0. A list of two accounts is stored and shown in the popup for the
                    // user to choose from.
                    if (resultData.getData().getUserList() == null || resultData.getData().getUserList().size() == 0) {
                        loginbyphone_2();
                    } else {
                        UserListPhoneList = resultData.getData().getUserList();
                        popup();
                    }
                } else {
                    // Any other status shows the server's message and leaves flag_2 false, so the
                    // next tap fetches the list again.
                    XToastUtils.show(MyAcoutLoginActivity.this, resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {

            }
        });
    }

    /**
     * Posts the login with the phone, password and chosen userId, plus an empty deviceId and a
     * loginSrc of "3". The login button stays unclickable until either callback runs, which blocks
     * a second request while one is pending.
     */
    public void loginbyphone_2() {
        login_btn_2.setClickable(false);
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name_2.getText().toString().trim());
        httpRequestParams.put("loginPwd", phoenCode_2.getText().toString().trim());//密码
        httpRequestParams.put("userId", "" + userId);
        httpRequestParams.put("deviceId", "");
        httpRequestParams.put("loginSrc", "3");

        HttpUtils.post(this, "https://dev.shop.example/weapp/login/login", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<IsLoginEntity>>() {
                }.getType();
                ResultData<IsLoginEntity> resultData = gson.fromJson(result, type);

                if (resultData.getStatus() == 200) {
                    // On status 200, the login flag, home-display flag, login state and token are
                    // all cached before MainActivity is opened.
                    MySharedCache.put(MainActivity.LOGIN_FLAG, true);
                    SharedCache.put(MainActivity.DISPLAY_ZHUYE, true);
                    UserInfoUtils.cacheLogin(true);   //登录成功
                    UserInfoUtils.cacheAuth(resultData.getData().getTokenId());   //登录成功缓存TOKE
                    IntentUtil.redirectToNextActivity(MyAcoutLoginActivity.this, MainActivity.class);
                    finish();
                } else {
                    // Any other status records a logged-out state. The server's message is shown
                    // in both cases below.
                    UserInfoUtils.cacheLogin(false);    //登录失败
                }
                XToastUtils.show(MyAcoutLoginActivity.this, resultData.getMessage());
                login_btn_2.setClickable(true);
            }

            @Override
            public void onFailed(String failedMsg) {
                login_btn_2.setClickable(true);
            }
        });
    }


    /**
     * Checks the phone first, then the password, stopping at the first trimmed field that
     * StringUtil.isEmpty rejects and showing a toast for it. Returns true only when both pass.
     */
    public boolean checkBeforeLogin1_2() {
        if (StringUtil.isEmpty(phone_name_2.getText().toString().trim())) {
            XToastUtils.show(MyAcoutLoginActivity.this, getResources().getString(R.string.string_phone));
            return false;
        }
        if (StringUtil.isEmpty(phoenCode_2.getText().toString().trim())) {
            XToastUtils.show(MyAcoutLoginActivity.this, "密码不能为空");
            return false;
        }

        return true;
    }

    //实现触摸时让软键盘失去焦点的功能
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed. When a view has focus, this hides the
        // keyboard and returns that call's result instead of calling super.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN is checked before views receive it. The keyboard closes when
        // XViewUtil.isShouldHideKeyboard accepts the focused view and touch, and the event is
        // always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {

                XViewUtil.closeSoftInput(MyAcoutLoginActivity.this);

            }
        }
        return super.dispatchTouchEvent(ev);
    }


}
