/*
 * Lets the user choose one or more school classes and hands the chosen ids and names back to the
 * calling screen as an activity result. The caller sets the mode through intent extras:
 * "select_type" decides between single pick and multi pick with a confirm button, "cla_type"
 * decides which presenter query fills the list, and "cla_id_list" carries ids to show as already
 * selected. init builds the adapter over mList and starts the load. The presenter then fills mList
 * through getListSuccess or reports getListFail, and either path switches the stateful layout from
 * loading to content or empty.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactClaAdapter;
import com.meltenex.mkdg.ui.contact.adapter.ContactClaSingListener;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactClassPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactClassView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactClassPresenter.class)
public class ContactClaSelectActivity extends BaseMvpActivity<ContactClassPresenter> implements ContactClassView {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;
    private ContactClassPresenter mContactClassPresenter;
    private ContactClaAdapter mAdapter;
    /**
     * Backing list shared with the adapter: it is cleared and refilled in place, so the adapter
     * keeps the same reference, and it is also used to look up names for the selected ids.
     */
    private List<SchoolClassBean> mList = new ArrayList<>();

    @Override
    public void init() {
        // Loading stays visible until one of the presenter callbacks calls showStateLayout.
        mStatefulLayout.showLoading();
        Intent intent = getIntent();
        String select_type = intent.getStringExtra("select_type");//more  single
        String cla_type = intent.getStringExtra("cla_type");//all_cla  me_cla
        ArrayList<String> cla_id_list = null;
        if (getIntent().getStringArrayListExtra("cla_id_list") != null) {
            cla_id_list = getIntent().getStringArrayListExtra("cla_id_list");
        }
        // A missing extra becomes an empty list, so the adapter always gets a non-null
        // preselection.
        if (cla_id_list == null) {
            cla_id_list = new ArrayList<>();
        }
        mTvTitle.setText("班级选择");
        mTvRight.setText("确定");
        // The confirm button appears only in "more" mode; any other value, such as "single",
        // completes through the adapter's single-select listener instead.
        mTvRight.setVisibility("more".equals(select_type) ? View.VISIBLE : View.GONE);
        mContactClassPresenter = getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactClaAdapter(R.layout.contact_cla_item, mList, cla_id_list, select_type);
        // In single mode a tap returns at once with a one-element id list and that class's name,
        // so there is no separate confirm step.
        mAdapter.setContactClaSingListener(new ContactClaSingListener() {
            @Override
            public void selectSingleListener(SchoolClassBean schoolClassBean) {
                ArrayList<String> c_id_list = new ArrayList<>();
                c_id_list.add(schoolClassBean.getId());
                Intent intent1 = new Intent();
                intent1.putStringArrayListExtra("cla_id_list", c_id_list);
                intent1.putExtra("cla_name", schoolClassBean.getClass_name());
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Only "me_cla" uses getMeClaList; any other value, including a missing extra, loads the
        // full class list.
        if ("me_cla".equals(cla_type)) {
            mContactClassPresenter.getMeClaList();
        } else {
            mContactClassPresenter.getClassList();
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                // Confirming with nothing selected shows a warning and keeps the screen open.
                if (mAdapter.getSelectList().size() == 0) {
                    TipDialog.show(this, "请选择班级", TipDialog.TYPE.WARNING);
                } else {
                    ArrayList<String> selectList = mAdapter.getSelectList();
                    // Names follow mList order, not selection order, and ids not found in mList
                    // add nothing: with mList A(id 1), B(id 2), C(id 3) and selection ["3","1"],
                    // names is "A,C".
                    String names = Stream.of(mList).filter(c -> selectList.contains(c.getId())).map(m -> m.getClass_name()).collect(Collectors.joining(","));
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cla_id_list", selectList);
                    intent.putExtra("cla_name", names);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> response) {
        // Clearing first makes a repeated load replace the old rows instead of appending to them.
        mList.clear();
        if (response.getData() != null) {
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            showStateLayout(true, "");
        } else {
            // When data is null, mList is left cleared and the empty state shows a fixed message.
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // A failed load shows the server's message in the empty state.
        showStateLayout(false, e.getMsg());
    }

    private void showStateLayout(boolean flag, String msg) {
        // mStatefulLayout becomes null when the binding's unbind runs, so this check stops a late
        // callback from touching it.
        if (mStatefulLayout != null) {
            if (flag) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
