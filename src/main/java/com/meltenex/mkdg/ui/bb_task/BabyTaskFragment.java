/*
 * Shows a paged list of parent-child tasks for one class, using the same refresh and paging scheme
 * as the course list. Refresh resets pageIndex to 1 and load-more increments it. getListSuccess or
 * getListFail pass a page to finishRefreshLayout, which also posts the current class name as an
 * EventBusbabytask1. Tapping a thumbnail plays a video by one of two routes: VOD tasks ask
 * UpLoadVideoPresenter and play play_url in getinfosuccess, while other tasks ask BBTaskPresenter
 * and play video_url in getTaskInfoSuccess. Tapping a row opens the task detail screen.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.adapter.BBTaskAdapter;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.BBTaskPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskView;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * init fetches presenters 0 and 1 by index, so it relies on this order.
 */
@CreatePresenter(presenter = {BBTaskPresenter.class, UpLoadVideoPresenter.class})
public class BabyTaskFragment extends BaseMvpFragment<BBTaskPresenter> implements BBTaskView, UpLoadVideoView {
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    private BBTaskAdapter mAdapter;
    private List<BBTaskBean> mList = new ArrayList<>();
    private BBTaskPresenter mBBTaskPresenter;
    // Class id sent with each list request. An event sets it, each successful response replaces it
    // with the server's class id, and failures or empty responses reset it to an empty string.
    private String mCla_Id = "";
    // Class name posted after every list update. It becomes an empty string on failure, so
    // listeners then receive an empty name.
    private String mCla_Name = "";
    private int pageIndex = 1;
    // Last page whose result was shown; pageIndex goes back to it when a request fails.
    private int loadedPageIndex = 1;
    private UpLoadVideoPresenter upLoadVideoPresenter;

    @Override
    protected void init() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBBTaskPresenter = (BBTaskPresenter) getPresenterProviders().getPresenter(0);
        upLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BBTaskAdapter(mList);
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so finishRefreshLayout treats the reply as a later
                // page and appends it.
                pageIndex++;
                mBBTaskPresenter.getList(pageIndex + "", mCla_Id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both counters makes page 1 the fallback if this refresh fails.
                pageIndex = 1;
                loadedPageIndex = 1;
                mBBTaskPresenter.getList(pageIndex + "", mCla_Id);
            }
        });
        initAdapterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1 for the current class.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {

                // Ignores positions past the end of the list, such as a stale tap after a reload.
                if (mList.size() <= position) {
                    return;
                }
                int id = view.getId();
                // Only the thumbnail child starts playback; other child clicks do nothing here.
                if (id == R.id.iv_bb_task_video_item_thumbnail) {
                    BBTaskBean bean = mList.get(position);
                    Log.e("iv_bb_tas", bean.getTask_type() + bean.getVod_video_id());
                    // task type "3" with a VOD id plays through the VOD service
                    if (bean.getTask_type().equals("3") && StringUtils.isNotBlank(bean.getVod_video_id())) {
                        // The reply arrives in getinfosuccess.
                        upLoadVideoPresenter.video_info(bean.getVod_video_id());
                    } else {
                        // The reply arrives in getTaskInfoSuccess, which plays its video_url.
                        mBBTaskPresenter.getTaskInfo(bean.getId());
                    }

                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same bounds guard as in the child click handler.
                if (mList.size() <= position) {
                    return;
                }
                BBTaskBean bean = mList.get(position);
                Intent intent = new Intent(getActivity(), BBTaskInfoActivity.class);
                // The task id travels under the t_id extra.
                intent.putExtra("t_id", bean.getId());
                startActivity(intent);
            }
        });

        mAdapter.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                PreviewBuilder.from(getActivity())
                        .setStringImgs(list)
                        .setCurrentIndex(index)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusbabytask busbabytask) {
        Log.e("signBean", busbabytask.getCid() + "");
        // A null class id is ignored; otherwise the list reloads from page 1 for the new class.
        if (busbabytask.getCid() != null) {
            mCla_Id = busbabytask.getCid();


            mSmartRefreshLayout.autoRefresh();

        }

    }

    @Override
    public void getListSuccess(Response<CommTaskPage<BBTaskBean>> response) {
        Logger.d("班级作业成功-->" + response);
        // Recorded before the list is updated, so a later failure can fall back to this page.
        loadedPageIndex = pageIndex;

        if (response.getData() != null && response.getData().getList() != null) {
            CommTaskPage<BBTaskBean> data = response.getData();
            // The server's class id and name replace the local ones, and finishRefreshLayout posts
            // the name to listeners.
            mCla_Id = data.getClass_id();
            mCla_Name = data.getClass_name();
            finishRefreshLayout(response.getData().getList());
        } else {
            mCla_Id = "";
            mCla_Name = "";
            finishRefreshLayout(new ArrayList<>());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        mCla_Id = "";
        mCla_Name = "";
        Logger.d("班级作业失败-->" + e);
        finishRefreshLayout(new ArrayList<>());
        // A failed task detail lands here too, so pageIndex goes back to the last shown page
        // rather than down by one, and a failed load-more asks for its page again.
        pageIndex = loadedPageIndex;
    }


    @Override
    public void getTaskInfoSuccess(Response<BBTaskInfoBean> response) {
        Intent intent = new Intent(getActivity(), SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", response.getData().getVideo_url());
        intent.putExtra("video_title", "亲子任务");
        startActivity(intent);
    }

    private void finishRefreshLayout(List<BBTaskBean> list) {
        // Only page 1 clears. getListFail calls this before restoring pageIndex, so a failed
        // load-more of page 3 keeps the shown rows while a failed refresh empties them.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Posted on every update, failures included, so subscribers can label the class that is
        // currently shown.
        EventBus.getDefault().post(new EventBusbabytask1(mCla_Name));
        list.size();
        if (mSmartRefreshLayout != null) {

            // Both indicators are finished because either gesture may have started the request.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_babytsak;
    }


    // This screen does not use class lists.
    @Override
    public void getClaListSuccess(Response<List<SchoolClassBean>> baseBean) {

    }

    @Override
    public void getinfosuccess(String videoId, JSONObject object) {


        // Plays the play_url from the VOD info, under the same title as the other playback route.
        Intent intent = new Intent(getActivity(), SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", object.getString("play_url"));
        intent.putExtra("video_title", "亲子任务");
        startActivity(intent);

    }

    // The upload callbacks come from UpLoadVideoView; this screen only plays videos, so they stay
    // empty.
    @Override
    public void uploadVideoSuccess(String videoId, UploadStateType uploadStateType, String s) {

    }

    @Override
    public void uploadVideoFail(ApiException fail) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
