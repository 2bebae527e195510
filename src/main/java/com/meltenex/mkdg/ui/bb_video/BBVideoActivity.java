/*
 * Shows a two-column grid of monitoring channels fetched through the presenter, and opens the
 * player screen for a tapped channel. init shows a loading state, wires the adapter over the
 * shared mList and requests data. getDataSuccess or getDataFail then refills the list and switches
 * the stateful layout between its content and an empty message. The app key and access token that
 * come with the list are kept in fields and forwarded to the player on each tap, so they only hold
 * values after a status "1" response.
 */
package com.meltenex.mkdg.ui.bb_video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorBean;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_video.adapter.BBVideoAdapter;
import com.meltenex.mkdg.ui.bb_video.pv.presenter.BBMonitorPresenter;
import com.meltenex.mkdg.ui.bb_video.pv.view.BBMonitorView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BBMonitorPresenter.class)
public class BBVideoActivity extends BaseMvpActivity<BBMonitorPresenter> implements BBMonitorView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bb_video_time)
    TextView mTvTime;
    @BindView(R.id.rv_bb_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bb_video_expire)
    TextView mTvExpireTime;
    @BindView(R.id.sfl_bb_video)
    StatefulLayout mStatefulLayout;

    private BBMonitorPresenter mBBMonitorPresenter;
    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place so
     * the adapter sees changes after notifyDataSetChanged.
     */
    private List<BBMonitorListBean> mList = new ArrayList<>();
    private BBVideoAdapter mAdapter;
    private String mAppKey;
    private String mAccessToken;

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_video;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mBBMonitorPresenter = getPresenter();
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BBVideoAdapter(R.layout.bb_video_item, mList);
        // The adapter shows this view whenever mList is empty, including before the first response
        // and after a non-"1" status.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mBBMonitorPresenter.getMonitorData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips a click on a position that no longer exists after the
                // list was cleared.
                if (mList.size()>position){
                    BBMonitorListBean bean = mList.get(position);
                    MonitorPlayActivity.startPlayActivity(BBVideoActivity.this, mAppKey,
                            mAccessToken, bean.getUrl(), bean.getChannel_name());
                }

            }
        });

    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void getDataSuccess(Response<BBMonitorBean> response) {
        // Cleared first, so each branch below that does not reload the list leaves an empty grid
        // rather than channels from an earlier load.
        mList.clear();
        if (response.getData() != null) {
            BBMonitorBean data = response.getData();
            // Only status "1" loads credentials and channels. The literal is compared against the
            // status, so a null status falls to the else branch instead of throwing.
            if ("1".equals(data.getStatus())) {
                mAccessToken = data.getAccessToken();
                mAppKey = data.getAppKey();
                mList.addAll(data.getList());
                mTvExpireTime.setText("视频观看有效期至:" + data.getLive_end_time());
                mTvTime.setText("今日可观看时间:" + data.getToday_viewing_time());
                showStateLayout(true, "");
            } else {
                // Any status other than "1", such as "2", shows the monitor as unusable.
                showStateLayout(false, "监控无法使用");
            }
        } else {
            // A null data payload shows the empty state with a fixed message.
            showStateLayout(false, "暂无班级排名");
        }
    }

    @Override
    public void getDataFail(ApiException error) {
        // On failure the list is not cleared, so any channels from an earlier successful load stay
        // in the adapter behind the empty view.
        showStateLayout(false, error.getMsg());
    }

    /**
     * Refreshes the grid, then picks the visible state: true shows the list content, and false
     * shows the empty view with msg. The null checks let this run after the bound views have been
     * cleared.
     */
    private void showStateLayout(boolean canRefresh, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (canRefresh) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
