/*
 * Shows one class's album as a paged, pull-to-refresh list and sends taps on its items to image
 * preview, video playback or a per-date detail screen. init reads the type and class id from the
 * arguments, wires the adapter over the shared mList and starts the first refresh. Each refresh or
 * load-more asks ClassAlbumPresenter for a page. The page comes back through getListSuccess or
 * getListFail into refreshStateView, which uses pageIndex to choose between replacing and
 * appending. A video tap that carries an id goes through UpLoadVideoPresenter to fetch a play URL,
 * and playback then starts in getinfosuccess.
 */
package com.meltenex.mkdg.ui.class_album.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumDateBean;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.class_album.ClaAlbumInfoActivity;
import com.meltenex.mkdg.ui.class_album.adapter.ClassAlbumAdapter;
import com.meltenex.mkdg.ui.class_album.listener.AlbumOnclickListener;
import com.meltenex.mkdg.ui.class_album.pv.presenter.ClassAlbumPresenter;
import com.meltenex.mkdg.ui.class_album.pv.view.ClassAlbumView;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of presenters here fixes the indexes read in init: ClassAlbumPresenter is provider
 * index 0 and UpLoadVideoPresenter is index 1.
 */
@CreatePresenter(presenter = {ClassAlbumPresenter.class, UpLoadVideoPresenter.class})
public class ClassAlbumFragment extends BaseMvpFragment<ClassAlbumPresenter> implements ClassAlbumView, UpLoadVideoView, AlbumOnclickListener {

    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private UpLoadVideoPresenter upLoadVideoPresenter;
    private ClassAlbumPresenter mClassAlbumPresenter;
    // The adapter holds this same list, so it is only cleared and appended in place, never
    // reassigned, and notifyDataSetChanged then sees the new rows.
    private List<ClassAlbumDateBean> mList = new ArrayList<>();
    private ClassAlbumAdapter mAdapter;

    // 1-based page number sent to the server. It is reset to 1 on refresh, raised on load-more and
    // stepped back when a load-more fails, and refreshStateView reads it to choose clear-and-fill
    // over append.
    private int pageIndex = 1;
    private String mType;
    private String mCla_id;
    // Only matters before init runs, since init derives it from mType.
    private String mRequestType = "2";

    @Override
    protected void init() {
        mClassAlbumPresenter = (ClassAlbumPresenter) getPresenterProviders().getPresenter(0);
        upLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(1);
        // getArguments must be non-null here; a missing type falls back to photo and a missing
        // class id to an empty string.
        Bundle bundle = getArguments();
        mType = bundle.getString("type", "photo");
        mCla_id = bundle.getString("cla_id", "");
        // Type "photo", including the default, gives "2"; any other string gives "3".
        mRequestType = StringUtils.equals("photo", mType) ? "2" : "3";
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ClassAlbumAdapter(R.layout.class_album_item, mList);
        //空布局
        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null);
        // The adapter shows this view whenever mList is empty, including after a failed first
        // page.
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setType(mType);
        mAdapter.setAlbumOnclickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so the callbacks see the page being loaded;
                // getListFail undoes it on failure.
                pageIndex++;
                mClassAlbumPresenter.getList(pageIndex + "", mCla_id, mRequestType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                mClassAlbumPresenter.getList(pageIndex + "", mCla_id, mRequestType);
            }
        });
        // The first page request depends on the refresh listener above, since init makes no direct
        // getList call.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_album;
    }

    // Opens the previewer at the tapped image within the given list, with a numeric position
    // indicator.
    @Override
    public void photoOnClick(int position, List<String> imgs) {
        PreviewBuilder.from(getActivity())
                .setStringImgs(imgs)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setLoadPicture(true)
                .setType(PreviewBuilder.IndicatorType.Number)
                .start();
    }

    // With a video id, the play URL is fetched first and playback starts in getinfosuccess; with a
    // blank id, the given path is played directly.
    @Override
    public void videoOnClick(String path, String videoId) {
        if (StringUtils.isNotBlank(videoId)) {
            WaitDialog.show((AppCompatActivity) getActivity(), "正在加载");
            upLoadVideoPresenter.video_info(videoId);
        } else {
            Intent intent = new Intent(getActivity(), SimpleVideoPlayActivity.class);
            intent.putExtra("video_path", path);
            intent.putExtra("video_title", "班级相册");
            startActivity(intent);
        }
    }

    @Override
    public void moreItem(int position) {
        // The tapped entry's add date is handed to the detail screen as "time", together with the
        // same type and class id.
        String time = mList.get(position).getAdd_date();
        Intent intent = new Intent(getActivity(), ClaAlbumInfoActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("cla_id", mCla_id);
        intent.putExtra("time", time);
        startActivity(intent);
    }


    @Override
    public void getListSuccess(Response<CommPage<ClassAlbumDateBean>> response) {
        // A null page or null list counts as an empty page, so the refresh indicators still stop.
        if (response.getData() != null && response.getData().getList() != null) {
            refreshStateView(response.getData().getList());
        } else {
            refreshStateView(new ArrayList<>());
        }
    }

    @Override
    public void getListFail(ApiException ex) {
        // A failed first page empties the list. A failed later page appends nothing and steps
        // pageIndex back, so the next load-more asks for the same page again: if page 3 fails,
        // pageIndex goes from 3 to 2 and the next load-more requests 3.
        refreshStateView(new ArrayList<>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    // Page 1 replaces the contents of mList and later pages append to it. The null check on the
    // refresh layout covers a callback arriving after the view binding has cleared that field.
    private void refreshStateView(List<ClassAlbumDateBean> rows) {
        if (pageIndex == 1) {
            mList.clear();
        }
        if (rows != null) {
            mList.addAll(rows);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            // Both finish calls run whichever action started the request, so the active indicator
            // stops either way.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void uploadVideoSuccess(String videoId, UploadStateType uploadStateType, String uploadAuth) {

    }

    @Override
    public void getinfosuccess(String videoId, JSONObject info) {
        // Closes the dialog opened in videoOnClick, then plays the info's play_url.
        WaitDialog.dismiss();
        Intent intent = new Intent(getActivity(), SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", info.getString("play_url"));
        intent.putExtra("video_title", "班级相册");
        startActivity(intent);
    }

    @Override
    public void uploadVideoFail(ApiException ex) {
        // Shows the exception's message for failures reported by UpLoadVideoPresenter.
        ToastUtils.toast(ex.getMsg());
    }


}
