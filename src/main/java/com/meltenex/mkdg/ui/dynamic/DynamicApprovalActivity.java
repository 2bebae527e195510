/*
 * Shows a paged, pull-to-refresh list of items awaiting approval and lets the user approve or
 * reject each one after a confirm dialog. The refresh layout drives paging through pageIndex and
 * asks the presenter for a page. The presenter answers through getListSuccess or getListFail; both
 * pass a page to refreshStateView, which replaces or extends mList and stops the spinners. After
 * an approval request succeeds, nextSuccess reloads from page one and posts an EventDynamicBean on
 * the default EventBus. The activity registers with EventBus in init and unregisters in onDestroy.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventDynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicApprovalBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.dynamic.adapter.DynamicApprovalAdapter;
import com.meltenex.mkdg.ui.dynamic.pv.presenter.DynamicApprovalPresenter;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicApprovalView;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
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

@CreatePresenter(presenter = DynamicApprovalPresenter.class)
public class  DynamicApprovalActivity extends BaseMvpActivity <DynamicApprovalPresenter> implements DynamicApprovalView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private DynamicApprovalAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference. refreshStateView changes it in place and
     * then notifies the adapter, so it must not be reassigned.
     */
    private List<DynamicApprovalBean> mList = new ArrayList<>();
    /**
     * One-based number of the last requested page. Load-more increments it before asking, refresh
     * resets it to 1, and a failed load rolls back an increment.
     */
    private int pageIndex = 1;
    private DynamicApprovalPresenter mDynamicApprovalPresenter;


    @Override
    protected int getContentView() {
        return R.layout.common_title_refresh_layout;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        mDynamicApprovalPresenter = getPresenter();
        mTvTitle.setText("待审核列表");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DynamicApprovalAdapter(mList);
        // The adapter shows this view while mList is empty, for example after a failed first page.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // Opens a full-screen preview at the tapped image, with a numeric indicator and
                // dragging turned off.
                PreviewBuilder.from(DynamicApprovalActivity.this)
                        .setStringImgs(list)
                        .setCurrentIndex(index)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click on a position no longer in mList, for example just after a
                // refresh has cleared it.
                if(mList.size() > position){
                    DynamicApprovalBean dynamicApprovalBean = mList.get(position);
                    switch (view.getId()){
                        case R.id.dynamic_approval_item_agree : /*同意*/
                            showMessageDialog("agree" , dynamicApprovalBean.getId());
                            break;
                        case R.id.dynamic_approval_item_reject : /*拒绝*/
                            // showMessageDialog treats any type other than "agree" as a reject, so
                            // this value only has to differ from "agree".
                            showMessageDialog("reject:" ,  dynamicApprovalBean.getId());
                            break;
                    }
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments first so the request asks for the next page. If that load fails,
                // getListFail undoes the increment: a failed page 3 returns pageIndex to 2.
                pageIndex++;
                mDynamicApprovalPresenter.getList(pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshStateView clear mList before it adds the new
                // results.
                pageIndex = 1;
                mDynamicApprovalPresenter.getList(pageIndex + "");
            }
        });

        // Triggers onRefresh, so the first page loads as soon as the screen opens.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Asks for confirmation. On OK it shows a wait dialog and sends the approval with status "3"
     * for "agree" and "4" for any other type. The result comes back through nextSuccess or
     * nextFail.
     */
    private void showMessageDialog(final String type , final  String id){
        MessageDialog.show(this, "提示",
                "agree".equals(type) ? "是否确定同意" : "是否确定屏蔽", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        WaitDialog.show(DynamicApprovalActivity.this, "正在请求...");
                        if("agree".equals(type)){
                            mDynamicApprovalPresenter.approvalData(id , "3");
                        }else{
                            mDynamicApprovalPresenter.approvalData(id , "4");
                        }
                        return false;
                    }
                });
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    public void getListSuccess(Response<CommPage<DynamicApprovalBean>> myDynamicBean) {
        // A missing data object or page list counts as an empty page, so the spinners still stop,
        // and on page 1 the list is still cleared.
        if(null != myDynamicBean.getData() && null != myDynamicBean.getData().getList()){
            refreshStateView(myDynamicBean.getData().getList());
        }else{
            refreshStateView(new ArrayList<>());
        }
    }
    @Override
    public void getListFail(ApiException e) {
        // An empty page still ends the refresh and load-more animations, and on page 1 it also
        // empties mList.
        refreshStateView(new ArrayList<>());
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void nextSuccess(Response<Object> data) {
        // Reloads from page one through onRefresh, which resets pageIndex before the request.
        mSmartRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new EventDynamicBean());
        TipDialog.show(this, data.getMsg(), TipDialog.TYPE.SUCCESS);
    }
    @Override
    public void nextFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }
    /**
     * Merges one page into mList: page 1 replaces the contents and later pages append. For
     * example, with pageIndex 2, a page of 10 items grows a 10-item list to 20. The null checks
     * skip UI updates when the adapter or refresh layout is not set.
     */
    private void refreshStateView(List<DynamicApprovalBean> list) {
        if (pageIndex == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no more events are delivered to the activity
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
