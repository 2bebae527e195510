/*
 * Attendance menu screen: it shows a title passed in the intent and sends each button to a
 * different screen. Sign-in and sign-out both open BBSignInActivity and differ only in the type
 * extra. Leave opens BBLeaveActivity, and class attendance picks its screen from the user role
 * type stored in the default shared preferences.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.utils.str.StringUtils;

public class BBAttendTabActivity extends BaseMvpActivity {

    @BindView(R.id.common_title)
    TextView mTvTitle;


    @Override
    protected int getContentView() {
        return R.layout.activity_bb_attend_tab;
    }


    @Override
    public void init() {

        Intent intent = getIntent();

        mTvTitle.setText(intent.getStringExtra("title"));
    }


    @OnClick({R.id.common_back,
            R.id.bb_attend_tab_sign_in,
            R.id.bb_attend_tab_sign_out,
            R.id.bb_attend_tab_leave,
            R.id.bb_attend_tab_cla_attend})
    public void viewOnclick(View view) {

        switch (view.getId()) {
            case R.id.common_back:

                finish();
                break;

            case R.id.bb_attend_tab_sign_in:

                Intent intent = new Intent(this, BBSignInActivity.class);

                // This extra holds the only value that separates a sign-in launch from a sign-out
                // launch of BBSignInActivity.
                intent.putExtra("type", "sign_in");

                startActivity(intent);

                break;

            case R.id.bb_attend_tab_sign_out:

                Intent intent1 = new Intent(this, BBSignInActivity.class);

                intent1.putExtra("type", "sign_out");

                startActivity(intent1);

                break;

            case R.id.bb_attend_tab_leave:

                startActivity(new Intent(this, BBLeaveActivity.class));

                break;

            case R.id.bb_attend_tab_cla_attend:

                // A missing role defaults to an empty string, which is not "2" and so opens
                // BBClassAttendActivity; only role "2" opens BBAttendActivity. The return after
                // that launch has the same effect as break here.
                String user_role_type = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type", "");


                if (StringUtils.equals("2", user_role_type)) {

                    startActivity(new Intent(this, BBAttendActivity.class));

                    return;
                }

                startActivity(new Intent(this, BBClassAttendActivity.class));

                break;
        }
    }
}
