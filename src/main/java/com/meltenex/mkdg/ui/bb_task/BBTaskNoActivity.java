/*
 * Shows the students who have not completed the task named by the t_id intent extra, and lets the
 * user phone one of a student's parents. init shows a loading state, sets up the adapter over
 * mList and asks the presenter for the list. The presenter answers through getListSuccess or
 * getListFail; these refill mList and switch the stateful layout to content or to an empty
 * message. Tapping a row's contact-parent child opens a centered popup listing that student's
 * parents. Tapping a parent closes the popup and places a call when a phone number is present.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskParentBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskStudentBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.adapter.BBTaskNoCompleteStuAdapter;
import com.meltenex.mkdg.ui.bb_task.adapter.BBTaskNoParentAdapter;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.BBTaskNoPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskNoView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.permission.util.UtilsWithPermission;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {BBTaskNoPresenter.class})
public class BBTaskNoActivity extends BaseMvpActivity<BBTaskNoPresenter> implements BBTaskNoView {
    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.ll_common_sfl_rv_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;


    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;

    private BBTaskNoPresenter mBBTaskNoPresenter;

    // Backing list shared with mAdapter. It is only cleared and refilled in place, never replaced,
    // so the adapter always sees the same list object.
    private List<BBTaskStudentBean> mList=new ArrayList<>();
    private BBTaskNoCompleteStuAdapter mAdapter;

    // Holds the popup most recently shown by showStuInfoDialog, so the parent click handler inside
    // it can dismiss it. Each call replaces it with a new popup.
    private CustomPopupWindow mPopWindow;

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        // Loading stays visible until one of the presenter callbacks calls showStateLayout.
        mStatefulLayout.showLoading();
        mBBTaskNoPresenter=getPresenter();
        mTvTitle.setText("未完成列表");
        // Passed straight to the presenter; it is null if the starting intent carried no t_id
        // extra.
        String t_id=getIntent().getStringExtra("t_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BBTaskNoCompleteStuAdapter(R.layout.bb_task_no_complete_stu_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click whose position lies beyond the current contents of mList.
                if(mList.size()>position){
                    switch (view.getId()){
                        case R.id.bb_task_no_complete_stu_item_contact_parent:
                            showStuInfoDialog(mList.get(position));
                            break;
                    }
                }

            }
        });
        mBBTaskNoPresenter.getList(t_id);
    }
    // A null student, or an absent or empty parent list, gets a warning tip and an early return.
    // The popup is therefore built only when there is at least one parent to show.
    private void   showStuInfoDialog(BBTaskStudentBean mBean){
        if(mBean==null) {
            TipDialog.show(this, "获取信息失败", TipDialog.TYPE.WARNING);
            return;
        }
        if(mBean.getParent_list()==null) {
            TipDialog.show(this, "获取家长信息失败", TipDialog.TYPE.WARNING);
            return;
        }
        if(mBean.getParent_list().size()==0) {
            TipDialog.show(this, "获取家长信息失败", TipDialog.TYPE.WARNING);
            return;
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.bb_task_no_complete_stu_parent_dialog, null);
        TextView mTvName =mView.findViewById(R.id.tv_bb_task_no_complete_stu_parent_dialog_name);
        mTvName.setText(mBean.getNick_name());
        RecyclerView mRecyclerView=mView.findViewById(R.id.rv_bb_task_no_complete_stu_parent_dialog);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter and the click handler share this list, so a clicked position maps directly
        // to the parent row that was tapped.
        List<BBTaskParentBean> parent_list =mBean.getParent_list();
        BBTaskNoParentAdapter mAdapter = new BBTaskNoParentAdapter(R.layout.bb_task_no_complete_stu_parent_item, parent_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mPopWindow is assigned below before the popup is shown, so it is already set by
                // the time a parent row can be tapped.
                mPopWindow.onDismiss();
                // Shadows the student parameter; from here on mBean is the tapped parent.
                BBTaskParentBean mBean=parent_list.get(position);
                // A blank or missing number shows a warning tip instead of dialing.
                if(StringUtils.isNotBlank(mBean.getMobile_phone()))
                    UtilsWithPermission.makeCall(BBTaskNoActivity.this, mBean.getMobile_phone());
                else
                    TipDialog.show(BBTaskNoActivity.this, "获取电话失败", TipDialog.TYPE.WARNING);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Sized to two thirds of the screen width and half its height, then centered over
        // mLinearLayout. On a screen 1080 wide and 1920 high, that is 1080*2/3 = 720 by 1920/2 =
        // 960.
        mPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(mView)
                .setFocusable(true)
                .size(ScreenUtils.getScreenWidth()*2/3,ScreenUtils.getScreenHeight()/2)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//背景变暗程度
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.dialog_center)
                .create()
                .showAtLocation(mLinearLayout, Gravity.CENTER,0,0);
    }

    @Override
    public void getListSuccess(Response<List<BBTaskStudentBean>> response) {
        // The old rows are dropped even when the response carries no data.
        mList.clear();
        if(response.getData()!=null){
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            // A non-null but empty list still counts as success and shows the content state.
            showStateLayout(true,"");
        }
        else showStateLayout(false,"暂无班级数据");
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false,e.getMsg());
    }

    // Shows the content when flag is true, and otherwise the empty state with msg.
    private void showStateLayout(boolean flag,String msg){
        // Skips the update when the field is null, which is its state after the view binding's
        // unbind clears it.
        if(mStatefulLayout!=null){
            if(flag) mStatefulLayout.showContent();
            else mStatefulLayout.showEmpty(msg);
        }
    }


    // Only the back button is bound to this handler, and it closes the activity.
    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;

        }
    }
}
