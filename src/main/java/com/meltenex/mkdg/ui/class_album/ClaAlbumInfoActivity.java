/*
 * Shows one class album period as a three-column grid of photos or videos, loaded page by page
 * through ClaAlbumInfoPresenter. Intent extras choose the media kind, the class id and the time
 * key, which also becomes the title. Refresh and load-more share pageIndex, and both paths end in
 * refreshStateView, which clears the list on page 1 and appends otherwise. Tapping a photo opens a
 * full-screen preview of every loaded image. Tapping a video either plays its URL directly or
 * first asks UpLoadVideoPresenter for a play URL, which arrives in getinfosuccess.
 */
package com.meltenex.mkdg.ui.class_album;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.class_album.ClaAlbumInfoBean;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.class_album.adapter.ClaAlbumInfoAdapter;
import com.meltenex.mkdg.ui.class_album.pv.presenter.ClaAlbumInfoPresenter;
import com.meltenex.mkdg.ui.class_album.pv.view.ClaAlbumInfoView;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {
        ClaAlbumInfoPresenter.class,
        UpLoadVideoPresenter.class
})
public class ClaAlbumInfoActivity extends BaseMvpActivity<ClaAlbumInfoPresenter> implements ClaAlbumInfoView,UpLoadVideoView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private ClaAlbumInfoAdapter mAdapter;
    private List<ClaAlbumInfoBean> mList = new ArrayList<>();
    private ClaAlbumInfoPresenter mClaAlbumInfoPresenter;
    // Next page to request. onLoadMore increments it before the call and getListFail steps it
    // back, so a failed page is retried on the next load-more. Example: loading page 3 fails,
    // pageIndex returns to 2, and the next load-more asks for page 3 again.
    private int pageIndex = 1;
    // Request type sent with every list call; init overwrites this default from the type extra.
    private String mRequestType = "2";
    private UpLoadVideoPresenter upLoadVideoPresenter;

    @Override
    public void init() {

        Intent currentIntent = getIntent();
        String title = currentIntent.getStringExtra("type");
        String cla_id = currentIntent.getStringExtra("cla_id");
        String time = currentIntent.getStringExtra("time");
        // Only the exact string photo maps to "2". Any other value, including a missing extra,
        // maps to "3". The adapter and the click handler still receive the raw title.
        mRequestType = StringUtils.equals("photo", title) ? "2" : "3";
        mTvTitle.setText(time);
        // The casts rely on the provider returning ClaAlbumInfoPresenter at index 0 and
        // UpLoadVideoPresenter at index 1; a mismatch throws ClassCastException here.
        mClaAlbumInfoPresenter = (ClaAlbumInfoPresenter) getPresenterProviders().getPresenter(0);
        upLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ClaAlbumInfoAdapter(R.layout.class_album_info_item, mList, title);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips positions past the end of mList, for example after a page-1 result has
                // shrunk it.
                if (mList.size() > position) {
                    if ("photo".equals(title)) {
                        //进入大图
                        List<String> images = Stream.of(mList).map(bean -> bean.getImage()).toList();
                        PreviewBuilder.from(ClaAlbumInfoActivity.this)
                                .setStringImgs(images)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setLoadPicture(true)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    } else {
                        // An item with a VOD id needs a play URL fetched first. The wait dialog
                        // stays up until getinfosuccess dismisses it. Items without the id play
                        // video_url straight away.
                        if(StringUtils.isNotBlank( mList.get(position).getVod_video_id())){
                            WaitDialog.show(ClaAlbumInfoActivity.this,"正在加载");
                            upLoadVideoPresenter.video_info(mList.get(position).getVod_video_id());

                        }else{
                            Intent intent = new Intent(ClaAlbumInfoActivity.this, SimpleVideoPlayActivity.class);
                            intent.putExtra("video_path", mList.get(position).getVideo_url());
                            intent.putExtra("video_title", "班级相册");
                            startActivity(intent);

                        }
                        //进入视频
                    }
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a success appends page N+1 and a
                // failure rolls it back in getListFail.
                pageIndex++;
                mClaAlbumInfoPresenter.getList(pageIndex + "", cla_id, mRequestType, time);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshStateView replace the whole list instead of
                // appending to it.
                pageIndex = 1;
                mClaAlbumInfoPresenter.getList(pageIndex + "", cla_id, mRequestType, time);
            }
        });
        // The first load goes through the refresh listener rather than a direct presenter call, so
        // it starts at page 1 with the same completion handling as a pull-to-refresh.
        mSmartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View v) {
        if (v.getId() == R.id.common_back) {
            finish();
        }
    }


    @Override
    public void getinfosuccess(String id, JSONObject data) {
        // Closes the dialog opened in the item click handler, then plays the URL read from the
        // play_url key of the response JSON.
        WaitDialog.dismiss();
        Intent intent = new Intent(ClaAlbumInfoActivity.this, SimpleVideoPlayActivity.class);

        intent.putExtra("video_path", data.getString("play_url") );
        intent.putExtra("video_title", "班级相册");
        startActivity(intent);

    }

    @Override
    protected int getContentView() {
        return R.layout.common_title_refresh_layout;
    }


    @Override
    public void getListSuccess(Response<CommPage<ClaAlbumInfoBean>> data) {
        // A missing page or list counts as an empty page: on page 1 the grid is cleared, and on
        // later pages nothing is appended.
        if (data.getData() == null || data.getData().getList() == null) {
            refreshStateView(new ArrayList<ClaAlbumInfoBean>());
        } else {
            refreshStateView(data.getData().getList());
        }

    }

    @Override
    public void getListFail(ApiException message) {
        // An empty list is passed so the refresh indicators still finish and, on page 1, stale
        // items are cleared.
        refreshStateView(new ArrayList<ClaAlbumInfoBean>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshStateView(List<ClaAlbumInfoBean> data) {
        // Page 1 replaces the contents; later pages append, so mList holds the pages loaded so far
        // in request order.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (data != null) {
            mList.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if(mSmartRefreshLayout!=null){
            // Both finish calls run no matter which gesture started the request, so neither
            // indicator is left spinning.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void uploadVideoSuccess(String videoId, UploadStateType data, String p) {

    }

    @Override
    public void uploadVideoFail(ApiException message) {

    }
}
