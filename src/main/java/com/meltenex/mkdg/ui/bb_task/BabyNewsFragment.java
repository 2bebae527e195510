/*
 * Shows a paged list of course items for one class and lets the user open, delete or edit them.
 * Pull-to-refresh and load-more send pageIndex and mCla_Id to BBNewsPresenter. The answer comes
 * back through getListSuccess or getListFail, and both pass a page to finishRefreshLayout. mCla_Id
 * is shared state: events set it, each list response overwrites it, and the next request sends
 * whatever it holds. Tapping a row's root view either fetches course info, whose video
 * getInfoSuccess plays, or opens a web page.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBNewsBean;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.adapter.BBNewsAdapter;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.BBNewsPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBNewsView;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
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

@CreatePresenter(presenter = {BBNewsPresenter.class})
public class BabyNewsFragment extends BaseMvpFragment<BBNewsPresenter> implements BBNewsView {
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    private BBNewsAdapter mAdapter;
    // Passed to the adapter and changed in place by finishRefreshLayout, which then calls
    // notifyDataSetChanged; the row click handlers read items from it by position.
    private List<BBNewsBean> mList = new ArrayList<>();
    private BBNewsPresenter bbNewsPresenter;
    // Class id sent with every list request. An EventBusbabytask sets it, the class id in each
    // successful response replaces it, and it becomes an empty string when a request fails or
    // returns no list.
    private String mCla_Id = "";
    private String mCla_Name = "";
    private int pageIndex = 1;
    // Last page whose result was shown; pageIndex goes back to it when a request fails.
    private int loadedPageIndex = 1;
    private UpLoadVideoPresenter upLoadVideoPresenter;

    @Override
    protected void init() {
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated init from throwing; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Index 0 is the first presenter listed in @CreatePresenter, which is BBNewsPresenter.
        bbNewsPresenter = (BBNewsPresenter) getPresenterProviders().getPresenter(0);
        upLoadVideoPresenter = (UpLoadVideoPresenter) getPresenterProviders().getPresenter(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BBNewsAdapter(mList, getActivity(), new BBNewsAdapter.onclick() {
            @Override
            public void delete(BBNewsBean bean) {
                // The list reloads in DELSuccess, once the delete has been done.
                bbNewsPresenter.delcourse(bean.getId());
            }

            @Override
            public void edit(BBNewsBean bean) {
                startActivity(new Intent(getActivity(), AddCurriculumActivity.class).putExtra("id", bean.getId()));
            }
        });
        // The adapter shows this view while mList is empty, for example after a failed or empty
        // first page.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so finishRefreshLayout sees a page above 1 and appends
                // instead of clearing; with page 2 shown, this asks for page 3.
                pageIndex++;
                bbNewsPresenter.getList(pageIndex + "", mCla_Id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both counters makes page 1 the fallback if this refresh fails.
                pageIndex = 1;
                loadedPageIndex = 1;
                bbNewsPresenter.getList(pageIndex + "", mCla_Id);
            }
        });
        initAdapterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh on every return to the screen, which ends in onRefresh and reloads page
        // 1 for the current mCla_Id.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {

                // Positions at or past the end of the list are ignored, so mList.get cannot go out
                // of range.
                if (mList.size() <= position) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.rootview) {
                    BBNewsBean bean = mList.get(position);
                    // type "2" is a video course, others open as a web page
                    if (bean.getType().equals("2")) {
                        // getInfoSuccess dismisses this dialog before it checks the video URL.
                        WaitDialog.show((AppCompatActivity) getActivity(), "加载中");
                        bbNewsPresenter.courseinfo(bean.getId());
                    } else {
                        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                        intent.putExtra("web_url", "http://www.school-app.example/web/#/course?id=" + bean.getId());

                        startActivity(intent);
                    }
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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

    // Runs on the main thread because it drives the refresh view. A null class id leaves the list
    // and mCla_Id unchanged.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusbabytask busbabytask) {
        Log.e("signBean", busbabytask.getCid() + "");
        if (busbabytask.getCid() != null) {
            mCla_Id = busbabytask.getCid();
            mSmartRefreshLayout.autoRefresh();

        }

    }

    @Override
    public void getListSuccess(Response<CommTaskPage<BBNewsBean>> response) {
        Logger.d("班级作业成功-->" + response);
        loadedPageIndex = pageIndex;
        if (response.getData() != null&& response.getData().getList()!=null) {
            CommTaskPage<BBNewsBean> data = response.getData();
            // The server's class id and name replace the local ones, so later pages ask for the
            // class the server reported.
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
        // A failed delete or course detail lands here too, so pageIndex goes back to the last
        // shown page rather than down by one, and a failed load-more asks for its page again.
        pageIndex = loadedPageIndex;
    }

    @Override
    public void DELSuccess(Response<JSONObject> response) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getInfoSuccess(Response<JSONObject> response) {

        WaitDialog.dismiss();
        // A null or empty video_url stops here with a toast, so the player never opens without a
        // path.
        if (TextUtils.isEmpty(response.getData().getString("video_url"))) {
            ToastUtils.toast("获取视频链接出错");
            return;
        }
        Intent intent = new Intent(getActivity(), SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", response.getData().getString("video_url"));
        intent.putExtra("video_title", "课程");
        intent.putExtra("intro", response.getData().getString("intro"));
        startActivity(intent);
    }

    private void finishRefreshLayout(List<BBNewsBean> list) {
        // Only page 1 clears the list. getListFail calls this before pageIndex is restored, so a
        // failed load-more of page 3 keeps the shown rows and appends nothing, while a failed
        // refresh at page 1 empties the list.
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Both finish calls run because this method cannot tell whether refresh or load-more
        // started the request. The null check skips a view that is not bound.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_babytsak;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in init, so events stop arriving once the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
