package com.rentaza.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FirstStartAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
