/*
 * Shows a splash screen with a white status bar and dark icons. After 200 ms it opens HomeActivity
 * if user_islogin is true in preferences, or LoginActivity otherwise, and in both cases finishes
 * itself so that back does not return here.
 */
package com.meltenex.mkdg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.utils.imbar.ImmersionBar;

public class LoadingActivity extends AppCompatActivity {
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        mHandler = new Handler();
        // The Handler is created in onCreate, so this runnable runs on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), "user_islogin", false)) {
                    startActivity(new Intent(LoadingActivity.this, HomeActivity.class).putExtra("type","1"));
                    finish();
                } else {
                    startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing all pending callbacks cancels the delayed launch if the splash is destroyed
            // within 200 ms, so no screen opens after it is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }

}
