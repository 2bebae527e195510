/*
 * Shows the company website page: statistics for this week, this month or all time, a large
 * picture, an edit button and a template picker. init asks WebsitePresenter for the info and the
 * template list; getInfoSuccess caches the three statistics sets, the current template id and the
 * website id, and the radio group switches which cached set is shown. Picking a template in the
 * bottom dialog and confirming sends updateTemplate; on success the week tab is checked and the
 * info is reloaded, which refreshes the template id. Failures to load info show an error state
 * with a retry.
 */
package com.meltenex.mkdg.ui.propagate.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.propagate.WebsiteInfoBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteStatisticsBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteTemplateBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.propagate.WebsiteEditActivity;
import com.meltenex.mkdg.ui.propagate.adapter.WebsiteTemplateAdapter;
import com.meltenex.mkdg.ui.propagate.pv.presenter.WebsitePresenter;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：企业官网
 */
@CreatePresenter(presenter = WebsitePresenter.class)
public class WebsiteFragment extends BaseMvpFragment<WebsitePresenter> implements WebsiteView {
    @BindView(R.id.sfl_website)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.rg_website)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_website_share_number)
    TextView mTvShareNumber;
    @BindView(R.id.tv_website_browse_number)
    TextView mTvBrowseNumber;
    @BindView(R.id.tv_website_browse_user)
    TextView mTvBrowseUser;
    @BindView(R.id.tv_website_sign_number)
    TextView mTvSignNumber;
    @BindView(R.id.tv_website_admission_number)
    TextView mTvAdmissionNumber;
    @BindView(R.id.iv_website_big_picture)
    ImageView mIvBigPicture;
    /**
     * The three statistics sets are kept so switching tabs needs no new request.
     */
    private WebsiteStatisticsBean mStatisticsWeek; // 本周
    private WebsiteStatisticsBean mStatisticsMonth; // 本月
    private WebsiteStatisticsBean mStatisticsAll; // 总数
    private WebsitePresenter mWebsitePresenter;
    private List<WebsiteTemplateBean> mListTemplate = new ArrayList<>();
    /**
     * Template id from the last loaded info; the dialog's adapter starts with it selected.
     */
    private String mTemplate = "";
    /**
     * Website id from the last loaded info, sent with a template update.
     */
    private String mWebSiteId = "";

    @Override
    protected void init() {
        // Loading state covers the page until getInfoSuccess or an error state replaces it.
        mStatefulLayout.showLoading();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab whose set was never loaded, or was cleared by an error, shows blank fields
                // via showStatisticsData.
                switch (checkedId) {
                    case R.id.rb_website_week:
                        showStatisticsData(mStatisticsWeek);
                        break;
                    case R.id.rb_website_month:
                        showStatisticsData(mStatisticsMonth);
                        break;
                    case R.id.rb_website_all:
                        showStatisticsData(mStatisticsAll);
                        break;
                    default:
                        break;
                }
            }
        });
        mWebsitePresenter = getPresenter();
        // Info and template list are requested separately; only the info response ends the loading
        // state.
        mWebsitePresenter.getInfo();
        mWebsitePresenter.getTemplate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_website;
    }

    @Override
    public void getInfoSuccess(Response<WebsiteInfoBean> response) {
        if (response.getData() != null) {
            WebsiteInfoBean bean = response.getData();
            mStatisticsWeek = bean.getWeek();
            mStatisticsMonth = bean.getMonth();
            mStatisticsAll = bean.getAll();
            mTemplate = bean.getTemplate_id();
            mWebSiteId = bean.getId();
            // The week set is shown first, whatever tab is checked; updateSuccess checks the week
            // tab before reloading so the two agree.
            showStatisticsData(mStatisticsWeek);
            GlideUtil.showImgImageViewNotNull(getActivity(), bean.getImage_url(), mIvBigPicture, R.mipmap.ic_v_default);
            showStateFullContent();
        } else {
            showStateFullError("获取官网详情失败");
        }
    }

    /**
     * Fills the five counters from one statistics set, or clears them all when it is null.
     */
    private void showStatisticsData(WebsiteStatisticsBean statisticsBean) {
        if (statisticsBean != null) {
            mTvAdmissionNumber.setText(statisticsBean.getAdmission_number());
            mTvBrowseNumber.setText(statisticsBean.getBrowse_number());
            mTvBrowseUser.setText(statisticsBean.getBrowse_user());
            mTvShareNumber.setText(statisticsBean.getShare_number());
            mTvSignNumber.setText(statisticsBean.getSign_number());
        } else {
            mTvAdmissionNumber.setText("");
            mTvBrowseNumber.setText("");
            mTvBrowseUser.setText("");
            mTvShareNumber.setText("");
            mTvSignNumber.setText("");
        }

    }

    @Override
    public void getInfoFail(ApiException e) {
        // The message carried by the exception becomes the error text.
        showStateFullError(e.getMsg());
    }

    @Override
    public void getTemplateSuccess(Response<List<WebsiteTemplateBean>> response) {
        // Cleared first so a repeated response replaces the list rather than appending to it; a
        // null data field leaves it empty.
        mListTemplate.clear();
        if (response.getData() != null) {
            mListTemplate.addAll(response.getData());
        }
    }

    @OnClick({R.id.rtv_website_edit, R.id.rtv_website_template})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.rtv_website_edit:
                startActivity(new Intent(getActivity(), WebsiteEditActivity.class));
                break;
            case R.id.rtv_website_template:
                // The dialog opens only once templates have loaded; before that, or when the
                // server sent none, a warning tip is shown.
                if (mListTemplate.size() > 0) {
                    showTemplateDialog();
                } else {
                    // TipDialog.show takes an AppCompatActivity, so the host activity must be one.
                    TipDialog.show((AppCompatActivity) getActivity(), "暂无模板列表", TipDialog.TYPE.WARNING);
                }
                break;
            default:
                break;
        }
    }

    private void showTemplateDialog() {
        final BottomDialogFragment dialog = new BottomDialogFragment();
        // Child fragment manager ties the dialog to this fragment.
        dialog.setFragmentManager(getChildFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                final TextView tvOk = (TextView) v.findViewById(R.id.website_template_dialog_ok);
                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_website_template_dialog);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                // The adapter shares mListTemplate and starts with the current template selected;
                // its own copy of the id tracks taps.
                final WebsiteTemplateAdapter adapterTemplate = new WebsiteTemplateAdapter(R.layout.website_template_item, mListTemplate, mTemplate);
                adapterTemplate.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position is checked against the shared list before reading from it.
                        if (mListTemplate.size() > position) {
                            WebsiteTemplateBean bean = mListTemplate.get(position);
                            // A tap changes only the adapter's selection. mTemplate follows the
                            // server once the update succeeds and info reloads.
                            adapterTemplate.setTemplate(bean.getId());
                        }
                    }
                });
                recyclerView.setAdapter(adapterTemplate);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            // The dialog closes before the request, and the wait dialog covers the
                            // page while it runs.
                            dialog.dismissDialogFragment();
                        }
                        // Sends the adapter's selection.
                        String templateId = adapterTemplate.getTemplate();
                        WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                        mWebsitePresenter.updateTemplate(mWebSiteId, templateId);
                    }
                });
            }
        });
        // Half-dimmed, not closable by tapping outside, and one third of the screen high; the tag
        // names it to the fragment manager.
        dialog.setLayoutRes(R.layout.website_template_dialog);
        dialog.setDimAmount(0.5f);
        dialog.setTag("TemplateBottomDialog");
        dialog.setCancelOutside(false);
        dialog.setHeight(ScreenUtils.getScreenHeight() / 3);
        dialog.show();
    }

    @Override
    public void updateSuccess(Response<CommonEmptyData> response) {
        TipDialog.show((AppCompatActivity) getActivity(), response.getMsg(), TipDialog.TYPE.SUCCESS);
        // The reload brings the new template id into mTemplate and resets the statistics to the
        // week set.
        mRadioGroup.check(R.id.rb_website_week);
        // Loading state covers stale content until the reload answers.
        mStatefulLayout.showLoading();
        mWebsitePresenter.getInfo();
    }

    @Override
    public void updateFail(ApiException e) {
        // Only a tip is shown; mTemplate and the page keep their previous values.
        TipDialog.show((AppCompatActivity) getActivity(), e.getMessage(), TipDialog.TYPE.ERROR);
    }

    private void showStateFullContent() {
        // Null check skips the call once the view binding has been cleared.
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    private void showStateFullError(String string) {
        if (mStatefulLayout != null) {
            // Cached statistics are dropped so a later tab switch shows blanks instead of old
            // numbers.
            mStatisticsWeek = null;
            mStatisticsMonth = null;
            mStatisticsAll = null;
            mStatefulLayout.showError(string, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads only the info; the template list is not requested again.
                    mStatefulLayout.showLoading();
                    mWebsitePresenter.getInfo();
                }
            });
        }
    }
}
