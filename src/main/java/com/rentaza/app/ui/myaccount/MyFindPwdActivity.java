/*
 * Drives the first half of password recovery. Tapping send_code with a phone filled in posts it to
 * the findPass endpoint, and a 200 reply starts a 60-second countdown that keeps the button
 * disabled. Tapping xiayibu with both phone and code filled in posts them for checking and, on
 * 200, opens MyResetPwdActivity. countDownTimerUtil is shared between the code request and
 * onDestroy, which cancels it.
 */
package com.rentaza.app.ui.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.listener.CountDownTimerListener;
import com.rentaza.app.utils.CountDownTimerUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.utils.XViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyFindPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView guanBi;
    private EditText phone_name;
    private EditText phoen_code;
    private TextView send_code;
    /**
     * Rebuilt on every code request. A new one is made only while no countdown runs, because
     * send_code stays unclickable during a countdown.
     */
    private CountDownTimerUtil countDownTimerUtil;
    private TextView xiayibu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
    }

    private void initView() {
        guanBi = (ImageView) findViewById(R.id.guanbi);
        guanBi.setOnClickListener(this);
        xiayibu = (TextView) findViewById(R.id.xiayibu);
        xiayibu.setOnClickListener(this);
        send_code = (TextView) findViewById(R.id.send_code);
        send_code.setOnClickListener(this);
        phone_name = (EditText) findViewById(R.id.phone_name);
        phoen_code = (EditText) findViewById(R.id.phoen_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi:
                finish();
                break;
            // The next step needs both phone and code; requesting a code needs only the phone.
            case R.id.xiayibu:
                if (checkBeforeLogin()) {
                    findPwd();
                }
                break;

            case R.id.send_code:
                if (checkBeforeLogin1()) {
                    getPhonecodeLogin();
                }
                break;
        }
    }

    public void getPhonecodeLogin() {
        // Disabled right away so the code can't be requested twice. It becomes clickable again on
        // a non-200 reply, a failed request or when the countdown ends.
        send_code.setClickable(false);
        // Counts down 60000 ms in 1000 ms ticks, but it only starts once the server returns 200.
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, new CountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the value: 59400 ms left shows "59s" and 1999 ms
                // shows "1s".
                long second = millisUntilFinished / 1000;
                send_code.setText(second + "s");
            }

            @Override
            public void onFinish() {
                // Restores the normal colour, text and clickability that the 200 branch below
                // changed.
                send_code.setTextColor(getResources().getColor(R.color.color_33333));
                send_code.setClickable(true);
                send_code.setText("获取验证码");
            }
        });
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());

        HttpUtils.post(this, "https://dev.shop.example/weapp/login/findPass", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Parsed as a raw ResultData, since only the status and message are read.
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                // Example: status 200 greys the button, shows "60s" at once and starts the timer.
                // Any other status re-enables the button right away with no countdown.
                if (resultData.getStatus() == 200) {
                    send_code.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                    send_code.setText("60s");
                    countDownTimerUtil.start();
                    XToastUtils.show(MyFindPwdActivity.this, resultData.getMessage());
                } else {
                    send_code.setClickable(true);
                    XToastUtils.show(MyFindPwdActivity.this, resultData.getMessage());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                send_code.setClickable(true);
                XToastUtils.show(MyFindPwdActivity.this, failedMsg);
            }
        });
    }

    /**
     * Sends the phone and the typed code for checking. xiayibu is unclickable from the post until
     * either callback runs, so only one check runs at a time.
     */
    public void findPwd() {
        xiayibu.setClickable(false);
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("userPhone", phone_name.getText().toString().trim());
        httpRequestParams.put("mobileCode", phoen_code.getText().toString().trim());

        HttpUtils.post(this, "https://dev.shop.example/weapp/login/checkUserPhoneShort", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);

                // Only a 200 reply moves on, and this screen stays open beneath
                // MyResetPwdActivity. Other replies show the server's message.
                if (resultData.getStatus() == 200) {
                    IntentUtil.redirectToNextActivity(MyFindPwdActivity.this, MyResetPwdActivity.class);
                } else {
                    XToastUtils.show(MyFindPwdActivity.this, resultData.getMessage());
                }
                xiayibu.setClickable(true);
            }

            @Override
            public void onFailed(String failedMsg) {
                // A failed request only re-enables the button. Unlike getPhonecodeLogin, no
                // message is shown here.
                xiayibu.setClickable(true);
            }
        });
    }

    /**
     * Checks the phone first, then the code, and shows a toast for the first trimmed field that is
     * empty. Used before findPwd.
     */
    public boolean checkBeforeLogin() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(MyFindPwdActivity.this, getResources().getString(R.string.string_phone));
            return false;
        }
        if (StringUtil.isEmpty(phoen_code.getText().toString().trim())) {
            XToastUtils.show(MyFindPwdActivity.this, getResources().getString(R.string.string_code));
            return false;
        }

        return true;
    }

    /**
     * Phone-only check, used before asking for a code.
     */
    public boolean checkBeforeLogin1() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(MyFindPwdActivity.this, getResources().getString(R.string.string_phone));
            return false;
        }
        return true;
    }

    //实现触摸时让软键盘失去焦点的功能
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only when no view consumed the touch. It hides the keyboard for the focused view
        // and returns that result in place of super.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            // 隐藏输入法
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_DOWN is checked before views receive it. The keyboard closes when
        // XViewUtil.isShouldHideKeyboard accepts the focused view and touch, and the event always
        // continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {

                XViewUtil.closeSoftInput(MyFindPwdActivity.this);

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
