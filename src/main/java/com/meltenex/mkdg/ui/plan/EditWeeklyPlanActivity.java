/*
 * Screen that loads a class's plan entries into a RecyclerView and submits the edited list back.
 * init reads the class_id and week_type extras, shows the loading state, wires mList into the
 * adapter and requests the plan. planSuccess or planFail then switches the StatefulLayout to
 * content or to an error with retry. The confirm button serializes mList to JSON with Gson and
 * calls addPlan. On success, WeeklyPlanActivity is finished, a success tip is shown, and a new
 * WeeklyPlanActivity is started once the tip is dismissed, after which this screen closes.
 */
package com.meltenex.mkdg.ui.plan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.plan.adapter.EditWeeklyPlanAdapter;
import com.meltenex.mkdg.ui.plan.pv.presenter.EditWeeklyPlanPresenter;
import com.meltenex.mkdg.ui.plan.pv.view.EditWeeklyPlanVew;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑月计划
 */
@CreatePresenter(presenter = EditWeeklyPlanPresenter.class)
public class EditWeeklyPlanActivity extends BaseMvpActivity implements EditWeeklyPlanVew {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.rv_edit_weekly_plan)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_edit_weekly_plan)
    StatefulLayout mStatefulLayout;

    private String mWeek_type;
    /**
     * Taken from the intent and reused for the initial getPlan, for every retry and for addPlan.
     * It is null if the extra was not supplied.
     */
    private String mClass_id;

    /**
     * The list given to the adapter. refreshRvData clears and refills this same instance, then
     * calls notifyDataSetChanged, instead of assigning a new list.
     */
    private List<WeeklyPlanListBean> mList = new ArrayList<>();
    private EditWeeklyPlanAdapter mAdapter;

    private EditWeeklyPlanPresenter mEditWeeklyPlanPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_weekly_plan;
    }

    @Override
    public void init() {
        // Loading stays visible until planSuccess or planFail switches the layout.
        mStatefulLayout.showLoading();

        // The confirm button gets its text here, but its visibility is set by showStateFullContent
        // and showStateFullError. It is shown only after a plan loads successfully.
        mTvRight.setText("确定");

        Intent intent = getIntent();
        mWeek_type = intent.getStringExtra("week_type");
        mClass_id = intent.getStringExtra("class_id");

        mEditWeeklyPlanPresenter = getPresenterProviders().getPresenter(0);

        mTvTitle.setText("编辑月计划");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EditWeeklyPlanAdapter(R.layout.edit_weekly_plan_item, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Issued last because planSuccess calls refreshRvData, which needs mAdapter to exist
        // already.
        mEditWeeklyPlanPresenter.getPlan(mClass_id);

    }


    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                // An empty list means no plan entries were loaded, for example when plan_data came
                // back null. In that case a warning is shown and nothing is sent.
                if(mList.size()>0) {
                    WaitDialog.show(this, "正在请求...");
                    // The entire list is sent, so two entries become a JSON array of two objects.
                    String gsonStr = new Gson().toJson(mList);
                    // Only the class id and the JSON vary between calls; the other two arguments
                    // are fixed.
                    mEditWeeklyPlanPresenter.addPlan(mClass_id, "1", "", gsonStr);
                }else{
                    TipDialog.show(this,"获取模板列表失败",TipDialog.TYPE.WARNING);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void planSuccess(Response<WeeklyPlanBean> response) {
        // A response with null data is treated as a failure and shows the retryable error state.
        if(response.getData()!=null) {
            refreshRvData(response.getData().getPlan_data());
            showStateFullContent();
        }else{
            showStateFullError("获取列表失败数据");
        }
    }

    @Override
    public void planFail(ApiException e) {
        showStateFullError(e.getMsg());
    }


    @Override
    public void addSuccess(Response<CommonEmptyData> response) {
        // The existing WeeklyPlanActivity is finished immediately, but its replacement is started
        // only in onDismiss, after the user has seen the tip.
        ActivityUtils.getManager().finishActivity(WeeklyPlanActivity.class);
        TipDialog.show(this,response.getMsg(),TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(EditWeeklyPlanActivity.this,WeeklyPlanActivity.class));
                // This screen closes after the new WeeklyPlanActivity starts, so going back does
                // not return to the editor.
                finish();
            }
        });
    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(this,e.getMsg(),TipDialog.TYPE.ERROR);
    }


    private void refreshRvData(List<WeeklyPlanListBean> data){
        mList.clear();
        // Null data leaves mList empty, so the content shows no rows and the confirm button then
        // hits the empty-list warning.
        if(data!=null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }


    private void showStateFullContent() {
        // Skipped when the layout is not bound, for example after unbind has cleared
        // mStatefulLayout.
        if (mStatefulLayout != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mStatefulLayout.showContent();
        }
    }


    private void showStateFullError(String msg) {
        if (mStatefulLayout != null) {
            // Hiding the confirm button in the error state stops a submit while no plan is loaded.
            mTvRight.setVisibility(View.GONE);
            mStatefulLayout.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry goes back to the loading state and repeats getPlan with the same class
                    // id.
                    mStatefulLayout.showLoading();

                    mEditWeeklyPlanPresenter.getPlan(mClass_id);

                }
            });
        }
    }

}
