/*
 * Shows one class's contacts, or runs as a name search when launched with type search. init picks
 * the mode from the intent, gives both adapters the activity's own lists, and either requests data
 * at once or waits for the keyboard search action. Requests go through getData with the class id
 * and keyword. Answers come back through getDataSuccess or getDataFail, and both end in
 * showStateLayout, which refreshes both adapters. Tapping a teacher or a parent entry opens the
 * same info screen with a different type value.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactClaBean;
import com.meltenex.mkdg.bean.result.conact.ContactClaStuBean;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactClaStuAdapter;
import com.meltenex.mkdg.ui.contact.adapter.ContactTeacherAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactClaPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactClaView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactClaPresenter.class)
public class ContactClaActivity extends BaseMvpActivity<ContactClaPresenter> implements ContactClaView {
    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.common_parent)
    RelativeLayout mRlCommonTitle;
    @BindView(R.id.ll_contact_cla_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_contact_cla_search_keyword)
    EditText mEtKeyword;

    @BindView(R.id.rv_contact_cla_teacher)
    RecyclerView mRvTeacher;
    @BindView(R.id.rv_contact_cla_stu)
    RecyclerView mRvStu;
    @BindView(R.id.sfl_common_sfl_rv_layout_no_title)
    StatefulLayout mStatefulLayout;

    private ContactClaPresenter mContactClaPresenter;
    private ContactTeacherAdapter mAdapterTeacher;
    private ContactClaStuAdapter mAdapterStu;
    private List<ContactUserBean> mListTeacher = new ArrayList<>();
    private List<ContactClaStuBean> mListStu = new ArrayList<>();
    /**
     * These start as empty strings rather than null, so getData receives an empty keyword before
     * any search. In search mode, where no cla_id extra is read, it also receives an empty class
     * id.
     */
    private String mKey_word = "";
    private String mCla_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_cla;
    }

    @Override
    public void init() {
        mContactClaPresenter = getPresenter();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Search mode hides the title bar and shows the search bar. Any other type, including a
        // missing one, is treated as a class view and reads the cla_id and cla_name extras.
        if ("search".equals(type)) {
            mRlCommonTitle.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mCla_id = intent.getStringExtra("cla_id");
            String claName = intent.getStringExtra("cla_name");
            mTvTitle.setText(claName);
            mRlCommonTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
        }

        mRvTeacher.setLayoutManager(new LinearLayoutManager(this));
        mRvStu.setLayoutManager(new LinearLayoutManager(this));
        mAdapterTeacher = new ContactTeacherAdapter(R.layout.contact_cla_teacher_item, mListTeacher);
        mRvTeacher.setAdapter(mAdapterTeacher);
        mAdapterStu = new ContactClaStuAdapter(this, mListStu);
        mRvStu.setAdapter(mAdapterStu);
        mAdapterTeacher.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check ignores a position past the current teacher list. Type 1 marks
                // the id as coming from the teacher list; taps in the grouped list send type 2.
                if (mListTeacher.size() > position) {
                    String id = mListTeacher.get(position).getId();
                    Intent intent = new Intent(ContactClaActivity.this, ContactInfoActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("info_id", id);
                    startActivity(intent);
                }
            }
        });
        mAdapterStu.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, GroupBaseViewHolder holder, int groupPosition, int childPosition) {
                // Both indexes are checked: groupPosition against the list of groups, and
                // childPosition against that group's getData list. A tap after the lists were
                // cleared therefore does nothing.
                if (mListStu.size() > groupPosition && mListStu.get(groupPosition).getData().size() > childPosition) {
                    String id = mListStu.get(groupPosition).getData().get(childPosition).getId();
                    Intent intent = new Intent(ContactClaActivity.this, ContactInfoActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("info_id", id);
                    startActivity(intent);
                }
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action sends a request, and an empty field sends an empty
                // keyword. Returning false leaves the editor's default handling of the action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtKeyword.getText().toString()))
                        mKey_word = "";
                    else
                        mKey_word = mEtKeyword.getText().toString();

                    mStatefulLayout.showLoading();
                    mContactClaPresenter.getData(mCla_id,mKey_word);
                }
                return false;
            }
        });

        // In search mode nothing loads until a keyword is submitted, so the empty state carries
        // the prompt. Class mode loads at once with the empty keyword.
        if ("search".equals(type)) {
            mStatefulLayout.showEmpty("请输入姓名进行搜索");
        } else {
            mStatefulLayout.showLoading();
            mContactClaPresenter.getData(mCla_id,mKey_word);
        }

    }

    @Override
    public void getDataSuccess(Response<ContactClaBean> resposne) {
        // Both lists are cleared before the null check, so a response without data also removes
        // the previous results before the error is shown.
        mListTeacher.clear();
        mListStu.clear();
        if (resposne.getData() != null) {
            ContactClaBean claBean = resposne.getData();
            // Parent data fills the grouped adapter and teacher data fills the flat one. Both
            // lists are refilled in place and then announced by showStateLayout.
            mListStu.addAll(claBean.getParent_data());
            mListTeacher.addAll(claBean.getTeacher_data());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取通讯录失败");
        }
    }

    @Override
    public void getDataFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * The null checks let a response pass without crashing if it arrives before init has created
     * the adapters, or after unbind has nulled mStatefulLayout.
     */
    private void showStateLayout(boolean isSuccess, String msg) {
        if (mAdapterTeacher != null)
            mAdapterTeacher.notifyDataSetChanged();
        if (mAdapterStu != null)
            mAdapterStu.notifyDataSetChanged();
        if (mStatefulLayout != null) {
            if (isSuccess)
                mStatefulLayout.showContent();
            else
                mStatefulLayout.showEmpty(msg);
        }
    }


    /**
     * Both ids close the screen: the title bar back button in class mode and the search bar's back
     * button in search mode.
     */
    @OnClick({R.id.common_back, R.id.tv_contact_cla_search_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.tv_contact_cla_search_back:
                finish();
                break;
        }
    }

}
