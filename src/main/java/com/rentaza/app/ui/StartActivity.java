/*
 * The launch screen, which shows no UI of its own. If FIRST_GUID is unset or false in
 * MySharedCache, it opens the guide screen and sets the flag to true, so only the first launch
 * sees the guide. Otherwise it opens MainActivity directly. In both branches this activity
 * finishes at once, so it never stays in the back stack.
 */
package com.rentaza.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.MySharedCache;

public class StartActivity extends AppCompatActivity {
    public static final String FIRST_GUID = "FIRST_GUID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstOpen = MySharedCache.get(FIRST_GUID, false);
        if (!isFirstOpen) {
            IntentUtil.redirectToNextActivity(this, FirstStartAppActivity.class);
            MySharedCache.put(FIRST_GUID, true);
            this.finish();
        } else {
            enterHomeActivity();
        }
    }

    private void enterHomeActivity() {
        IntentUtil.redirectToNextActivity(this, MainActivity.class);
        this.finish();
    }
}
