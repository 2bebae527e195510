/*
 * Shows and edits a list of ApproverBean entries in a five-column grid. It is titled for approvers
 * when the "type" extra is "approver", and for copy recipients otherwise. The list comes from the
 * "list" extra and is changed in place. delItem removes an entry by position. addItem opens
 * StaffSelectActivity, and its result replaces the list contents. After each change the adapter is
 * notified and the count label is reset. The submit button returns the list and the received group
 * position with RESULT_OK.
 */
package com.meltenex.mkdg.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.ui.work.adapter.ApproverAllAdapter;
import com.meltenex.mkdg.ui.work.adapter.listener.ApproverAllListener;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproverAllActivity extends BaseMvpActivity {
    @BindView((R.id.common_title))
    TextView mTvTitle;
    @BindView(R.id.tv_approver_all_type_num)
    TextView mTvTypeNum;
    @BindView(R.id.tv_approver_all_type_title)
    TextView mTvTypeTitle;
    @BindView(R.id.rv_approver_all)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_approver_all_submit)
    RoundTextView mTvSubmit;
    private ArrayList<ApproverBean> mList;
    private ApproverAllAdapter mAdapter;
    /**
     * -1 means the caller gave no group. It is passed to the selection screen and returned
     * unchanged in the result.
     */
    private int mGroupPosition = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_approver_all;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        mGroupPosition = intent.getIntExtra("group_position", -1);
        // Defaults to false, so the submit button stays hidden and the adapter is not editable
        // unless the caller asks.
        boolean isEdit = intent.getBooleanExtra("is_edit", false);
        // Defaults to 20 when absent. It limits the adapter and is passed by addItem to the
        // selection screen.
        int max = intent.getIntExtra("max_num", 20);
        // Logs the selection limit (debug).
        Logger.d("最大选择数-->" + max);
        if ("approver".equals(type)) {
            mTvTitle.setText("审批人");
            mTvTypeTitle.setText("审批人");
        } else {
            mTvTitle.setText("抄送人");
            mTvTypeTitle.setText("抄送人");
        }

        // The extra is cast without a check. When it is missing, mList becomes a fresh empty list,
        // so the code below never sees null.
        mList = (ArrayList<ApproverBean>) intent.getSerializableExtra("list");
        if (mList == null)
            mList = new ArrayList<>();

        if (isEdit) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }
        // The count is set here and refreshed after delItem and after a selection result.
        mTvTypeNum.setText(mList.size() + "");
        mAdapter = new ApproverAllAdapter(mList, this);
        mAdapter.setEdit(isEdit);
        mAdapter.setMaxNum(max);
        mAdapter.setApproverAllListener(new ApproverAllListener() {
            @Override
            public void addItem() {
                // The current list and the limit go to the selection screen, so it can start from
                // the current entries.
                startSelectLeader(mList, max, mGroupPosition);
            }

            @Override
            public void delItem(int position) {
                // A position past the end removes nothing. For example, with 3 entries, position 3
                // is skipped, but the list is still refreshed and the count is still reset.
                if (mList.size() > position) {
                    mList.remove(position);
                }
                mAdapter.notifyDataSetChanged();
                mTvTypeNum.setText(mList.size() + "");
            }

        });
        mRecyclerView.setAdapter(mAdapter);

    }

    private void startSelectLeader(List<ApproverBean> list, int max, int groupPosition) {
        Intent intent = new Intent(ApproverAllActivity.this, StaffSelectActivity.class);
        intent.putExtra("max_num", max);
        // The cast matches the ArrayList that mList holds.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("group_position", groupPosition);
        // Request code 123 must match the check in onActivityResult.
        startActivityForResult(intent, 123);
    }

    @OnClick({R.id.common_back, R.id.rtv_approver_all_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_approver_all_submit:
                submitData();
                break;
            default:
                break;
        }
    }

    private void submitData() {
        Intent intent = new Intent();
        // Under the same "list" key the list was read from, so the caller reads it back the same
        // way.
        intent.putExtra("list", mList);
        intent.putExtra("group_position", mGroupPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. A cancelled selection, or one with no list, leaves mList
        // untouched.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("list") != null) {
            List<ApproverBean> listRespond = (List<ApproverBean>) data.getSerializableExtra("list");
            if (listRespond != null) {
                // Contents are replaced in place rather than by reassigning mList. The list object
                // given to the adapter at init therefore stays the one shown.
                mList.clear();
                mList.addAll(listRespond);
            }
            mAdapter.notifyDataSetChanged();
            mTvTypeNum.setText(mList.size() + "");
        }
    }

}
