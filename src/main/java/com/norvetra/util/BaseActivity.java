package com.norvetra.util;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the older screens: an AppCompatActivity, so they have the support action bar and
 * fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
