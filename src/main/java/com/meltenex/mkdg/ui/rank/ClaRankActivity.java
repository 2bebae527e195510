/*
 * Shows a ranking of classes for this month or last month, and lets the user switch periods from
 * the title bar's right button. init builds the title and list, then asks the presenter for data.
 * The presenter answers through getListSuccess or getListFail, and both pass into showStateLayout,
 * which refills mList and picks the content or empty state. mData_type is the shared state behind
 * each request and behind the month menu.
 */
package com.meltenex.mkdg.ui.rank;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.DensityUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.rank.adapter.ClaRankAdapter;
import com.meltenex.mkdg.ui.rank.pv.presenter.ClaRankPresenter;
import com.meltenex.mkdg.ui.rank.pv.view.ClaRankView;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级排名
 */
@CreatePresenter(presenter = ClaRankPresenter.class)
public class ClaRankActivity extends BaseMvpActivity<ClaRankPresenter> implements ClaRankView {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.common_right)
    TextView mTvRight;

    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;

    private ClaRankAdapter mAdapter;
    private List<HomeClassRankBean> mList = new ArrayList<>();
    private ClaRankPresenter mClaRankPresenter;
    /**
     * Period sent with each request: "1" goes with the 本月 label and "2" with 上月, so it starts at
     * "1" to match the label set in init.
     */
    private String mData_type = "1";


    @Override
    protected int getContentView() {
        return R.layout.activity_rank_class;
    }

    @Override
    public void init() {

        mStatefulLayout.showLoading();

        mClaRankPresenter = getPresenter();

        mTvTitle.setText("班级排名");
        mTvRight.setText("本月");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
        // setCompoundDrawables uses the bounds already on the drawable, and those start empty, so
        // they are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(null, null, drawable, null);
        mTvRight.setCompoundDrawablePadding(DensityUtils.dip2px(5f));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClaRankAdapter(R.layout.cla_rank_item, mList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        // Requested only after the adapter is attached, so the reply has a list to fill.
        mClaRankPresenter.getList(mData_type);

    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:

                finish();

                break;

            case R.id.common_right:

                showMonthDialog();

                break;
        }
    }

    private void showMonthDialog() {
        String[] data;
        // The menu lists only the period not on screen: "1" offers a single 上月 entry, and any
        // other value offers a single 本月 entry.
        if ("1".equals(mData_type)) {
            data = new String[]{"上月"};
        } else {
            data = new String[]{"本月"};
        }
        VBottomMenu.show(ClaRankActivity.this, data, new VOnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {
                // Position 0 is the only entry, so picking it flips the period. Example: with "1",
                // picking 上月 sets "2", relabels the button, shows loading and requests "2"; the
                // next menu then offers 本月.
                if (position == 0) {
                    if ("1".equals(mData_type)) {//本月
                        mData_type = "2";
                        mTvRight.setText("上月");

                        mStatefulLayout.showLoading();
                        mClaRankPresenter.getList(mData_type);

                    } else {
                        mTvRight.setText("本月");
                        mData_type = "1";

                        mStatefulLayout.showLoading();
                        mClaRankPresenter.getList(mData_type);

                    }
                }
            }
        });
    }

    @Override
    public void getListSuccess(Response<List<HomeClassRankBean>> response) {
        // Null data shows the no-ranking message. A non-null list, even an empty one, takes the
        // content state.
        if (response.getData() != null) {
            showStateLayout(true, "", response.getData());
        } else {
            showStateLayout(false, "暂无班级排名", new ArrayList<HomeClassRankBean>());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false, e.getMsg(), new ArrayList<HomeClassRankBean>());
    }

    private void showStateLayout(boolean isSuccess, String errorStr, List<HomeClassRankBean> list) {
        // mList is the list given to the adapter in init, so it is cleared and refilled in place,
        // which drops the rows of the earlier period.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // unbind in the binding class nulls this field, so this check stops a late reply from
        // throwing.
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(errorStr);
            }
        }
    }

}
