/*
 * Shows a paged, pull-to-refresh feed of posts with their comments and likes, and sends each user
 * action (delete post, like, comment, reply, delete comment, open video, open detail) to
 * DynamicPresenter. The presenter answers through the DynamicView callbacks, which patch the
 * shared mList in place and redraw the adapter. init wires the list, listeners and refresh layout,
 * then ends with autoRefresh, which runs onRefresh, resets pageIndex to 1 and requests the first
 * page. Row and comment positions captured at tap time travel with each request so the success
 * callback can patch the same row, behind size checks. An EventBus subscription, registered in
 * init and dropped in onDestroy, forces a reload whenever an EventDynamicBean is posted.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventDynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.dynamic.adapter.DynamicAdapter;
import com.meltenex.mkdg.ui.dynamic.adapter.listener.DynamicCommentListener;
import com.meltenex.mkdg.ui.dynamic.pv.presenter.DynamicPresenter;
import com.meltenex.mkdg.ui.dynamic.pv.view.DynamicView;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;
import com.meltenex.mkdg.utils.dialog.input.InputTextMsgDialog;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.VBottomMenu;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */
@CreatePresenter(presenter = DynamicPresenter.class)
public class DynamicFragment extends BaseMvpFragment<DynamicPresenter> implements DynamicView {

    // 视图
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_index_name)
    TextView mTvName;

    /**
     * Shown only when the stored user_role_type equals "2"; init sets its visibility.
     */
    @BindView(R.id.tv_dynamic_need_approval)
    TextView mTvNeedApproval;

    @BindView(R.id.tv_dynamic_add)
    TextView mTvAdd;

    // 适配器
    private DynamicAdapter mAdapter;

    // 数据
    private List<DynamicBean> mList = new ArrayList<>();

    // 分页
    private int pageIndex = 1;

    // Presenter
    private DynamicPresenter mDynamicPresenter;

    /**
     * Read from default shared preferences in init; empty string until then or when the key is not
     * stored.
     */
    private String mUserSelfId = "";
    private String mUserSelfName = "";


    @Override
    protected void init() {

        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A stored role of "2" shows the approval entry; any other stored value, or none, hides
        // it.
        if (StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type", ""))) {
            mTvNeedApproval.setVisibility(View.VISIBLE);
        } else {
            mTvNeedApproval.setVisibility(View.GONE);
        }

        // 获取presenter
        mDynamicPresenter = this.getPresenter();

        mUserSelfId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_id", "");
        mUserSelfName = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");

        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // 设置适配器
        mAdapter = new DynamicAdapter(mList);
        // The adapter shows this layout in place of rows while mList holds no items.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_data_empty, null));
        // Opens the image previewer over all image URLs of the tapped post, starting at the tapped
        // index, with a numeric page indicator.
        mAdapter.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                PreviewBuilder.from(DynamicFragment.this.getActivity())
                        .setStringImgs(list)
                        .setCurrentIndex(index)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Guards against a tap on a row that a refresh or delete has already removed from
                // mList.
                if (mList.size() <= position) {
                    return;
                }
                final DynamicBean dynamicBean = mList.get(position);

                switch (view.getId()) {

                    // 删除动态
                    case R.id.dynamic_item_del:
                        showMessageDialog(position);
                        break;

                    //点赞
                    case R.id.dynamic_item_like:
                        // The wait dialog is dismissed in likeSuccess; position goes along so the
                        // result updates this row.
                        WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                        mDynamicPresenter.like(dynamicBean.getId(), position);
                        break;
                    //评论
                    case R.id.dynamic_item_comment:
                        // A top-level comment uses parent id "0" and level "1"; replies from
                        // showDynamicDialog pass the comment's id and level "2".
                        showEvaluateDialog("请输入评论内容", dynamicBean.getId(), "0", "1", position);
                        break;
                    //视频
                    case R.id.iv_dynamic_video_item_thumbnail:
                        // Fetches the post details first; getInfoSuccess then starts the player
                        // with the returned video URL.
                        mDynamicPresenter.getInfo(mList.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setDynamicCommentListener(new DynamicCommentListener() {
            @Override
            public void onclickItem(int position, int positionItem) {
                // Both indices are checked because the post list or its comment list may have
                // changed since the row was drawn.
                if (mList.size() <= position || mList.get(position).getComment_list().size() <= positionItem) {
                    return;
                }
                // 本人评论可删除
                if ("2".equals(mList.get(position).getComment_list().get(positionItem).getIs_self())) {
                    // Own comments (is_self "2") offer delete; other comments offer reply only
                    // when the post's comment_status is "2", otherwise the tap does nothing.
                    showDynamicDialog("del", position, positionItem);
                } else if ("2".equals(mList.get(position).getComment_status())) {
                    // 允许被评论的可回复
                    showDynamicDialog("reply", position, positionItem);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.size() <= position) return;
                Intent intent = new Intent(getActivity(), DynamicInfoActivity.class);
                // The detail screen receives the post id under the "info_id" extra.
                intent.putExtra("info_id", mList.get(position).getId());
                startActivity(intent);
            }
        });
        // 添加适配器
        mRecyclerView.setAdapter(mAdapter);

        // 设置状态监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Advances the page before requesting; getListData steps it back when that page comes
            // back empty.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getListByPresenter();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getListData clear mList before adding the new items.
                pageIndex = 1;
                getListByPresenter();
            }
        });
        // Triggers onRefresh, which loads the first page.
        mSmartRefreshLayout.autoRefresh();

    }

    /**
     * 广播
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDynamicBean eventBean) {
        Logger.d("广播接收到了--->");
        // An event can arrive before init has bound the views and obtained the presenter; it is
        // then ignored.
        if (mSmartRefreshLayout == null || mDynamicPresenter == null) {
            return;
        }
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 获取List
     */
    private void getListByPresenter() {
        if (mDynamicPresenter != null) {
            // The page number is sent as a string; the other two arguments are fixed values passed
            // as they stand.
            mDynamicPresenter.getList("" + pageIndex, "3", "1");
        }
    }

    /**
     * The post id is captured when the dialog opens so the request names the post shown at tap
     * time; position is forwarded to delSuccess.
     */
    private void showMessageDialog(final int position) {
        final String id = mList.get(position).getId();
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否确定删除", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                        mDynamicPresenter.del(id, position);
                        return false;
                    }
                });

    }

    /**
     * Builds a one-item bottom menu, "删除" for type "del" and "回复" otherwise; choosing it either
     * deletes comment position2 of post position1 or opens the reply input with that comment's id
     * as parent.
     */
    private void showDynamicDialog(final String type, final int position1, final int position2) {
        final DynamicBean dynamicBean = mList.get(position1);
        final String parent_id = dynamicBean.getComment_list().get(position2).getId();
        ArrayList<String> list = new ArrayList<>();
        if ("del".equals(type)) {
            list.add("删除");
        } else {
            list.add("回复");
        }
        VBottomMenu
                .show((AppCompatActivity) getActivity(), list, new VOnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The menu holds a single item, so text and index are not inspected; type
                        // alone picks the action.
                        if ("del".equals(type)) {
                            WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                            mDynamicPresenter.delComment(parent_id, position1, position2);
                        } else {
                            //回复
                            showEvaluateDialog("请输入回复内容", dynamicBean.getId(), parent_id, "2", position1);
                        }
                    }
                });
    }

    /**
     * 成功 动态视频详情
     *
     * @param dynamicBean
     */
    @Override
    public void getInfoSuccess(DynamicBean dynamicBean) {
        // Passes the fetched video URL and a fixed title to the player screen.
        Intent intent = new Intent(this.getActivity(), SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", dynamicBean.getVideo_url());
        intent.putExtra("video_title", "动态");
        this.startActivity(intent);
    }

    /**
     * 失败 动态视频详情
     *
     * @param msg
     */
    @Override
    public void getInfoFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * 成功 获取动态列表
     *
     * @param list
     */
    @Override
    public void getListData(List<DynamicBean> list) {
        if (mList == null) return;
        // Page 1 replaces the list, later pages append. Example: pageIndex 3 returning no items
        // leaves mList unchanged and drops pageIndex to 2, so the next load-more requests page 3
        // again.
        if (pageIndex == 1) mList.clear();
        if (list != null)
            mList.addAll(list);
        // A failed load also arrives as an empty list, so an empty later page is asked for again
        // on the next load-more.
        if (pageIndex > 1 && (list == null || list.isEmpty())) pageIndex--;
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        // Both finish calls run each time because this one callback serves both refresh and
        // load-more.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 评论成功
     */
    @Override
    public void commentSuccess(Response<DynamicCommentBean> response, int position) {
        // Appends the new comment or reply to the post's comment list; the redraw and success tip
        // run even when the row is already gone.
        if (response.getData() != null && mList.size() > position) {
            mList.get(position).getComment_list().add(response.getData());
        }
        mAdapter.notifyDataSetChanged();
        TipDialog.show((AppCompatActivity) getActivity(), response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    /**
     * 删除评论成功
     */
    @Override
    public void delCommentSuccess(Response<Object> response, int position1, int position2) {
        // Removes by the indices captured at tap time, so it targets the intended comment only if
        // the lists have not shifted since.
        if (mList.size() > position1 && mList.get(position1).getComment_list().size() > position2) {
            mList.get(position1).getComment_list().remove(position2);
        }
        mAdapter.notifyDataSetChanged();
        TipDialog.show((AppCompatActivity) getActivity(), response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    /**
     * 删除动态成功
     */
    @Override
    public void delSuccess(Response<Object> response, int position) {
        // Removes the post by the position captured when the delete was confirmed.
        if (mList.size() > position) {
            mList.remove(position);
        }
        mAdapter.notifyDataSetChanged();
        TipDialog.show((AppCompatActivity) getActivity(), response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    /**
     * 点赞 成功
     */
    @Override
    public void likeSuccess(final DynamicLikeBean dynamicLikeBean, int position) {
        // Closes the wait dialog opened when the like was tapped.
        WaitDialog.dismiss();
        if (mList.size() > position) {
            List<DynamicLikeBean> list = mList.get(position).getLike_list();
            // An is_like of "2" adds the returned like unless one with the same user_id is
            // present; any other value removes the first like with that user_id. Matching by
            // user_id keeps a repeated state from adding duplicates.
            if ("2".equals(dynamicLikeBean.getIs_like())) {
                Optional<DynamicLikeBean> dynamicCommentBeanOptional = Stream.of(list).filter(p -> dynamicLikeBean.getUser_id().equals(p.getUser_id())).findFirst();
                if (!dynamicCommentBeanOptional.isPresent()) {
                    list.add(dynamicLikeBean);
                }
            } else {
                Optional<DynamicLikeBean> dynamicCommentBeanOptional = Stream.of(list).filter(p -> dynamicLikeBean.getUser_id().equals(p.getUser_id())).findFirst();
                if (dynamicCommentBeanOptional.isPresent()) {
                    list.remove(dynamicCommentBeanOptional.get());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String str) {
        // Shown as a warning tip for any failed request the presenter reports.
        TipDialog.show((AppCompatActivity) getActivity(), str, TipDialog.TYPE.WARNING);
    }

    /**
     * Opens a text input with setMaxNumber 100; sending shows a wait dialog and submits the text
     * with the given post id, parent id and level, forwarding position to commentSuccess.
     */
    private void showEvaluateDialog(String hintStr, final String trend_id, final String parent_id, final String level, final int position) {
        InputTextMsgDialog dialog = new InputTextMsgDialog(getActivity(), R.style.dialog_center);
        dialog.setHint(hintStr);
        dialog.setMaxNumber(100);
        dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                WaitDialog.show((AppCompatActivity) getActivity(), "正在请求...");
                mDynamicPresenter.comment(trend_id, parent_id, level, msg, position);
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Both views get their click listeners from DynamicFragment_ViewBinding, which calls this
     * method.
     */
    @OnClick({R.id.tv_dynamic_add, R.id.tv_dynamic_need_approval})
    public void viewOnclick(View view) {
        switch (view.getId()) {

            case R.id.tv_dynamic_add:
                startActivity(new Intent(getActivity(), DynamicAddActivity.class));
                break;
            case R.id.tv_dynamic_need_approval:
                startActivity(new Intent(getActivity(), DynamicApprovalActivity.class));
                break;

            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment and
        // triggering a reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
