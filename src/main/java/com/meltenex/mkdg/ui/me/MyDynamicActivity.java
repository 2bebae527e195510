/*
 * Shows a paged list of the user's dynamic posts and lets the user preview images, play a post's
 * video, like a post, comment, reply, and delete posts or their own comments. init wires the
 * adapter listeners and the refresh/load-more layout, then starts a refresh. Each action calls the
 * presenter, which answers through the DynamicView callbacks lower down. Those callbacks edit
 * mList in place by the position sent with the request, and then redraw the adapter. mList is
 * shared by the adapter and every callback, so each position is bounds-checked again when the
 * answer arrives; pageIndex holds the last page asked for.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventDynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.dynamic.DynamicInfoActivity;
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
 * The presenter named here is the one getPresenter returns in init; the activity is its
 * DynamicView and gets every result through that interface.
 */
@CreatePresenter(presenter = {DynamicPresenter.class})
public class MyDynamicActivity extends BaseMvpActivity<DynamicPresenter> implements DynamicView {

    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    private DynamicAdapter mAdapter;
    private DynamicPresenter mDynamicPresenter;
    // The same list object is handed to the adapter, so items are only added, removed or cleared
    // in place, never replaced, and notifyDataSetChanged is called after each change.
    private List<DynamicBean> mList = new ArrayList<>();
    // One-based page number; refresh resets it to 1, load-more raises it before the request, and
    // getListData lowers it again when a later page comes back empty.
    private int pageIndex = 1;
    private String mUserSelfId = "";  //用户本人id
    private String mUserSelfName = ""; //用户本人昵称

    // Runs on the main thread. The null checks skip events that arrive before init has bound the
    // views and presenter. autoRefresh leads to onRefresh, so the list reloads from page 1.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDynamicBean eventDynamicBean) {
        Logger.d("广播接收到了--->");
        if (null != mSmartRefreshLayout && null != mDynamicPresenter) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void init() {
        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // in case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("我的动态");
        mDynamicPresenter = getPresenter();
        TextView tv = findViewById(R.id.common_back);
        tv.setOnClickListener(v -> {
            finish();
        });
        // Both values fall back to an empty string when nothing is stored under the key.
        mUserSelfId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_id", "");
        mUserSelfName = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new DynamicAdapter(this.mList);
        // The adapter shows this layout while mList has no items, for example when page 1 returns
        // empty.
        this.mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        this.mAdapter.setItemImageClickListener(new ItemImageClickListener() {
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // Opens the preview on the tapped image, with that item's image list and the
                // tapped index.
                PreviewBuilder.from(MyDynamicActivity.this).setStringImgs(list).setCurrentIndex(index).setSingleFling(true).setDrag(false).setLoadPicture(true).setType(PreviewBuilder.IndicatorType.Number).start();
            }
        });
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list may have shrunk since the row was drawn, so a stale position does
                // nothing.
                if (MyDynamicActivity.this.mList.size() > position) {
                    DynamicBean mDynamicBean = MyDynamicActivity.this.mList.get(position);
                    switch (view.getId()) {
                        case R.id.iv_dynamic_video_item_thumbnail:
                            //点击播放按钮
                            MyDynamicActivity.this.mDynamicPresenter.getInfo(MyDynamicActivity.this.mList.get(position).getId());
                            return;
                        case R.id.dynamic_item_comment:
                            // A top-level comment passes parent "0" and level "1". A reply from
                            // showDynamicDialog passes the comment's id and "2" instead.
                            MyDynamicActivity.this.showEvaluateDialog("请输入评论内容", mDynamicBean.getId(), "0", "1", position);
                            return;
                        case R.id.dynamic_item_del:
                            MyDynamicActivity.this.showMessageDialog(position);
                            return;
                        case R.id.dynamic_item_like:
                            // The wait dialog stays up until the presenter answers; likeSuccess
                            // dismisses it before changing the like list.
                            WaitDialog.show(MyDynamicActivity.this, "正在请求...");
                            MyDynamicActivity.this.mDynamicPresenter.like(mDynamicBean.getId(), position);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        this.mAdapter.setDynamicCommentListener(new DynamicCommentListener() {
            public void onclickItem(int position, int commentPosition) {
                // Checks both the post index and the comment index within that post's
                // comment_list.
                if (MyDynamicActivity.this.mList.size() > position && MyDynamicActivity.this.mList.get(position).getComment_list().size() > commentPosition) {
                    // A comment whose is_self is "2" gets the delete menu. Otherwise the reply
                    // menu opens only when the post's comment_status is "2"; in any other case the
                    // tap does nothing.
                    if ("2".equals(MyDynamicActivity.this.mList.get(position).getComment_list().get(commentPosition).getIs_self())) {
                        MyDynamicActivity.this.showDynamicDialog("del", position, commentPosition);
                    } else if ("2".equals(MyDynamicActivity.this.mList.get(position).getComment_status())) {
                        MyDynamicActivity.this.showDynamicDialog("reply", position, commentPosition);
                    }
                }
            }
        });
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (MyDynamicActivity.this.mList.size() > i) {
                    Intent intent = new Intent(MyDynamicActivity.this, DynamicInfoActivity.class);
                    intent.putExtra("info_id", MyDynamicActivity.this.mList.get(i).getId());
                    MyDynamicActivity.this.startActivity(intent);
                }
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the page comes back empty, getListData
                // moves it back down.
                MyDynamicActivity.this.pageIndex++;
                MyDynamicActivity.this.getListByPresenter();
            }

            public void onRefresh(RefreshLayout refreshLayout) {
                // Returning to page 1 makes getListData clear mList before adding the new result.
                MyDynamicActivity.this.pageIndex = 1;
                MyDynamicActivity.this.getListByPresenter();
            }
        });
        // Starts the first load: autoRefresh goes through onRefresh, so the first request is
        // always for page 1.
        this.mSmartRefreshLayout.autoRefresh();
    }

    private void getListByPresenter() {
        if (this.mDynamicPresenter != null) {
            // The page number goes out as a string, together with two fixed arguments that are
            // passed through unchanged.
            this.mDynamicPresenter.getList(this.pageIndex + "", "3", "2");
        }
    }

    // The post id is read when the dialog opens. The position is passed on to the presenter so
    // that delSuccess can remove the same row when the answer arrives.
    private void showMessageDialog(int position) {
        final String info_id = this.mList.get(position).getId();
        MessageDialog.show(this, "提示", "是否确定删除", "确定", "取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
            public boolean onClick(VBaseDialog baseDialog, View v) {
                WaitDialog.show(MyDynamicActivity.this, "正在请求...");
                MyDynamicActivity.this.mDynamicPresenter.del(info_id, position);
                return false;
            }
        });
    }

    // Builds a one-entry bottom menu, so the clicked text and index are ignored and only type
    // decides the action. The local mList here hides the field of the same name.
    private void showDynamicDialog(String type, int dynamicPosition, int commentPosition) {
        final DynamicBean mDynamicBean = this.mList.get(dynamicPosition);
        // parent_id is the tapped comment's id. It names the comment to delete, or the parent of
        // the reply.
        final String parent_id = mDynamicBean.getComment_list().get(commentPosition).getId();
        ArrayList<String> mList = new ArrayList<>();
        if ("del".equals(type)) {
            mList.add("删除");
        } else {
            mList.add("回复");
        }
        VBottomMenu.show(this, mList, new VOnMenuItemClickListener() {
            public void onClick(String text, int index) {
                if ("del".equals(type)) {
                    WaitDialog.show(MyDynamicActivity.this, "正在请求...");
                    MyDynamicActivity.this.mDynamicPresenter.delComment(parent_id, dynamicPosition, commentPosition);
                    return;
                }
                MyDynamicActivity.this.showEvaluateDialog("请输入回复内容", mDynamicBean.getId(), parent_id, "2", dynamicPosition);
            }
        });
    }

    // Called after the thumbnail tap's getInfo request; only the returned video URL and a fixed
    // title are passed to the player.
    public void getInfoSuccess(DynamicBean bean) {
        Intent intent = new Intent(this, SimpleVideoPlayActivity.class);
        intent.putExtra("video_path", bean.getVideo_url());
        intent.putExtra("video_title", "动态");
        startActivity(intent);
    }

    public void getInfoFail(String msg) {
        ToastUtils.toast(msg);
    }

    public void getListData(List<DynamicBean> result) {
        if (this.mList != null) {
            // Page 1 replaces the list, later pages append. For example, with pages 1 and 2
            // loaded, a pull-to-refresh sets pageIndex to 1, so the old items are cleared before
            // the new ones are added.
            if (this.pageIndex == 1) {
                this.mList.clear();
            }
            if (result != null) {
                this.mList.addAll(result);
            }
            // A failed load also arrives as an empty list, so an empty later page is asked for
            // again on the next load-more.
            if (this.pageIndex > 1 && (result == null || result.isEmpty())) {
                this.pageIndex--;
            }
            if (this.mAdapter != null) {
                this.mAdapter.notifyDataSetChanged();
            }
            if (this.mSmartRefreshLayout != null) {
                // Both are finished because this one callback serves both gestures.
                this.mSmartRefreshLayout.finishLoadMore();
                this.mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    public void commentSuccess(Response<DynamicCommentBean> response, int position) {
        // The new comment is added only when data came back and the post row still exists. The
        // adapter is redrawn either way.
        if (!(response.getData() == null || this.mList.size() <= position)) {
            this.mList.get(position).getComment_list().add(response.getData());
        }
        this.mAdapter.notifyDataSetChanged();
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    public void delCommentSuccess(Response<Object> response, int dynamicPosition, int commentPosition) {
        // Removes the comment by index within the post's comment_list, so the index must still
        // match the comment that was tapped.
        if (!(this.mList.size() <= dynamicPosition || this.mList.get(dynamicPosition).getComment_list().size() <= commentPosition)) {
            this.mList.get(dynamicPosition).getComment_list().remove(commentPosition);
        }
        this.mAdapter.notifyDataSetChanged();
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    public void delSuccess(Response<Object> response, int position) {
        // Removes the row by the position captured when the confirm dialog was opened.
        if (this.mList.size() > position) {
            this.mList.remove(position);
        }
        this.mAdapter.notifyDataSetChanged();
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    public void likeSuccess(DynamicLikeBean bean, int position) {
        WaitDialog.dismiss();
        if (this.mList.size() > position) {
            List<DynamicLikeBean> list = this.mList.get(position).getLike_list();
            // When is_like is "2", the returned like is added only if no entry with the same
            // user_id exists, so a repeated answer cannot add the user twice. Otherwise the first
            // entry with that user_id is removed. For example, a list [A, B] with bean user B and
            // is_like not "2" becomes [A].
            if ("2".equals(bean.getIs_like())) {
                if (!Stream.of(list).filter(new Predicate<DynamicLikeBean>() {
                    public boolean test(DynamicLikeBean item) {
                        return bean.getUser_id().equals(item.getUser_id());
                    }
                }).findFirst().isPresent()) {
                    list.add(bean);
                }
            } else {
                Optional<DynamicLikeBean> optional = Stream.of(list).filter(new Predicate<DynamicLikeBean>() {
                    public boolean test(DynamicLikeBean item) {
                        return bean.getUser_id().equals(item.getUser_id());
                    }
                }).findFirst();
                if (optional.isPresent()) {
                    list.remove(optional.get());
                }
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    public void showErrorMsg(String msg) {
        TipDialog.show(this, msg, TipDialog.TYPE.WARNING);
    }

    // Input is limited to 100. The same position goes to the presenter and returns in
    // commentSuccess, so the new comment is added to the post that was tapped.
    private void showEvaluateDialog(String hint, final String trend_id, final String parent_id, String level, final int position) {
        InputTextMsgDialog bottomDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        bottomDialog.setHint(hint);
        bottomDialog.setMaxNumber(100);
        bottomDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            public void onTextSend(String msg) {
                WaitDialog.show(MyDynamicActivity.this, "正在请求...");
                MyDynamicActivity.this.mDynamicPresenter.comment(trend_id, parent_id, level, msg, position);
            }
        });
        bottomDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops the bus from delivering events to an activity that is
        // being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
