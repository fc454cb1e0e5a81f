/*
 * A one-time guide screen that StartActivity opens on first launch. Its start button opens
 * MainActivity and then finishes this activity.
 */
package com.rentaza.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rentaza.app.R;
import com.rentaza.app.utils.IntentUtil;

public class FirstStartAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is finished right after MainActivity starts, so pressing back from the
                // main screen does not return to it.
                IntentUtil.redirectToNextActivity(FirstStartAppActivity.this, MainActivity.class);
                finish();
            }
        });
    }
}
