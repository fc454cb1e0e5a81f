/*
 * Shows an account settings screen with the name, account ID and avatar the caller passed in, an
 * entry to MyAbortActivity and a log-out button. Logging out posts the token held by
 * UserInfoUtils. A 200 reply sets the logout flag and opens MainActivity, and the server's message
 * is toasted either way. The log-out button is disabled while the request runs, and touches
 * outside a focused field close the soft keyboard.
 */
package com.rentaza.app.ui.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaza.app.R;
import com.rentaza.app.http.HttpResponseCallBack;
import com.rentaza.app.http.HttpUtils;
import com.rentaza.app.http.ParamsMap;
import com.rentaza.app.http.ResultData;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.utils.ImageLoaderUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.MySharedCache;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.utils.XToastUtils;
import com.rentaza.app.utils.XViewUtil;
import com.rentaza.app.view.CustomRoundAngleImageView2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MySetActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout guanBi;
    private LinearLayout lin_pwd;
    private TextView reset_btn, phone_name, phone_pwd;
    /**
     * Filled once in initView from the starting intent's extras "name", "zhanghao" and "tupian",
     * and each is null when the caller left that extra out.
     */
    private String name, zhanghao, tupian;
    CustomRoundAngleImageView2 touxiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        initView();
    }

    private void initView() {
        guanBi = findViewById(R.id.guanbi);
        lin_pwd = findViewById(R.id.lin_pwd);
        phone_name = findViewById(R.id.phone_name);
        phone_pwd = findViewById(R.id.phone_pwd);
        touxiang = findViewById(R.id.touxiang);

        guanBi.setOnClickListener(this);
        reset_btn = findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(this);
        lin_pwd.setOnClickListener(this);

        name = getIntent().getStringExtra("name");
        zhanghao = getIntent().getStringExtra("zhanghao");
        tupian = getIntent().getStringExtra("tupian");

        phone_name.setText(name);
        // String concatenation turns a missing zhanghao into the text "null" after the prefix.
        phone_pwd.setText("生态加ID：" + zhanghao);
        ImageLoaderUtil.displayImage(tupian, touxiang,0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi:
                finish();
                break;
            case R.id.reset_btn:
                outLogin();
                break;
            case R.id.lin_pwd:
                IntentUtil.redirectToNextActivity(MySetActivity.this, MyAbortActivity.class);
                break;
        }
    }

    public void outLogin() {
        // The button stays disabled until one of the callbacks runs, so a second tap cannot send
        // another logout; both callbacks enable it again.
        reset_btn.setClickable(false);
        ParamsMap httpRequestParams = new ParamsMap();
        httpRequestParams.put("tokenId", UserInfoUtils.getAuth());
        HttpUtils.post(this, "https://api.shop.example/weapp/login/logout", httpRequestParams, new HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultData>() {
                }.getType();
                ResultData resultData = gson.fromJson(result, type);
                // Only a 200 status sets LOGINOUT_FLAG and opens MainActivity, and this screen is
                // not finished here; on any other status nothing is stored and only the message is
                // shown.
                if (resultData.getStatus() == 200) {
                    MySharedCache.put(MainActivity.LOGINOUT_FLAG, true);
                    IntentUtil.redirectToNextActivity(MySetActivity.this, MainActivity.class);
                }
                XToastUtils.show(MySetActivity.this, resultData.getMessage());
                reset_btn.setClickable(true);
            }

            @Override
            public void onFailed(String failedMsg) {
                // A network failure only re-enables the button and shows no message.
                reset_btn.setClickable(true);
            }
        });
    }

    public boolean checkBeforeLogin1() {
        if (StringUtil.isEmpty(phone_name.getText().toString().trim())) {
            XToastUtils.show(this, getResources().getString(R.string.string_phone));
            return false;
        } else {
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
        // Each press is checked before normal dispatch so XViewUtil can close the keyboard, and
        // super always runs, so the touch still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (XViewUtil.isShouldHideKeyboard(v, ev)) {
                XViewUtil.closeSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
