/*
 * Shows the files of one folder in a pull-to-refresh list; the folder id arrives as the "f_id"
 * intent extra. Files load 20 per page through FileListPresenter: pull-down and onResume restart
 * at page 1, and pull-up asks for the next page. The presenter answers with getListSuccess or
 * getListFail. Both go through finishLayout, which merges the page into mList and stops the
 * loading animations. Tapping a file hands its URL to another app with ACTION_VIEW, and the right
 * title button opens AddFileActivity for the same folder.
 */
package com.meltenex.mkdg.ui.work.file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.api.RefreshLayout;
import com.meltenex.mkdg.widght.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹（"f_id"）里的文件，分页；右上角添加文件，点击文件用系统应用打开。
 */
@CreatePresenter(presenter = FileListPresenter.class)
public class FileListActivity extends BaseMvpActivity<FileListPresenter> implements FileListView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private FileListPresenter mFileListPresenter;
    private FileListAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current contents.
     */
    private List<FileListBean> mList = new ArrayList<>();
    /**
     * Folder id. It stays "" until init reads the extra and becomes null if the intent has no such
     * extra.
     */
    private String f_id = "";
    /**
     * 1-based number of the page last requested. It is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int pageIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.common_title_refresh_layout;
    }

    @Override
    public void init() {
        mTvTitle.setText("文件列表");
        mTvRight.setText("添加");
        mFileListPresenter = getPresenter();
        f_id = getIntent().getStringExtra("f_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileListAdapter(R.layout.file_list_item, mList);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, pageIndex becomes 3 and the reply is
                // appended. If the request fails, getListFail brings it back to 2.
                pageIndex++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores a click for a position the list no longer holds.
                if (mList.size() > position) {
                    openFile(mList.get(position).getFile_url());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after AddFileActivity has added a file.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * The page size is fixed at 20 and the file-name filter is empty, so the whole folder is
     * listed without filtering.
     */
    private void requestList() {
        // The presenter's parameters reach the request as page, page_size, file_type_id and
        // file_name, in this order.
        mFileListPresenter.getFileList(pageIndex + "", "20", f_id, "");
    }

    private void openFile(String url) {
        // A blank URL is reported to the user instead of being parsed into an empty Uri.
        if (StringUtils.isBlank(url)) {
            TipDialog.show(this, "文件地址为空", TipDialog.TYPE.WARNING);
            return;
        }
        try {
            // No MIME type is set, so the system picks the handling app from the URI alone.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            TipDialog.show(this, "没有可以打开此文件的应用", TipDialog.TYPE.WARNING);
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                Intent intent = new Intent(this, AddFileActivity.class);
                // Passes the folder id on, so a file added there belongs to this same folder.
                intent.putExtra("f_id", f_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getListSuccess(Response<CommPage<FileListBean>> response) {
        // A missing data object or list is treated as an empty page, which still ends the loading
        // animations.
        if (response.getData() != null && response.getData().getList() != null) {
            finishLayout(response.getData().getList());
        } else {
            finishLayout(new ArrayList<FileListBean>());
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // Order matters here because finishLayout still sees the failed page number. A failed
        // refresh (page 1) empties the list. A failed load-more leaves the list unchanged, and
        // only then is pageIndex stepped back.
        finishLayout(new ArrayList<FileListBean>());
        if (pageIndex > 1) {
            pageIndex--;
        }
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    private void finishLayout(List<FileListBean> list) {
        // Page 1 replaces the contents; later pages are appended.
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The view binding's unbind sets mSmartRefreshLayout to null, so a reply that arrives
        // after unbinding skips the animation calls.
        if (mSmartRefreshLayout != null) {
            // Both animations are finished because the request may have come from either a refresh
            // or a load-more.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
