/*
 * Lists background music items fetched by the presenter and lets the user either pick one or
 * preview it. Picking returns the item's id and name to the caller through setResult and closes
 * the screen. Previewing plays an .mp3 kept in a bg_audio folder under the downloader's default
 * root, downloading it there first when it is absent, inside an AudioPlayDialog whose buttons
 * drive a bound MusicService through its binder. The service reports progress and completion back
 * to this activity, which relays them through mHandler to the dialog.
 */
package com.meltenex.mkdg.ui.propagate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.file.FileUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.propagate.BgMusicBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.auido_service.MusicService;
import com.meltenex.mkdg.ui.bb_task.auido_service.MusicServiceListener;
import com.meltenex.mkdg.ui.bb_task.dialog.AudioPlayDialog;
import com.meltenex.mkdg.ui.bb_task.dialog.AudioPlayDialogListener;
import com.meltenex.mkdg.ui.propagate.adapter.BgMusicAdapter;
import com.meltenex.mkdg.ui.propagate.pv.presenter.BgMusicPresenter;
import com.meltenex.mkdg.ui.propagate.pv.view.BgMusicView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MusicServiceListener so that, once MyConn registers it with the service, playback
 * progress and completion arrive through playProgress and playComplete.
 */
@CreatePresenter(presenter = {BgMusicPresenter.class})
public class BgMusicActivity extends BaseMvpActivity<BgMusicPresenter> implements BgMusicView, MusicServiceListener {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.rv_bg_music)
    RecyclerView mRecyclerView;
    @BindView(R.id.stf_bg_music)
    StatefulLayout mStatefulLayout;
    private BgMusicAdapter mAdapter;
    private BgMusicPresenter mBgMusicPresenter;
    private List<BgMusicBean> mList = new ArrayList<>();
    // Stays null until onServiceConnected assigns it, so every playback control checks it through
    // musicServiceIsBind before use.
    MusicService.MyBinder mMyBinder;
    private MyConn mMyConn;
    // A new dialog replaces this on each showAudioDialog call, so relayed progress always goes to
    // the most recently opened dialog.
    private AudioPlayDialog mAudioPlayDialog;
    // Holds only the most recently started download, which onDestroy pauses.
    private BaseDownloadTask mDownloadTask;
    //1:播放进度 2:播放完成
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int currentProgress = msg.arg1;
                    int totalProgress = msg.arg2;
                    mAudioPlayDialog.setDialogProgress(currentProgress, totalProgress);
                    break;
                case 2:
                    mAudioPlayDialog.setComplete();
                    break;
            }
        }
    };

    @Override
    public void init() {
        // The loading state stays until getListSuccess or getListFail switches the layout to
        // content or error.
        mStatefulLayout.showLoading();
        // Binding starts before the list loads, but mMyBinder is only set later when the
        // connection callback runs.
        initMusicService();
        mBgMusicPresenter = getPresenter();
        mTvTitle.setText("背景音乐");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BgMusicAdapter(R.layout.bg_music_item, mList);
        // The adapter shows this view whenever mList is empty, including after an empty successful
        // response.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops clicks for positions past the current list, for example when a reload has
                // just cleared mList.
                if (mList.size() <= position) return;
                BgMusicBean bgMusicBean = mList.get(position);
                switch (view.getId()) {
                    // Returns the chosen item as RESULT_OK with the extras "music_id" and
                    // "music_name", then closes.
                    case R.id.bg_music_item_make:
                        Intent intent = new Intent();
                        intent.putExtra("music_id", bgMusicBean.getId());
                        intent.putExtra("music_name", bgMusicBean.getName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.bg_music_item_play:
                        // Only URLs ending in ".mp3" are previewed; any other URL shows a warning
                        // tip and nothing is downloaded.
                        if (StringUtils.endsWith(bgMusicBean.getMusic_url(), ".mp3")) {
                            String fileName = FileUtils.getFileName(bgMusicBean.getMusic_url());
                            // This path must match the one createDownloadTask writes to, so a file
                            // downloaded earlier is found here and played without downloading it
                            // again.
                            String filePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "bg_audio" + File.separator + fileName;
                            Logger.d("文件地址-->" + filePath);
                            boolean fileExists = FileUtils.isFileExists(filePath);
                            if (fileExists) {
                                showAudioDialog(filePath);
                            } else {
                                // The completed callback dismisses this wait dialog when the file
                                // turns out valid.
                                WaitDialog.show(BgMusicActivity.this, "正在加载...");
                                mDownloadTask = createDownloadTask(bgMusicBean.getMusic_url(), fileName);
                                mDownloadTask.start();
                            }
                        } else {
                            TipDialog.show(BgMusicActivity.this, "音乐播放失败", TipDialog.TYPE.WARNING);
                        }
                        break;
                }
            }
        });
        // The presenter answers through getListSuccess or getListFail.
        mBgMusicPresenter.getList();
    }

    /**
     * 绑定服务
     */
    private void initMusicService() {
        // Can run again from musicServiceIsBind. The same MyConn is reused, so the single unbind
        // in onDestroy releases it.
        Intent intent = new Intent(this, MusicService.class);
        // Starting the service as well as binding it keeps it alive independently of this binding,
        // as Android does for started services.
        startService(intent);
        if (mMyConn == null) {
            mMyConn = new MyConn();
        }
        bindService(intent, mMyConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void playProgress(int currentProgress, int totalProgress) {
        // Forwards progress only while a dialog is showing. After onDestroy sets mHandler to null,
        // late callbacks are dropped.
        if (mHandler != null && mAudioPlayDialog != null && mAudioPlayDialog.isShowing()) {
            Message message = new Message();
            message.arg1 = currentProgress;
            message.arg2 = totalProgress;
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void playComplete() {
        if (mHandler != null && mAudioPlayDialog != null && mAudioPlayDialog.isShowing()) {
            mHandler.sendEmptyMessage(2);
        }
    }

    // Despite its name, apkUrl receives the music URL; the file is saved under the same bg_audio
    // path that the click handler checks.
    private BaseDownloadTask createDownloadTask(String apkUrl, final String fileName) {
        final String filePath = FileDownloadUtils.getDefaultSaveRootPath() +
                File.separator + "bg_audio" + File.separator + fileName;
        // setPath with false treats filePath as the target file rather than a directory.
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(apkUrl)
                .setPath(filePath, false)
                //进度最多回调300次
                .setCallbackProgressTimes(300)
                //每隔400毫秒回调一次速度
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // A download counts as usable only if the file exists and is larger than
                        // zero bytes; only then is the wait dialog closed and playback opened.
                        boolean success = ZKStringUtils.fileExistsAndSizeGreaterThanZero(filePath);
                        if (success) {
                            WaitDialog.dismiss();
                            showAudioDialog(filePath);
                        } else {
                            TipDialog.show(BgMusicActivity.this, "读取失败", TipDialog.TYPE.ERROR);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.d("下载失败-->" + e.getLocalizedMessage());
                        Logger.e("下载失败", e);
                        TipDialog.show(BgMusicActivity.this, "下载失败", TipDialog.TYPE.ERROR);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
        return baseDownloadTask;
    }

    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    // Each call builds a fresh dialog for the given path. Play and pause are sent to the service
    // only when it is bound; otherwise the press only starts a rebind.
    private void showAudioDialog(final String path) {
        mAudioPlayDialog = new AudioPlayDialog(this, path);
        mAudioPlayDialog.setAudioPlayDialogListener(new AudioPlayDialogListener() {
            @Override
            public void stopMusic() {
                if (musicServiceIsBind()) {
                    mMyBinder.callPauseMusic();
                }
            }

            @Override
            public void playMusic() {
                if (musicServiceIsBind()) {
                    mMyBinder.callPlayMusic(path);
                }
            }

            @Override
            public void dismissMusic() {
                if (musicServiceIsBind()) {
                    mMyBinder.callPauseMusic();
                }
            }
        });
        mAudioPlayDialog.show();
    }

    // Returns true only when the binder is present. Otherwise it starts binding again and returns
    // false, so the caller skips the action and a later press can succeed once the connection
    // arrives.
    private boolean musicServiceIsBind() {
        if (mMyBinder != null) {
            return true;
        } else {
            initMusicService();
            return false;
        }
    }

    class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder must be a MusicService.MyBinder. Registering this activity as the
            // listener is what makes playProgress and playComplete fire.
            mMyBinder = (MusicService.MyBinder) iBinder;
            mMyBinder.getService().setMusicServiceListener(BgMusicActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    @Override
    public void getListSuccess(Response<List<BgMusicBean>> response) {
        // Clearing first makes a retry replace the list instead of appending to it. Null data is
        // shown as an error with a retry action.
        mList.clear();
        if (response.getData() != null) {
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            showStateFullContent();
        } else {
            showStateFullError("获取列表数据失败");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateFullError(e.getMsg());
    }

    private void showStateFullContent() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    // The retry action shows loading again and repeats the list request, so the flow returns to
    // getListSuccess or getListFail.
    private void showStateFullError(String message) {
        if (mStatefulLayout != null) {
            mStatefulLayout.showError(message, v -> {
                mStatefulLayout.showLoading();
                mBgMusicPresenter.getList();
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pausing stops the current download so its listener does not open dialogs for a closed
        // screen.
        if (mDownloadTask != null) {
            mDownloadTask.pause();
        }
        // unbindService throws if the connection is not registered; catching the exception keeps
        // super.onDestroy running.
        try {
            // Removing queued messages and nulling the handler makes playProgress and playComplete
            // ignore any later service calls.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            if (mMyBinder != null) {
                mMyBinder.releaseAll();
            }
            unbindService(mMyConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bg_music;
    }
}
