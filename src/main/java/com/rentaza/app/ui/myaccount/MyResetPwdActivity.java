/*
 * Sends a password reset request once the user has entered the same text in two fields. The
 * request goes out only when phone_name is non-empty and both fields hold equal trimmed text. A
 * 200 reply opens the login screen, and every reply's message is toasted. The reset button is
 * disabled while the request runs, and touches outside the focused field close the soft keyboard.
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
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.utils.XViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyResetPwdActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView guanBi;
    private  EditText phone_name,phone_pwd;
    private TextView reset_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
    }
    private void initView() {
        guanBi = findViewById(R.id.guanbi);
        phone_name = findViewById(R.id.phone_name);
        phone_pwd = findViewById(R.id.phone_pwd);
        guanBi.setOnClickListener(this);
        reset_btn = findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.guanbi:
                finish();
                break;
            case R.id.reset_btn:
                // checkBeforeLogin1 only rejects an empty phone_name; because phone_pwd must then
                // equal it, an empty phone_pwd is also turned away by the comparison and gets the
                // mismatch toast.
                if(checkBeforeLogin1()){
                    if(phone_pwd.getText().toString().trim().equals(phone_name.getText().toString().trim())){
                        findResetPwd();
                    }else{
                        XToastUtils.show(getApplicationContext(),"密码错误");
                    }
                }
                break;
        }
    }
    public void findResetPwd() {
        // The button stays disabled until one of the callbacks runs, so repeated taps cannot send
        // several requests; both callbacks enable it again.
        reset_btn.setClickable(false);
        ParamsMap httpRequestParams = new ParamsMap();
        // Only phone_name's trimmed text is sent, under the key loginPwd, so phone_pwd serves only
        // for the comparison in onClick.
        httpRequestParams.put("loginPwd", phone_name.getText().toString().trim());
        HttpUtils.post(this, "https://api.shop.example/weapp/login/resetfindPass", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                if(resultData.getStatus()==200){
                    // The login screen is opened, but this screen is not finished here.
                    IntentUtil.redirectToNextActivity(MyResetPwdActivity.this, MyLoginActivity.class);

                }
                XToastUtils.show(MyResetPwdActivity.this, resultData.getMessage());
                reset_btn.setClickable(true);
            }

            @Override
            public void onFailed(String failedMsg) {
                // A network failure re-enables the button without showing any message.
                reset_btn.setClickable(true);
            }
        });
    }

    public boolean checkBeforeLogin1() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        }else{
            return true;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no view consumed the touch; with a focused view, the keyboard is
        // hidden and that call's result is returned as the handled flag.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each press is checked before normal dispatch, and super always runs, so the touch still
        // reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {
                XViewUtil.closeSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
