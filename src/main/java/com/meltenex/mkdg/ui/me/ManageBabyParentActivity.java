/*
 * Lists the parents of one class, with a search bar that filters by keyword and a per-row action
 * that calls the presenter's recommendInstall with that row's id. init reads the class id and an
 * optional starting search term from the Intent, wires the adapter and the search key, and
 * triggers the first load. Every load goes through getListByPresenter, which reads the current
 * keyword from the edit text. The presenter replies through getList, operateSuccess or
 * operateFail. The right title button opens or closes the search bar with a slide animation.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.system.KeyboardUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.ManageBabyBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.adapter.ManageBabyAdapter;
import com.meltenex.mkdg.ui.me.adapter.listener.ManageParentListener;
import com.meltenex.mkdg.ui.me.pv.presenter.ManageBabyPresenter;
import com.meltenex.mkdg.ui.me.pv.view.ManageBabyView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;
import com.meltenex.mkdg.widght.txt.input.ClearEditText;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ManageBabyPresenter.class)
public class ManageBabyParentActivity extends BaseMvpActivity<ManageBabyPresenter> implements ManageBabyView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.rv_common_sfl_rv_layout_no_title)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout_no_title)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.ll_common_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_common_search)
    ClearEditText mEtKeyWord;

    private ManageBabyPresenter mManageBabyPresenter;

    private ManageBabyAdapter mAdapter;
    /**
     * Shared with the adapter; getList refills it in place so the adapter sees the new rows after
     * notifyDataSetChanged.
     */
    private List<ManageBabyBean> mList = new ArrayList<>();

    private String mSearch_name;//搜索内容
    private String mClass_id;//班级id

    @Override
    public void init() {
        // Puts the search icon on the right edge of the title bar's right text view, which then
        // works as the search toggle.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        mManageBabyPresenter = getPresenter();
        Intent intent = getIntent();
        mClass_id = intent.getStringExtra("class_id");
        mSearch_name = intent.getStringExtra("search_name");//搜索内容
        mEtKeyWord.setText(mSearch_name);
        // The search bar starts open only when the caller passed a non-blank search_name. That
        // term is already in the edit text, so the first load at the end of init is filtered by
        // it.
        mLlSearch.setVisibility(StringUtils.isNotBlank(mSearch_name) ? View.VISIBLE : View.GONE);
        mTvTitle.setText("管理家长");
        mStatefulLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManageBabyAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);

        //点击"搜索键"监听事件
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning true consumes it, and any
                // other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软键盘
                    hideKeyboard(mEtKeyWord);
                    getListByPresenter();
                    return true;
                }
                return false;
            }
        });
        //点击"搜索键"监听事件
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软键盘
                    hideKeyboard(mEtKeyWord);
                    getListByPresenter();
                    return true;
                }
                return false;
            }
        });

        // Each row's action shows a wait dialog; operateSuccess or operateFail then replaces it
        // with a tip dialog.
        mAdapter.setManageParentListener(new ManageParentListener() {
            @Override
            public void installListener(String id) {
                WaitDialog.show(ManageBabyParentActivity.this,"正在请求...");
                mManageBabyPresenter.recommendInstall(id);
            }
        });
        getListByPresenter();
    }

    /**
     * Sends an empty keyword when the field is empty or only whitespace (for example "  " becomes
     * ""); otherwise it sends the text as typed, without trimming. The third argument is always
     * empty. Does nothing before the presenter is set in init.
     */
    private void getListByPresenter() {
        if(mManageBabyPresenter != null){
            String keyword = "";
            if(!TextUtils.isEmpty(mEtKeyWord.getText())){
                if(StringUtils.isNotBlank(mEtKeyWord.getText().toString())){
                    keyword = mEtKeyWord.getText().toString();
                }
            }
            mManageBabyPresenter.getList(mClass_id, keyword,"");
        }
    }

    /**
     * A null list is treated as empty. The state layout shows the list when it has rows and its
     * empty message otherwise.
     */
    @Override
    public void getList(List<ManageBabyBean> list) {
        if(mList == null){
            return;
        }
        mList.clear();
        if(list != null){
            mList.addAll(list);
        }
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
       if(mStatefulLayout != null){
           mStatefulLayout.showStateLayout(mList.size() > 0,"暂无列表");
       }
    }

    @Override
    public void operateSuccess(Response<Object> response) {
        TipDialog.show(this,response.getMsg(),TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void operateFail(String msg) {
        TipDialog.show(this,msg,TipDialog.TYPE.ERROR);
    }

    @OnClick({R.id.common_back, R.id.common_search_back, R.id.common_right})
    public void viewOnclik(View view) {

        switch (view.getId()) {
            // Clearing the text first means a search opened here starts empty; the same button
            // also closes the bar if it is already open.
            case R.id.common_right:

                //清空搜索内容
                mEtKeyWord.setText("");
                showSearchAnimation(mLlSearch);
                break;
            case R.id.common_search_back:
                finish();
                break;
            case R.id.common_back:
                finish();
                break;

        }
    }

    /**
     * 显示searchView动画
     */
    private void showSearchAnimation(View view) {
        // An open bar slides right by its own width over 500 ms and is set to GONE only when the
        // animation ends, so it stays visible while moving out.
        if (view.getVisibility() == View.VISIBLE) {

            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction.setDuration(500);
            view.startAnimation(mHiddenAction);
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mLlSearch != null) {
                        mLlSearch.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {


            // A closed bar is made visible at once and slides in from one width to the right, and
            // the keyboard is raised on the edit text for typing.
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction.setDuration(500);
            view.startAnimation(mHiddenAction);
            if (mLlSearch != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (mEtKeyWord != null) {
                KeyboardUtils.showSoftInput(mEtKeyWord);

            }
        }

    }



    @Override
    protected int getContentView() {
        return R.layout.activity_manage_cla;
    }

}
