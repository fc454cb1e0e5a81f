/*
 * Shows the activity_abort layout and closes the screen when the guanbi view is tapped; it does
 * nothing else.
 */
package com.rentaza.app.ui.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentaza.app.R;

public class MyAbortActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout guanBi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abort);
        initView();

    }

    private void initView() {
        guanBi = (LinearLayout) findViewById(R.id.guanbi);

        guanBi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the guanbi view uses this activity as its click listener, so any click handled here
        // finishes the screen.
        switch (v.getId()) {
            case R.id.guanbi:
                finish();
        }
    }

}
