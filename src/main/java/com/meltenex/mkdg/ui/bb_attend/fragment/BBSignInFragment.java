/*
 * Lists a class's children for one date and, when that date is today and the type is "1", lets the
 * user pick children and submit an attendance change for them. init reads the arguments, sets up
 * the grid and adapter and asks the presenter for the list; the presenter answers through the
 * getList and next callbacks. After a successful submit the fragment clears the selection, reloads
 * its list and posts an EventBBSignBean, which makes other instances whose type is not "1" reload
 * too. EventBus registration lasts from init until onDestroy.
 */
package com.meltenex.mkdg.ui.bb_attend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventBBSignBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBSignInBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.adapter.BBSignInAdapter;
import com.meltenex.mkdg.ui.bb_attend.pv.presenter.BBSignInPresenter;
import com.meltenex.mkdg.ui.bb_attend.pv.view.BBSignInView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {BBSignInPresenter.class})
public class BBSignInFragment extends BaseMvpFragment<BBSignInPresenter> implements BBSignInView {

    @BindView(R.id.sfl_f_bb_sign_in)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.rv_f_bb_sign_in)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_f_bb_sign_in_btn)
    LinearLayout mLLBtn;
    @BindView(R.id.tv_f_bb_sign_in_add_card)
    TextView mTvAddCardTitle;
    private BBSignInPresenter mBBSignInPresenter;
    private String mTime;
    // These arguments are read once in init and reused for every reload and submit.
    private String mCla_id;
    private String mType;
    private String mPunch_card_type;
    private List<BBSignInBean> mList = new ArrayList<>();
    private BBSignInAdapter mAdapter;


    @Override
    protected void init() {
        // The check avoids the exception EventBus throws on a second register if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStatefulLayout.showLoading();

        mBBSignInPresenter = getPresenter();
        Bundle arguments = getArguments();
        mTime = arguments.getString("time", "");
        mCla_id = arguments.getString("cla_id", "");
        mType = arguments.getString("type", "");
        mPunch_card_type = arguments.getString("punch_card_type", "");
        // The date must parse as yyyy-MM-dd and equal today; otherwise the whole button bar stays
        // hidden.
        if ("1".equals(mType) && DateUtils.isToday(mTime, new SimpleDateFormat("yyyy-MM-dd"))) {
            mLLBtn.setVisibility(View.VISIBLE);
            // Only the button label changes with punch_card_type; the value is also passed
            // unchanged to each presenter call.
            if (mPunch_card_type.equals("1")) {
                mTvAddCardTitle.setText("补签到");
            } else {
                mTvAddCardTitle.setText("补签退");
            }
        } else {
            mLLBtn.setVisibility(View.GONE);
        }

        // Six avatar cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));

        // The adapter gets only the is-today flag; it also checks the type itself, so selection
        // and the button bar need the same two conditions.
        mAdapter = new BBSignInAdapter(R.layout.bb_sign_in_item, mList, mType, DateUtils.isToday(mTime, new SimpleDateFormat("yyyy-MM-dd")));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mBBSignInPresenter.getList(mCla_id, mTime, mPunch_card_type, mType);
    }


    @Override
    public void getListSuccess(Response<List<BBSignInBean>> listResponse) {
        // Clearing first means a failed or null reply never mixes old rows with new ones. A
        // non-null but empty list still shows content, and the adapter's own empty view fills it.
        mList.clear();
        if (listResponse.getData() != null) {
            mList.addAll(listResponse.getData());
            mAdapter.notifyDataSetChanged();
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    // The selection is cleared before the reload so old ids are not re-sent with the next submit.
    @Override
    public void nextSuccess(Response<Object> objectResponse) {
        mAdapter.clearSet();
        TipDialog.show((AppCompatActivity) getActivity(), objectResponse.getMsg(), TipDialog.TYPE.SUCCESS);
        mBBSignInPresenter.getList(mCla_id, mTime, mPunch_card_type, mType);
        // Posting after the local reload is fine because this instance, being type "1", ignores
        // its own event in onEvent.
        EventBus.getDefault().post(new EventBBSignBean());
    }

    @Override
    public void nextFail(ApiException e) {
        TipDialog.show((AppCompatActivity) getActivity(), e.getMsg(), TipDialog.TYPE.WARNING);
    }

    private void showStateLayout(boolean state, String msg) {
        if (mStatefulLayout != null) {
            if (state) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }


    // Both buttons send the selected ids, the date and punch_card_type; only the last argument
    // differs, "1" for the add-card button and "2" for the leave button.
    @OnClick({R.id.tv_f_bb_sign_in_add_card, R.id.tv_f_bb_sign_in_leave})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_f_bb_sign_in_add_card:
                if (checkSelect()) {
                    String ids = getSelectBabyIds(mAdapter.getSelectSet());
                    mBBSignInPresenter.updateCard(mTime, ids, mPunch_card_type, "1");

                }
                break;
            case R.id.tv_f_bb_sign_in_leave:
                if (checkSelect()) {
                    String ids = getSelectBabyIds(mAdapter.getSelectSet());
                    mBBSignInPresenter.updateCard(mTime, ids, mPunch_card_type, "2");
                }
                break;
        }
    }

    // For ids ["7", "9"] this gives "7,9"; the order follows the adapter's HashSet copy.
    private String getSelectBabyIds(List<String> list) {
        return Stream.of(list).collect(Collectors.joining(","));
    }

    // Builds a fresh copy of the selection just to count it; an empty selection warns and blocks
    // the request.
    private boolean checkSelect() {
        if (mAdapter.getSelectSet().size() == 0) {
            TipDialog.show((AppCompatActivity) getActivity(), "请选择学生", TipDialog.TYPE.WARNING);
            return false;
        }
        return true;

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bb_sign_in;
    }


    // Unregistering here keeps EventBus from calling into a destroyed fragment.
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBBSignBean eventInitFlagBean) {
        // Instances with type "1" skip the event, since they reload themselves after their own
        // submit; the layout check skips the reload once the views are no longer bound.
        if (!mType.equals("1")) {
            if (mStatefulLayout != null) {
                mBBSignInPresenter.getList(mCla_id, mTime, mPunch_card_type, mType);
            }
        }
    }
}
