/*
 * Shows a list of ManageClaBean rows fetched through ManageClaPresenter and opens
 * ManageBabyParentActivity either for a tapped row or for a typed search keyword. init sets up the
 * title, the adapter over the shared mList and the search and row listeners, shows the loading
 * state, and then asks the presenter for the list. The presenter answers through getList, which
 * refills mList in place and switches the stateful layout to its content. The search bar mLlSearch
 * slides in and out through showSearchAnimation, driven by the right title button and the search
 * back button.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.meltenex.mkdg.bean.result.me.ManageClaBean;
import com.meltenex.mkdg.ui.me.adapter.ManageClaAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.ManageClaPresenter;
import com.meltenex.mkdg.ui.me.pv.view.ManageClaView;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;
import com.meltenex.mkdg.widght.txt.input.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter class, and init reads that presenter with getPresenter; the
 * activity itself is the ManageClaView that receives the presenter's results through getList.
 */
@CreatePresenter(presenter = {ManageClaPresenter.class})
public class ManageClaActivity extends BaseMvpActivity<ManageClaPresenter> implements ManageClaView {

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

    // Set once in init; getListByPresenter checks it for null before each request.
    private ManageClaPresenter mManageClaPresenter;

    private ManageClaAdapter mAdapter;

    // The one list instance handed to the adapter in init; getList clears and refills this same
    // object and then notifies the adapter, and the row click listener reads ids from it by
    // position.
    private List<ManageClaBean> mList = new ArrayList<>();

    @Override
    public void init() {

        mTvTitle.setText("管理家长");

        // The search icon is drawn at the right end of the right title text, which is the button
        // that opens the search bar.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        mManageClaPresenter = getPresenter();
        // Loading stays on screen until getList calls showContent.
        mStatefulLayout.showLoading();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManageClaAdapter(R.layout.manage_cla_item, mList);
        // The inflated empty layout is shown by the adapter when mList holds no rows, for example
        // after getList receives null.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key of the soft keyboard is handled and consumed; returning
                // false for any other action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(mEtKeyWord);

                    // The keyword stays empty unless the field has text that also passes
                    // StringUtils.isNotBlank.
                    String keyWord = "";
                    if (!TextUtils.isEmpty(mEtKeyWord.getText()) && StringUtils.isNotBlank(mEtKeyWord.getText().toString())) {
                        keyWord = mEtKeyWord.getText().toString();
                    }

                    // A search opens the parent screen with an empty class_id and the keyword,
                    // while a row tap does the reverse, so the two extras select which filter the
                    // next screen gets.
                    Intent intent = new Intent(ManageClaActivity.this, ManageBabyParentActivity.class);
                    intent.putExtra("class_id", "");
                    intent.putExtra("search_name", keyWord);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                hideKeyboard(mEtKeyWord);

                // The bound check skips a click whose position is no longer in mList, which would
                // otherwise throw on get.
                if (mList.size() > position) {
                    Intent intent = new Intent(ManageClaActivity.this, ManageBabyParentActivity.class);
                    intent.putExtra("class_id", mList.get(position).getId());
                    intent.putExtra("search_name", "");
                    startActivity(intent);
                }
            }
        });

        // First load; later loads happen only when the search bar is closed with its back button.
        getListByPresenter();
    }

    private void getListByPresenter() {
        if (mManageClaPresenter != null) {
            mManageClaPresenter.getList();
        }
    }

    // One handler for the three click targets bound in ManageClaActivity_ViewBinding.
    @OnClick({R.id.common_back, R.id.common_right, R.id.common_search_back})
    public void viewOnclik(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_search_back:
                // Closing search clears the keyword, hides the keyboard, slides the bar out
                // because it is visible, and reloads the full list.
                mEtKeyWord.setText("");
                hideKeyboard(mEtKeyWord);
                showSearchAnimation(mLlSearch);

                getListByPresenter();
                break;
            case R.id.common_right:
                // Clearing first means the bar never reopens with an old keyword; since the bar is
                // hidden at this point, the toggle shows it and opens the keyboard.
                mEtKeyWord.setText("");
                showSearchAnimation(mLlSearch);
                break;
            default:
                break;
        }
    }

    @Override
    public void getList(List<ManageClaBean> list) {
        // mList is assigned at declaration and never reassigned in this class.
        if (mList == null) {
            return;
        }

        // Rows are replaced rather than appended, so repeated loads never duplicate entries; a
        // null list leaves mList empty and lets the empty view appear.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    // Toggles the bar by its current visibility, sliding horizontally by its own width over 500
    // ms; for a bar 300 px wide, hiding moves it from offset 0 to 300 px, and showing moves it
    // from 300 px back to 0.
    private void showSearchAnimation(final View mView) {
        if (mView.getVisibility() == View.VISIBLE) { // 隐藏
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            mView.startAnimation(animation);

            // GONE is applied only when the slide-out ends; setting it right away would remove the
            // bar before the animation could be seen.
            animation.setAnimationListener(new Animation.AnimationListener() {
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

        } else { // 展示
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            mView.startAnimation(animation);

            if (mLlSearch != null) {
                // Made visible at once so the slide-in is drawn from its first frame, then the
                // keyboard is opened for the search field.
                mView.setVisibility(View.VISIBLE);
            }

            if (mEtKeyWord != null) {
                KeyboardUtils.showSoftInput(mEtKeyWord);
            }
        }
    }

    // Layout inflated by BaseMvpActivity; it must contain every id bound in
    // ManageClaActivity_ViewBinding.
    @Override
    protected int getContentView() {
        return R.layout.activity_manage_cla;
    }
}
