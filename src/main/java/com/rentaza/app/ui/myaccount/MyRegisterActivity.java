/*
 * Registers a new account by phone: the user requests an SMS code, then submits the phone number,
 * the code, an inviter ID and a password typed twice. The code button posts the phone number, and
 * a 200 reply starts a 60-second countdown that keeps the button disabled. The register button
 * checks the fields, the agreement checkbox and the password pair, then posts everything. A 200
 * reply stores the login flags and token, opens MainActivity and finishes this screen, while
 * touches outside the focused field close the soft keyboard.
 */
package com.rentaza.app.ui.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.listener.CountDownTimerListener;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.entity.IsLoginEntity;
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

public class MyRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView guanBi;
    private EditText yaoqingren, phone_name, phone_code, phone_pwd, phone_pwd2;
    private TextView txt_xieyi, send_code;
    private TextView register_btn;
    private CheckBox chekbox_pwd;
    /**
     * Stays null until the first code request, and each getPhonecode call builds a new timer, so
     * only the latest one is held and cancelled in onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        guanBi = findViewById(R.id.guanbi);
        yaoqingren = findViewById(R.id.yaoqingren);
        phone_name = findViewById(R.id.phone_name);
        phone_code = findViewById(R.id.phone_code);
        send_code = findViewById(R.id.send_code);
        phone_pwd = findViewById(R.id.phone_pwd);
        phone_pwd2 = findViewById(R.id.phone_pwd2);
        txt_xieyi = findViewById(R.id.txt_xieyi);
        chekbox_pwd = findViewById(R.id.chekbox_pwd);
        register_btn = findViewById(R.id.register_btn);

        guanBi.setOnClickListener(this);
        send_code.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        txt_xieyi.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi:
                finish();
                break;
            case R.id.send_code:
                // Only the phone number must be filled in to request a code; if it is empty, a
                // toast is shown and nothing is sent.
                if (checkBeforeLoginCode()) {
                    getPhonecode();
                }
                break;
            case R.id.register_btn:
                // checkBeforeLogin runs first, so its toasts for empty fields appear even when the
                // box is unticked; with every field filled but the box unticked, the click does
                // nothing and shows no message.
                if (checkBeforeLogin() && chekbox_pwd.isChecked()) {
                    // Both entries are trimmed before comparing, so "abc123 " and "abc123" count
                    // as equal; a mismatch shows a toast and sends nothing.
                    if (phone_pwd.getText().toString().trim().equals(phone_pwd2.getText().toString().trim())) {
                        // Length is counted on the trimmed text, the value that is sent.
                        if (phone_pwd.getText().toString().trim().length() < 6 || phone_pwd2.getText().toString().trim().length() < 6) {
                            XToastUtils.show(this, "密码不能少于六位");
                        } else {
                            Registerbyphone();
                        }
                    } else {
                        XToastUtils.show(getApplicationContext(), "密码错误");
                    }
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The register button stays disabled until one of the callbacks runs, so repeated taps cannot
     * send a second registration; loginSrc is always "3", and the remark and device ID are sent
     * empty.
     */
    public void Registerbyphone() {
        register_btn.setClickable(false);
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        httpRequestParams.put("loginPwd", phone_pwd.getText().toString().trim());
        httpRequestParams.put("invitedId", yaoqingren.getText().toString().trim());
        httpRequestParams.put("mobileCode", phone_code.getText().toString().trim());
        httpRequestParams.put("loginSrc", "3");
        httpRequestParams.put("loginRemark", "");
        httpRequestParams.put("deviceId", "");
        HttpUtils.post(this, "https://api.shop.example/weapp/login/register", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData<IsLoginEntity>>() {
                }.getType();
                ResultData<IsLoginEntity> resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    // The login flags and the token are stored before MainActivity is opened, so
                    // they are already in place when that screen starts; finishing afterwards
                    // removes this form from the back stack.
                    MySharedCache.put(MainActivity.LOGIN_FLAG, true);
                    UserInfoUtils.cacheLogin(true);
                    UserInfoUtils.cacheAuth(resultData.getData().getTokenId());
                    IntentUtil.redirectToNextActivity(MyRegisterActivity.this, MainActivity.class);
                    SharedCache.put(MainActivity.DISPLAY_ZHUYE, true);
                    MyRegisterActivity.this.finish();
                } else {
                    // Any non-200 status records the user as not logged in, and the server's
                    // message is toasted in both branches.
                    UserInfoUtils.cacheLogin(false);
                }
                XToastUtils.show(MyRegisterActivity.this, resultData.getMessage());
                register_btn.setClickable(true);
            }

            @Override
            public void onFailed(String failedMsg) {
                // A network failure only re-enables the button and shows the user no message.
                register_btn.setClickable(true);
            }
        });
    }

    /**
     * The button stays unclickable from the tap until the request fails, the server answers with a
     * non-200 status, or the 60-second countdown ends.
     */
    public void getPhonecode() {
        send_code.setClickable(false);
        // 60000 ms with 1000 ms ticks gives a one-minute countdown, but it is only built here and
        // starts only after a 200 reply.
        countDownTimerUtil = new CountDownTimerUtil(60000L, 1000L, new CountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows as "59s".
                long allSecond = millisUntilFinished / 1000;
                send_code.setText(allSecond + "s");
            }

            @Override
            public void onFinish() {
                send_code.setTextColor(getResources().getColor(R.color.color_33333));
                send_code.setClickable(true);
                send_code.setText("获取验证码");
            }
        });
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        HttpUtils.post(this, "https://api.shop.example/weapp/login/getPhonecode", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if (resultData.getStatus() == 200) {
                    send_code.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                    // "60s" is set at once, so the label changes before the first tick arrives.
                    send_code.setText("60s");
                    countDownTimerUtil.start();
                    XToastUtils.show(getApplicationContext(), resultData.getMessage());
                } else {
                    // No countdown runs on a non-200 reply, so the button is enabled again right
                    // away for a retry.
                    send_code.setClickable(true);
                    XToastUtils.show(getApplicationContext(), resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                send_code.setClickable(true);
            }
        });
    }

    /**
     * Checks the phone, code, inviter and first password in that order and toasts only the first
     * empty one; the second password field is left to the comparison in onClick.
     */
    public boolean checkBeforeLogin() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        } else if (StringUtil.isEmpty(phone_code.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_code));
            return false;
        } else if (StringUtil.isEmpty(yaoqingren.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_yaoqin));
            return false;
        } else if (StringUtil.isEmpty(phone_pwd.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_pwd));
            return false;
        } else {
            return true;
        }
    }

    public boolean checkBeforeLoginCode() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reached only when no view consumed the touch; if something holds focus, the keyboard is
     * hidden and that call's result is returned as whether the event was handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, before the views see it, XViewUtil decides from the focused view and the
        // event whether to close the keyboard; super always runs, so the touch still reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {
                XViewUtil.closeSoftInput(this);
            }
        }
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
