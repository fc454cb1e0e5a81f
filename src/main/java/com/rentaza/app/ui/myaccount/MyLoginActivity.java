/*
 * Runs a login screen with two forms in one layout: phone plus SMS code, and phone plus password,
 * swapped by toggling the visibility of their containers. On the code path the user requests a
 * code, which starts a 60 second countdown. Pressing login verifies the code, then looks up the
 * accounts tied to the phone. On the password path the same account lookup runs first. If the
 * lookup returns several accounts, a bottom popup lets the user pick one, whose id is sent with
 * the login request. A successful login caches the login flags and token, opens MainActivity and
 * finishes this screen.
 */
package com.rentaza.app.ui.myaccount;

import android.content.Context;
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
import com.rentaza.app.listener.CountDownTimerListener;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.entity.IsLoginEntity;
import com.rentaza.app.ui.entity.UserListPhoneEntity;
import com.rentaza.app.ui.entity.UserListPhoneInnerEntity;
import com.rentaza.app.ui.holder.PopListViewAdapter;
import com.rentaza.app.utils.CountDownTimerUtil;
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

/**
 * @类文件 MyLoginActivity.java 登录
 */
public class MyLoginActivity extends AppCompatActivity implements View.OnClickListener {

    // 关闭登录页面
    private ImageView guanBi;
    // 免费注册
    private TextView freeRegister;
    /**
     * Container of the password form; user_btn shows it and hides login.
     */
    private LinearLayout login_connt;
    /**
     * Container of the SMS code form; code_btn_2 shows it and hides login_connt.
     */
    private LinearLayout login;
    // 获取验证码
    private TextView phone_code_btn;
    // 手机号登陆
    private TextView login_btn;
    /**
     * Switches from the code form to the password form.
     */
    private TextView user_btn;
    /**
     * SMS code entered by the user, trimmed before it is sent.
     */
    private EditText phone_code;
    /**
     * Phone number for the code form. The send-code and login requests and the account lookup all
     * read it.
     */
    private EditText phone_name;
    /**
     * Window attributes captured once in initView. popup() lowers alpha to 0.3 and dismiss() sets
     * it back to 1 on this same object, then reapplies it to the window.
     */
    private WindowManager.LayoutParams params;

    /**
     * True once the server accepts a send-code request, so the next login press runs checkCode
     * first. getUserList sets it back to false, so later presses go straight to loginbyphone.
     */
    private boolean flag = false;
    /**
     * Built anew on every send-code request. It is started only after a 200 response and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Anchor view for the account popup. popup() also posts the show call to it.
     */
    private LinearLayout layout_main;
    private PopupWindow popupWindow;
    private ListView popListView;
    private PopListViewAdapter popListViewAdapter;
    /**
     * Confirm button inside the popup. It copies the selected account into userId and starts the
     * login that matches LoginType.
     */
    private TextView zhanghao_select;
    /**
     * The check box that was toggled last in the popup list. It is unchecked before another row is
     * toggled, which keeps the selection to one row.
     */
    private CheckBox linCheckBox;
    /**
     * Account id sent by both login requests. It stays 0 until the popup confirm button copies
     * SelectuserId into it, so a login without a popup sends "0".
     */
    private int userId;
    /**
     * Accounts from the most recent lookup, shared by both login paths. The popup adapter and the
     * item click handler read it.
     */
    private List<UserListPhoneInnerEntity> UserListPhoneList;
    /**
     * Tracks whether the popup is shown, so popup() does not dim or show it twice and dismiss()
     * acts only once it is up.
     */
    private boolean mIsShowing = false;
    // 注册
    private TextView freeRegister_2;
    // 登录
    private TextView login_btn_2;
    // 显示密码
    private CheckBox chekboxPwd_2;
    /**
     * Password input of the password form. Its text is trimmed before validation and before it is
     * sent.
     */
    private EditText phoenCode_2;
    /**
     * 0 for code login, 1 for password login. Each login button sets it, so the popup confirm
     * button calls the matching login method.
     */
    private int LoginType = 0;
    /**
     * Id of the account row tapped last in the popup. It is copied into userId only when the user
     * confirms.
     */
    private int SelectuserId;
    /**
     * False until a password-path account lookup returns 200. After that, login_btn_2 calls
     * loginbyphone_2 directly and skips the lookup.
     */
    private boolean flag_2 = false;
    private TextView forget_pwd_2;
    /**
     * Phone number for the password form. It is sent with both the lookup and the login request.
     */
    private TextView phone_name_2;
    /**
     * Switches back from the password form to the code form.
     */
    private TextView codeBtn_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views by id.
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        login = (LinearLayout) findViewById(R.id.login);
        login_connt = (LinearLayout) findViewById(R.id.login_connt);
        // The attributes object is kept and changed in place later, so the dimming in popup() and
        // dismiss() works on what getWindow() returns here.
        params = getWindow().getAttributes();
        user_btn = (TextView) findViewById(R.id.user_btn);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        phone_code = (EditText) findViewById(R.id.phone_code);
        phone_name = (EditText) findViewById(R.id.phone_name);
        login_btn = (TextView) findViewById(R.id.login_btn);
        phone_code_btn = (TextView) findViewById(R.id.phone_code_btn);
        guanBi = (ImageView) findViewById(R.id.guanbi);
        freeRegister = (TextView) findViewById(R.id.free_register);
        freeRegister_2 = (TextView) findViewById(R.id.free_register_2);

        codeBtn_2 = (TextView) findViewById(R.id.code_btn_2);
        phone_name_2 = (TextView) findViewById(R.id.phone_name_2);
        login_btn_2 = (TextView) findViewById(R.id.login_btn_2);
        chekboxPwd_2 = (CheckBox) findViewById(R.id.chekbox_pwd_2);
        phoenCode_2 = (EditText) findViewById(R.id.phoen_code_2);
        forget_pwd_2 = (TextView) findViewById(R.id.forget_pwd_2);

        // Each of these views is handled by the switch on its id in onClick.
        guanBi.setOnClickListener(this);
        freeRegister.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        phone_code_btn.setOnClickListener(this);
        user_btn.setOnClickListener(this);
        forget_pwd_2.setOnClickListener(this);
        codeBtn_2.setOnClickListener(this);
        login_btn_2.setOnClickListener(this);
        freeRegister_2.setOnClickListener(this);

        // The password variation takes effect only together with TYPE_CLASS_TEXT, so both flags
        // are set in each branch. Checked shows the password, unchecked masks it again.
        chekboxPwd_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    phoenCode_2
                            .setInputType(
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                            | InputType.TYPE_CLASS_TEXT);
                } else {
                    phoenCode_2
                            .setInputType(
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                                            | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }


    /**
     * 多账号弹出框
     **/

    public void popup() {

        // The popup is built on the first call only, using whatever list the lookup stored just
        // before.
        if (popupWindow == null) {
            initPopup();
        } else {
            // A later lookup may have found other accounts, so the list shows the current ones.
            popListViewAdapter = new PopListViewAdapter(MyLoginActivity.this, UserListPhoneList);
            popListView.setAdapter(popListViewAdapter);
        }
        // For example, two lookups in a row without a dismiss leave mIsShowing true, so the second
        // call refreshes the list but does not dim again or show a second time.
        if (!mIsShowing) {
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            // The show call is queued on the anchor view, so it runs only after the anchor is
            // attached and laid out. popup() is reached from network callbacks, which could come
            // early.
            layout_main.post(new Runnable() {
                @Override
                public void run() {
                    // Gravity.NO_GRAVITY is passed as the x offset, which is 0, so the popup sits
                    // at the bottom edge starting from the left.
                    popupWindow.showAtLocation(layout_main, Gravity.BOTTOM, Gravity.NO_GRAVITY, 0);
                }
            });
            // Set when the show is posted, not when it runs, so a second call before the Runnable
            // runs does not post another show.
            this.mIsShowing = true;
        }
    }

    /**
     * 多账号数据弹出框
     **/
    private void initPopup() {
        // Inflated without a parent, because the PopupWindow created below becomes its container.
        View pop = View.inflate(this, R.layout.popu, null);
        popListView = (ListView) pop.findViewById(R.id.listview_pop);
        zhanghao_select = (TextView) pop.findViewById(R.id.zhanghao_select);
        // The adapter gets the list as it is on this call. initPopup runs only while popupWindow
        // is null, so the popup is built once; popup() gives it a new adapter on later calls.
        popListViewAdapter = new PopListViewAdapter(MyLoginActivity.this, UserListPhoneList);
        popListView.setAdapter(popListViewAdapter);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: tapping row A checks it and records its id. Tapping row B then unchecks
                // A, checks B and records B's id. Tapping A twice in a row first unchecks A
                // through linCheckBox, then the toggle checks it again, so A stays selected.
                LinearLayout linearLayout = (LinearLayout) view;
                CheckBox check_hedui = (CheckBox) linearLayout
                        .findViewById(R.id.check_hedui);
                if (linCheckBox != null)
                    linCheckBox.setChecked(false);
                if (check_hedui.isChecked()) {
                    check_hedui.setChecked(false);
                } else {
                    check_hedui.setChecked(true);
                }
                linCheckBox = check_hedui;
                SelectuserId = UserListPhoneList.get(position).getUserId();
                // Asks the adapter to rebind its rows after the check state changes.
                popListViewAdapter.notifyDataSetChanged();
            }
        });
        // The popup fills the width and wraps its content in height. With touchable,
        // outside-touchable and focusable set, a tap outside the popup or the back key can close
        // it.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //点击空白区域，隐藏PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.update();
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // A freshly built popup is not shown yet. popup() sets the flag once it posts the show.
        this.mIsShowing = false;
        // However the popup closes, including by an outside tap, dismiss() runs so the window
        // alpha goes back to 1 and mIsShowing is cleared.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        zhanghao_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The login below reads userId when it builds its request, so the selection must
                // be copied in first.
                userId = SelectuserId;
                if (LoginType == 1) {
                    //密码登陆多账号
                    loginbyphone_2();
                } else {
                    //手机号登陆多账号
                    loginbyphone();
                }
                // The login request is asynchronous, so the popup closes at once while the request
                // is still running.
                dismiss();
            }
        });
    }

    /**
     * Does nothing if the popup was never built or is not showing. Only when it acts does it
     * restore the window alpha.
     */
    public void dismiss() {
        if (this.popupWindow != null && this.mIsShowing) {
            this.popupWindow.dismiss();
            this.mIsShowing = false;
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void onBackPressed() {
        // The popup closes first so the window alpha is restored. finish runs in either case, so
        // back also leaves the screen.
        if (this.mIsShowing) {
            dismiss();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initView by view id. Ids that are not listed do
        // nothing.
        switch (v.getId()) {
            case R.id.guanbi:
                // 关闭登录界面
                finish();
                break;
            case R.id.free_register:// 免费注册界面
                IntentUtil.redirectToNextActivity(this, MyRegisterActivity.class);
                break;
            case R.id.free_register_2:// 免费注册界面
                IntentUtil.redirectToNextActivity(this, MyRegisterActivity.class);
                break;
            case R.id.phone_code_btn:// 点击发送验证码
                // A code is requested only when the phone field is non-empty after trimming.
                if (checkBeforeLoginCode()) {
                    getPhonecodeLogin();
                }
                break;
            case R.id.login_btn:
                //判断是否使用验证码登录账号
                LoginType = 0;
                if (checkBeforeLogin()) {// 登录
                    // Example: the user requests a code, so flag becomes true, and presses login,
                    // which goes to checkCode and then getUserList, where flag drops to false. If
                    // the user closes the popup and presses login again, loginbyphone runs at once
                    // with userId still 0.
                    if (flag) {
                        checkCode();
                    } else {
                        loginbyphone();
                    }

                }
                break;
            case R.id.user_btn:
                // 切换到账号密码登录
                login_connt.setVisibility(View.VISIBLE);
                login.setVisibility(View.GONE);
                break;
            case R.id.code_btn_2:
                // 切换到验证码登录
                login.setVisibility(View.VISIBLE);
                login_connt.setVisibility(View.GONE);
                break;
            case R.id.login_btn_2:
                //密码登录
                LoginType = 1;
                if (checkBeforeLogin1_2()) {
                    // The password must be at least six characters, counted on the trimmed text
                    // that is sent.
                    if (phoenCode_2.getText().toString().trim().length() >= 6) {
                        if (!flag_2) {
                            getUserList_2();
                        } else {
                            loginbyphone_2();
                        }
                    } else {
                        XToastUtils.show(MyLoginActivity.this, "密码不能少于六位");
                    }
                }
                break;

            case R.id.forget_pwd_2:
                // 忘记密码页面
                IntentUtil.redirectToNextActivity(this, MyFindPwdActivity.class);
                break;

        }
    }

    /**
     * 密码登陆校验账号
     **/
    private void getUserList_2() {
        // Sends the phone and password to the account lookup. A 200 response sets flag_2. A null
        // or empty account list logs in at once with the current userId. Otherwise the list is
        // stored and the popup is shown. Any other status shows the server message and leaves
        // flag_2 false.
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name_2.getText().toString().trim());
        httpRequestParams.put("loginPwd", phoenCode_2.getText().toString().trim());
        HttpUtils.post(this, "https://dev.shop.example/weapp/login/getUserList",
                httpRequestParams, new HttpResponseCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData<UserListPhoneEntity>>() {
                        }.getType();
                        ResultData<UserListPhoneEntity> resultData = gson.fromJson(result, type);
                        if (resultData.getStatus() == 200) {
                            flag_2 = true;
                            if (resultData.getData().getUserList() == null || resultData.getData().getUserList().size() == 0) {
                                loginbyphone_2();
                            } else {
                                //有多账号记录进入弹出框

                                UserListPhoneList = resultData.getData().getUserList();
                                popup();
                            }
                        } else {
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                        }


                    }

                    @Override
                    public void onFailed(String failedMsg) {

                    }
                });
    }

    /**
     * 密码登陆
     **/
    public void loginbyphone_2() {
        // Sends the phone, the password, userId as a decimal string, an empty deviceId and a
        // loginSrc of "3".
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name_2.getText().toString().trim());
        httpRequestParams.put("loginPwd", phoenCode_2.getText().toString().trim());
        // For example, userId 0 is sent as "0", and a selected account 1024 as "1024".
        httpRequestParams.put("userId", userId + "");
        httpRequestParams.put("deviceId", "");
        httpRequestParams.put("loginSrc", "3");

        HttpUtils.post(this, "https://dev.shop.example/weapp/login/login",
                httpRequestParams, new HttpResponseCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData<IsLoginEntity>>() {
                        }.getType();
                        ResultData<IsLoginEntity> resultData = gson.fromJson(result, type);
                        // Only status 200 counts as logged in. The global login flags and the
                        // token from the response are cached before MainActivity opens and this
                        // screen finishes.
                        if (resultData.getStatus() == 200) {
                            MySharedCache.put(MainActivity.LOGIN_FLAG, true);
                            SharedCache.put(MainActivity.DISPLAY_ZHUYE, true);
                            UserInfoUtils.cacheLogin(true);
                            UserInfoUtils.cacheAuth(resultData.getData().getTokenId());
                            IntentUtil.redirectToNextActivity(MyLoginActivity.this,
                                    MainActivity.class);
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                            finish();
                        } else {
                            // Any other status stores a logged-out state and shows the server
                            // message.
                            UserInfoUtils.cacheLogin(false);
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                        }
                        // Runs after both outcomes, so the password login button is clickable
                        // again.
                        login_btn_2.setClickable(true);
                    }

                    @Override
                    public void onFailed(String failedMsg) {
                        login_btn_2.setClickable(true);
                    }
                });

    }

    /**
     * 验证是否输入号码密码均满足登陆条件
     */
    public boolean checkBeforeLogin1_2() {

        // Checks only for non-empty input after trimming. For example, "   " trims to "" and is
        // rejected. The six-character minimum for passwords is checked in onClick.
        if (StringUtil.isEmpty(phone_name_2.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        }
        if (StringUtil.isEmpty(phoenCode_2.getText().toString().trim())) {
            XToastUtils.show(this, "密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 手机验证码登陆
     ***/
    public void loginbyphone() {
        // Builds the same request as loginbyphone_2, but sends the SMS code as mobileCode in place
        // of a password and posts to the phone-code login endpoint.
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        httpRequestParams.put("mobileCode", phone_code.getText().toString().trim());
        httpRequestParams.put("userId", userId + "");

        httpRequestParams.put("deviceId", "");
        httpRequestParams.put("loginSrc", "3");
        HttpUtils.post(this, "https://dev.shop.example/weapp/login/loginByPhone",
                httpRequestParams, new HttpResponseCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData<IsLoginEntity>>() {
                        }.getType();
                        ResultData<IsLoginEntity> resultData = gson.fromJson(result, type);
                        // On 200 it caches the same flags and token as the password path, opens
                        // MainActivity and finishes. Any other status shows the message and stores
                        // a logged-out state.
                        if (resultData.getStatus() == 200) {
                            MySharedCache.put(MainActivity.LOGIN_FLAG, true);
                            SharedCache.put(MainActivity.DISPLAY_ZHUYE, true);
                            UserInfoUtils.cacheAuth(resultData.getData().getTokenId());
                            UserInfoUtils.cacheLogin(true);
                            IntentUtil.redirectToNextActivity(MyLoginActivity.this,
                                    MainActivity.class);
                            finish();
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());

                        } else {
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                            UserInfoUtils.cacheLogin(false);
                        }
                        // Re-enables the code login button that checkCode disabled.
                        login_btn.setClickable(true);
                    }

                    @Override
                    public void onFailed(String failedMsg) {

                    }
                });

    }

    /**
     * 手机号获取短信验证码
     */
    public void getPhonecodeLogin() {

        // The button is disabled before the request. It becomes clickable again on a non-200
        // response, a failed request or when the countdown finishes.
        phone_code_btn.setClickable(false);
        // The countdown is 60000 ms long with a tick every 1000 ms. It is built here, but it
        // starts only after the server accepts the request.
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, new CountDownTimerListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder. For example, 59400 ms left shows "59s" and
                // 999 ms shows "0s".
                long secondPast = millisUntilFinished / 1000;// 剩余时间，转化为秒
                phone_code_btn.setText(secondPast + "s");
            }

            @Override
            public void onFinish() {
                phone_code_btn.setTextColor(getResources().getColor(R.color.color_33333));
                phone_code_btn.setClickable(true);
                phone_code_btn.setText("获取验证码");
            }
        });
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        HttpUtils.post(this, "https://dev.shop.example/weapp/login/getPhonecodeLogin",
                httpRequestParams, new HttpResponseCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData>() {
                        }.getType();
                        ResultData resultData = gson.fromJson(result, type);
                        // On 200, flag routes the next login press through checkCode. The button
                        // turns grey and shows "60s" before the first tick replaces that text.
                        if (resultData.getStatus() == 200) {
                            flag = true;
                            phone_code_btn.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                            phone_code_btn.setText("60s");
                            countDownTimerUtil.start();
                        } else {
                            // Any other status starts no countdown, so the button becomes
                            // clickable at once and the server message is shown.
                            phone_code_btn.setClickable(true);
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String failedMsg) {
                        phone_code_btn.setClickable(true);
                        XToastUtils.show(MyLoginActivity.this, failedMsg);
                    }
                });

    }

    /**
     * 校验验证码
     **/
    private void checkCode() {
        // This blocks repeat taps while the code is being verified. Any server response or a failed
        // request makes the button clickable again.
        login_btn.setClickable(false);
        // Only the code is sent here. The phone number goes out later in the account lookup and
        // the login request.
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("mobileCode", phone_code.getText().toString().trim());
        HttpUtils.post(this, "https://dev.shop.example/weapp/login/checkPhonecodeCode",
                httpRequestParams, new HttpResponseCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData>() {
                        }.getType();
                        ResultData resultData = gson.fromJson(result, type);
                        if (resultData.getStatus() == 200) {
                            // Only a verified code moves on to the account lookup. The button
                            // below becomes clickable again while that lookup is still running.
                            getUserList();
                        } else {
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                        }
                        login_btn.setClickable(true);
                    }

                    @Override
                    public void onFailed(String failedMsg) {
                        login_btn.setClickable(true);
                        XToastUtils.show(MyLoginActivity.this, failedMsg);
                    }
                });

    }

    /**
     * 验证码登陆校验账号
     **/
    private void getUserList() {
        // Looks up the accounts tied to the phone. A null or empty list logs in directly with
        // loginbyphone. Otherwise the list is stored and the popup is shown.
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        HttpUtils.post(this, "https://dev.shop.example/weapp/login/getUserListPhone",
                httpRequestParams, new HttpResponseCallBack() {

                    @Override
                    public void onSuccess(String result) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultData<UserListPhoneEntity>>() {
                        }.getType();
                        ResultData<UserListPhoneEntity> resultData = gson.fromJson(result, type);
                        if (resultData.getStatus() == 200) {
                            // Cleared on every 200 response, whether or not accounts came back.
                            // After this, a login press calls loginbyphone without verifying the
                            // code again.
                            flag = false;
                            if (resultData.getData().getUserList() == null || resultData.getData().getUserList().size() == 0) {
                                loginbyphone();
                            } else {
                                //有多账号记录进入弹出框
                                UserListPhoneList = resultData.getData().getUserList();
                                popup();
                            }

                        } else {
                            XToastUtils.show(MyLoginActivity.this, resultData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String failedMsg) {
                        XToastUtils.show(MyLoginActivity.this, failedMsg);
                    }
                });

    }

    /**
     * 验证是否输入号码和验证码
     */
    public boolean checkBeforeLogin() {

        // Both fields are checked after trimming, phone first, so only the first missing field is
        // reported.
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        }
        if (StringUtil.isEmpty(phone_code.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_code));
            return false;
        }
        return true;
    }

    /**
     * 验证是否输入号码
     */
    public boolean checkBeforeLoginCode() {

        // Used before requesting a code, which needs only the phone number.
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        }
        return true;
    }

    /**
     * 点击空白处 关闭键盘事件
     **/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only for touches that no view consumed. While a view has focus, it returns the
        // result of hiding the keyboard and skips the superclass handling.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击空白处 关闭键盘事件
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes at the start of a touch when
        // XViewUtil.isShouldHideKeyboard reports true for the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {
                XViewUtil.closeSoftInput(this);
            }
        }
        // Every event is still passed on, so the views under the touch receive it after the
        // keyboard check.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep this closed screen and its views alive.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        super.onDestroy();
    }
}
