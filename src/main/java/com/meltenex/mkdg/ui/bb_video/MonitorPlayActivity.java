/*
 * Plays a single camera stream with the EZUIKit player, taking the app key, access token, URL and
 * an optional title or area domain from the launching Intent. onCreate checks the three required
 * extras and finishes early if any is empty. Otherwise it initialises the SDK, hands the URL to
 * the player and sizes its surface, and onPrepared starts playback once the player is ready.
 * onStop stops playback, onResume restarts it if it was interrupted, and onDestroy releases the
 * player. The surface size is recomputed on configuration and window size changes, using the
 * nested orientation detector to tell wide windows from tall ones.
 */
package com.meltenex.mkdg.ui.bb_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.videogo.openapi.EzvizAPI;
import com.videogo.util.LogUtil;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.str.StringUtils;

import java.util.Calendar;

public class MonitorPlayActivity extends Activity  implements WindowSizeChangeNotifier.OnWindowSizeChangedListener, EZUIPlayer.EZUIPlayerCallBack {

    private static final String TAG = "PlayActivity";
    /**
     * Empty, so preparePlay leaves the SDK's server URL unchanged.
     */
    protected final static String API_URL = "";

    /**
     * Intent extra keys shared by both start methods and onCreate; the writer and reader must use
     * the same constants.
     */
    public static final String AccessToekn = "AccessToekn";
    public static final String APPKEY = "AppKey";
    public static final String PLAY_TITLE = "play_title";
    public static final String PLAY_URL = "play_url";
    public static final String Global_AreanDomain = "global_arean_domain";

    private EZUIPlayer mEZUIPlayer;
    private String accesstoken;
    private String appkey;
    private String playUrl;

    private String mGlobalAreaDomain;

    private MyOrientationDetector mOrientationDetector;

    /**
     * Video dimensions used for the portrait height calculation; while width is 0, setSurfaceSize
     * passes a height of 0.
     */
    private int width;
    private int height;

    /**
     * Set in onStop when playback was interrupted so that onResume restarts it; onResume clears it
     * before restarting, so the flag applies once.
     */
    private boolean isResumePlay = false;

    public static void startPlayActivity(Context ctx, String appKey, String accessToken, String playUrl,
                                         String title) {
        Intent intent = new Intent(ctx, MonitorPlayActivity.class);
        intent.putExtra(MonitorPlayActivity.APPKEY, appKey);
        intent.putExtra(MonitorPlayActivity.AccessToekn, accessToken);
        intent.putExtra(MonitorPlayActivity.PLAY_URL, playUrl);
        intent.putExtra(MonitorPlayActivity.PLAY_TITLE, title);
        ctx.startActivity(intent);
    }

    /**
     * Passes an area domain instead of a title, which makes preparePlay use the global SDK
     * initialisation; the title view then stays blank.
     */
    public static void startPlayActivityGlobal(Context ctx, String appKey, String accessToken, String playUrl,
                                               String areaDomain) {
        Intent intent = new Intent(ctx, MonitorPlayActivity.class);
        intent.putExtra(MonitorPlayActivity.APPKEY, appKey);
        intent.putExtra(MonitorPlayActivity.AccessToekn, accessToken);
        intent.putExtra(MonitorPlayActivity.PLAY_URL, playUrl);
        intent.putExtra(MonitorPlayActivity.Global_AreanDomain, areaDomain);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 屏幕旋转方向控制
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // 屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ActivityUtils.getManager().addActivity(this);
        LogUtil.d(TAG, "onCreate");
        setContentView(R.layout.activity_monitor_play);
        Intent intent = getIntent();

        appkey = intent.getStringExtra(APPKEY);
        accesstoken = intent.getStringExtra(AccessToekn);
        playUrl = intent.getStringExtra(PLAY_URL);
        mGlobalAreaDomain = intent.getStringExtra(Global_AreanDomain);
        mGlobalAreaDomain = intent.getStringExtra(Global_AreanDomain);
        TextView textView = (TextView) findViewById(R.id.common_back);
        if (StringUtils.isNotBlank(intent.getStringExtra(PLAY_TITLE))) {
            textView.setText(intent.getStringExtra(PLAY_TITLE));
        } else {
            textView.setText("");
        }
        // A null or empty value ends the activity here, before the player and detector exist.
        // finish() during onCreate skips onResume and onStop, so only onDestroy can meet the null
        // player.
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(accesstoken) || TextUtils.isEmpty(playUrl)) {
            Toast.makeText(this, "appkey,accesstoken or playUrl is null", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The detector must exist before setSurfaceSize, which asks it whether the window is wide.
        mOrientationDetector = new MyOrientationDetector(this);
        new WindowSizeChangeNotifier(this, this);

        //初始化
        mEZUIPlayer = (EZUIPlayer) findViewById(R.id.player_ui);
        mEZUIPlayer.setLoadingView(initProgressBar());
        mEZUIPlayer.setRatio(16f / 9f);

        // Runs after the player view is found, because it sets the callback and URL on
        // mEZUIPlayer.
        preparePlay();
        setSurfaceSize();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示加载页面
     */
    private View initProgressBar() {
        // Black full-size container with a centred spinner, used as the player's loading view.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.monitor_progress));
        relativeLayout.addView(progressBar, layoutParams);
        return relativeLayout;
    }

    private void preparePlay() {
        EZUIKit.setDebug(true);
        // An empty area domain, as on the startPlayActivity path, selects the standard init; any
        // domain selects the global init.
        if (TextUtils.isEmpty(mGlobalAreaDomain)) {
            EZUIKit.initWithAppKey(getApplication(), appkey);
        } else {
            EZUIKit.initWithAppKeyGlobal(getApplication(), appkey, mGlobalAreaDomain);
        }
        if (!TextUtils.isEmpty(API_URL)) {
            EzvizAPI.getInstance().setServerUrl(API_URL, null);
        }
        EZUIKit.setAccessToken(accesstoken);


        //设置播放回调
        mEZUIPlayer.setCallBack(this);
        // The callback is registered just above, before the URL is set, so preparation and failure
        // events reach this activity.
        mEZUIPlayer.setUrl(playUrl);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mOrientationDetector.enable();
        Log.d(TAG, "onResume");
        // Restarts only if onStop flagged interrupted playback; on first launch playback starts
        // from onPrepared instead.
        if (isResumePlay) {
            isResumePlay = false;
            mEZUIPlayer.startPlay();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Orientation tracking runs only between onResume and onPause.
        mOrientationDetector.disable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop + " + mEZUIPlayer.getStatus());
        // Any player status other than 2 marks playback for a restart in onResume.
        if (mEZUIPlayer.getStatus() != 2) {
            isResumePlay = true;
        }
        // Playback is stopped on every onStop, whatever the status.
        mEZUIPlayer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // the player is not created when onCreate finishes early
        if (mEZUIPlayer != null) {
            mEZUIPlayer.releasePlayer();
        }
    }

    @Override
    public void onPlaySuccess() {
        Log.d(TAG, "onPlaySuccess");
    }

    @Override
    public void onPlayFail(EZUIError error) {
        Log.d(TAG, "onPlayFail");
        // UE104 takes no action and UE108 shows a warning, compared ignoring case; any other error
        // is only logged.
        if (error.getErrorString().equals("UE104")) {
        } else if (error.getErrorString().equalsIgnoreCase("UE108")) {
            SmartToast.warning("未发现录像文件");
        }
    }

    @Override
    public void onVideoSizeChange(int i, int i1) {
        Log.d(TAG, "onVideoSizeChange  width = " + i + "   height = " + i1);
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared");
        // Playback starts automatically as soon as the player reports it is prepared.
        mEZUIPlayer.startPlay();
    }

    @Override
    public void onPlayTime(Calendar calendar) {
    }

    @Override
    public void onPlayFinish() {
        Log.d(TAG, "onPlayFinish");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        // A rotation changes the display metrics, so the surface is resized for the new shape.
        setSurfaceSize();
    }

    /**
     * 通过自己计算高度来设置surfaceview 的高度
     */
    private void setSurfaceSize() {
        // In a wide window the surface fills the whole display. Otherwise it takes the full width
        // and scales the height by height/width. Example: a display 1080 wide with 1920x1080 video
        // gives 1080*1080/1920 = 607 in integer division.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        boolean isWideScrren = mOrientationDetector.isWideScrren();
        Log.d(TAG, "isWideScrren  = " + isWideScrren + "    dm.widthPixels = " + dm.widthPixels + "   dm.heightPixels =  " + dm.heightPixels);
        if (!isWideScrren) {
            // A zero width avoids a division by zero; a height of 0 is passed instead.
            if (width == 0) {
                mEZUIPlayer.setSurfaceSize(dm.widthPixels, 0);
            } else {
                mEZUIPlayer.setSurfaceSize(dm.widthPixels, height * dm.widthPixels / width);
            }
        } else {
            mEZUIPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void onWindowSizeChanged(int w, int h, int oldw, int oldh) {
        // Size events can arrive before the player field is assigned further down in onCreate, so
        // the player is checked first.
        if (mEZUIPlayer != null) {
            setSurfaceSize();
        }
    }


    /**
     * Watches the sensor angle, grouped into quarter turns. When the group changes while the
     * activity is locked to portrait or landscape, it hands rotation back to the sensor. It also
     * reports whether the display is currently wider than it is tall.
     */
    public class MyOrientationDetector extends OrientationEventListener {

        private WindowManager mWindowManager;

        public MyOrientationDetector(Context ctx) {
            super(ctx);
            mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        }

        /**
         * Last quarter-turn seen; it starts at 0, so the first reaction needs a non-zero bucket.
         */
        private int mLastOrientation = 0;

        public boolean isWideScrren() {
            Display display = mWindowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Uses the display's current size, which swaps with rotation, so landscape gives true.
            return point.x > point.y;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            orientation = getCurentOrientationEx(orientation);
            if (orientation != mLastOrientation) {
                mLastOrientation = orientation;

                // Only a fixed portrait or landscape request is released; any other requested
                // orientation is left as it is.
                int req = getRequestedOrientation();
                if (req == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        req == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                }

            }
        }

        /**
         * Maps degrees to the nearest of 0, 90, 180 or 270; for example 300 gives 270 and 330
         * gives 0. An unknown reading of -1 is below 45 and also gives 0.
         */
        private int getCurentOrientationEx(int orientation) {
            int CurentOrientation = 0;
            if (orientation >= 315 || orientation < 45) {
                CurentOrientation = 0;

            } else if (orientation >= 45 && orientation < 135) {
                CurentOrientation = 90;
            } else if (orientation >= 135 && orientation < 225) {
                CurentOrientation = 180;
            } else if (orientation >= 225 && orientation < 315) {
                CurentOrientation = 270;
            }
            return CurentOrientation;
        }
    }
}
