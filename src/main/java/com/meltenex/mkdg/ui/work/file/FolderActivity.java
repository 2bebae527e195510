/*
 * Shows the folder list screen: init sets up a RecyclerView with FolderListAdapter over mList and
 * asks FolderPresenter for folders, the presenter answers through getListSuccess or getListFail,
 * and tapping a row opens FileListActivity with that folder's id.
 */
package com.meltenex.mkdg.ui.work.file;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = FolderPresenter.class)
public class FolderActivity extends BaseMvpActivity<FolderPresenter> implements  FolderView{
    @BindView(R.id.common_title) TextView mTvTitle;
    @BindView(R.id.rv_folder)RecyclerView mRecyclerView;

    private FolderPresenter mFolderPresenter;
    /**
     * Shared with mAdapter; getListSuccess refills this same instance instead of replacing it.
     */
    private List<FolderListBean> mList = new ArrayList<>();
    private FolderListAdapter mAdapter;

    @Override
    public void init() {
        mTvTitle.setText("教师培训");
        mFolderPresenter = getPresenter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FolderListAdapter(R.layout.folder_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position outside mList, such as a click arriving after the list
                // was cleared.
                if (position < mList.size()){
                    String f_id = mList.get(position).getId();
                    Intent intent = new Intent(FolderActivity.this, FileListActivity.class);
                    // The folder id travels under the extra key "f_id", so the receiving screen
                    // must read that same key.
                    intent.putExtra("f_id", f_id);
                    startActivity(intent);
                }
            }
        });

        mFolderPresenter.getFolerList();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_folder;
    }

    @OnClick(R.id.common_back)
    public void viewOnclik(View view){
        if (view.getId() == R.id.common_back){
            finish();
        }
    }

    @Override
    public void getListSuccess(Response<List<FolderListBean>> response) {
        Logger.d("获取文件夹列表成功-->"+response);
        // Clearing first means a null data field leaves an empty list rather than stale folders; a
        // reload returning null shows zero rows.
        mList.clear();
        if (response.getData() != null){
            mList.addAll(response.getData());
        }

        // mList is passed again as the adapter data, keeping the click handler's mList lookups
        // aligned with the rows shown.
        mAdapter.setNewData(mList);

    }

    @Override
    public void getListFail(ApiException e) {
        // Shows the ApiException message in an error dialog and leaves the list as it was.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }
}
