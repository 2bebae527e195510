/*
 * Lets the user choose which parents and teachers receive a notice, starting from a selection
 * passed in by the caller and handing the final one back as the activity result. init turns the
 * incoming class-to-users JSON into "classId,userId" keys, shows a loading state and asks the
 * presenter for the groups. getListSuccess splits the groups into full, parent-only and
 * teacher-only lists and fills mList, the list the adapter displays. The tab rows and icons swap
 * the contents of mList and reset the adapter's selection set, and the confirm button turns that
 * set back into a class-to-users map. mList, mSelectType and the selection keys are shared by
 * every method.
 */
package com.meltenex.mkdg.ui.notice;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.net.JsonUtil;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeUserBean;
import com.meltenex.mkdg.bean.result.notice.NoticeUserGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.notice.adapter.NoticeUserAdapter;
import com.meltenex.mkdg.ui.notice.adapter.listener.NoticeUserSelectChangeListener;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeUserPresenter;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeUserView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(presenter = NoticeUserPresenter.class)
public class NoticeUserActivity extends BaseMvpActivity<NoticeUserPresenter> implements NoticeUserView {

    @BindView(R.id.sfl_notice_info)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    /**
     * Each tab has a text view and an icon. selectSetView highlights only the current tab's pair,
     * while upDataLeftIvTabStatus and setSelectTabShow use the icon to show whether every group in
     * the tab is fully selected.
     */
    @BindView(R.id.tv_notice_user_all)
    TextView mTvSelectAll;
    @BindView(R.id.iv_notice_user_all)
    ImageView mIvSelectAll;
    @BindView(R.id.tv_notice_user_parent)
    TextView mTvSelectParent;
    @BindView(R.id.iv_notice_user_parent)
    ImageView mIvSelectParent;
    @BindView(R.id.tv_notice_user_teacher)
    TextView mTvSelectTeacher;
    @BindView(R.id.iv_notice_user_teacher)
    ImageView mIvSelectTeacher;
    @BindView(R.id.elv_notice_info)
    ExpandableListView mExpandableListView;

    private NoticeUserPresenter mNoticeUserPresenter;
    private NoticeUserAdapter mAdapter;
    /**
     * Every group from the response, kept as received.
     */
    private List<NoticeUserGroupBean> mListAll = new ArrayList<>();
    /**
     * The adapter is built on this instance, so methods change it in place with clear and addAll
     * rather than replacing it; notifyDataSetChanged then shows the new contents.
     */
    private List<NoticeUserGroupBean> mList = new ArrayList<>();
    /**
     * Derived from the response by getTeacherList and getParentList, and only read afterwards when
     * a tab is shown.
     */
    private List<NoticeUserGroupBean> mListTeacher = new ArrayList<>();
    private List<NoticeUserGroupBean> mListParent = new ArrayList<>();
    /**
     * Current tab: "all", "parent" or "teacher". It starts as "all", may be replaced by the
     * caller's "range_user_type" extra, and is returned with the result.
     */
    private String mSelectType = "all";
    /**
     * Selection handed in by the caller, as classId + "," + userId keys: the same form the
     * adapter's set uses and submitData reads.
     */
    private Set<String> mSetDefaultSelect = new HashSet<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_user;
    }

    @Override
    public void init() {
        Intent mIntent = getIntent();
        String mJsonData = mIntent.getStringExtra("range_user_data");
        // A blank or absent type keeps the "all" default.
        if (StringUtils.isNotBlank(mIntent.getStringExtra("range_user_type"))) {
            mSelectType = mIntent.getStringExtra("range_user_type");
        }

        // The JSON is parsed as a raw Map and its entries are taken as class id to list of user
        // ids. A null parse result leaves the default selection empty.
        Map<String, List<String>> data = JsonUtil.fromJson(mJsonData, Map.class);
        if (data != null) {
            mSetDefaultSelect.addAll(getDefaultSelectSet(data));
        }
        Logger.d("intent-set->" + mSetDefaultSelect);

        // Loading stays visible until showStateLayout replaces it with content or the empty state.
        mStatefulLayout.showLoading();
        mTvTitle.setText("发布范围");
        mTvRight.setText("确定");
        mNoticeUserPresenter = getPresenter();
        // mList is still empty here; it is filled only after the list request answers.
        mAdapter = new NoticeUserAdapter(mList, this);
        mExpandableListView.setAdapter(mAdapter);
        // After each selection change inside the adapter, re-check whether the current tab's icon
        // should show as fully selected.
        mAdapter.setNoticeUserSelectChangeListener(new NoticeUserSelectChangeListener() {
            @Override
            public void changeItem() {
                upDataLeftIvTabStatus();
            }
        });

        // The answer arrives through getListSuccess or getListFail.
        mNoticeUserPresenter.getList();
    }

    /**
     * Flattens the class-to-users map into classId + "," + userId keys. For example,
     * {"c1":["u1","u2"],"c2":[]} gives {"c1,u1","c1,u2"}.
     */
    private Set<String> getDefaultSelectSet(Map<String, List<String>> data) {
        Set<String> set = new HashSet<>();

        if (data != null) {
            for (String classId : data.keySet()) {
                // A class whose user list is null or empty adds no keys.
                if (data.get(classId) != null) {
                    if (data.get(classId).size() <= 0) {
                        continue;
                    }
                    for (String userId : data.get(classId)) {
                        set.add(classId + "," + userId);
                    }
                }
            }
        }

        return set;
    }

    /**
     * Counts the groups in mList whose users are all in the adapter's set; the current tab's icon
     * is selected only when every group counts. With an empty mList, 0 equals 0, so the icon shows
     * as selected. Any type other than "all" or "parent" updates the teacher icon.
     */
    private void upDataLeftIvTabStatus() {
        Set<String> set = mAdapter.getSet();
        int size = 0;
        for (NoticeUserGroupBean item : mList) {
            if (item.isAllSelect(set)) {
                size++;
            }
        }
        boolean b = size == mList.size();
        if ("all".equals(mSelectType)) {
            mIvSelectAll.setSelected(b);
        } else if ("parent".equals(mSelectType)) {
            mIvSelectParent.setSelected(b);
        } else {
            mIvSelectTeacher.setSelected(b);
        }
    }

    /**
     * A row click always makes that tab current and selects all of its users, discarding the
     * previous selection. An icon click on the current tab clears the selection when the icon is
     * already selected, and selects all otherwise. An icon click on another tab switches to it and
     * selects all.
     */
    @OnClick({R.id.iv_notice_user_all, R.id.iv_notice_user_parent, R.id.iv_notice_user_teacher,
            R.id.ll_notice_user_all, R.id.ll_notice_user_parent, R.id.ll_notice_user_teacher, R.id.common_back, R.id.common_right
    })
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                submitData();
                break;
            case R.id.ll_notice_user_all:
                mSelectType = "all";
                Logger.d("选择----全部");
                selectSetView();
                break;
            case R.id.ll_notice_user_parent:
                mSelectType = "parent";
                Logger.d("选择----家长");
                selectSetView();
                break;
            case R.id.ll_notice_user_teacher:
                mSelectType = "teacher";
                Logger.d("选择----教师");
                selectSetView();
                break;
            case R.id.iv_notice_user_all:
                if ("all".equals(mSelectType)) {
                    if (mIvSelectAll.isSelected()) {
                        // A new empty set is used, so a later confirm shows the warning until
                        // something is chosen again.
                        mAdapter.refreshSet(new HashSet<>());
                        mAdapter.notifyDataSetChanged();
                        mIvSelectAll.setSelected(false);
                    } else {
                        selectSetView();
                    }
                } else {
                    mSelectType = "all";
                    selectSetView();
                }
                break;
            case R.id.iv_notice_user_parent:
                if ("parent".equals(mSelectType)) {
                    if (mIvSelectParent.isSelected()) {
                        mAdapter.refreshSet(new HashSet<>());
                        mAdapter.notifyDataSetChanged();
                        mIvSelectParent.setSelected(false);
                    } else {
                        selectSetView();
                    }
                } else {
                    mSelectType = "parent";
                    selectSetView();
                }
                break;
            case R.id.iv_notice_user_teacher:
                if ("teacher".equals(mSelectType)) {
                    if (mIvSelectTeacher.isSelected()) {
                        mAdapter.refreshSet(new HashSet<>());
                        mAdapter.notifyDataSetChanged();
                        mIvSelectTeacher.setSelected(false);
                    } else {
                        selectSetView();
                    }
                } else {
                    mSelectType = "teacher";
                    selectSetView();
                }

                break;
        }
    }

    /**
     * With nothing selected, a warning is shown and the screen stays open. Only the groups now in
     * mList are scanned, so selected keys for users not shown in the current tab are not sent.
     */
    private void submitData() {
        Set<String> set = mAdapter.getSet();
        if (set.size() == 0) {
            TipDialog.show(this, "请选择", TipDialog.TYPE.WARNING);
            return;
        }
        Logger.d("set-->" + set);

        Map<String, List<String>> data = new HashMap<>();

        for (NoticeUserGroupBean item : mList) {
            // For example, a group with class "c1", users u1, u2, u3 and set {"c1,u1","c1,u3"}
            // yields ["u1","u3"].
            List<String> users = Stream.of(item.getUsers()).filter(f -> set.contains(item.getClass_id() + "," + f.getUser_id()))
                    .map(m -> m.getUser_id()).toList();
            // Groups with no chosen users are left out. When two groups in mList share a class id,
            // the second group's users are appended to the list already stored under that key.
            if (users.size() > 0){
                if (data.containsKey(item.getClass_id())){
                    List<String> strings = data.get(item.getClass_id());
                    if (strings !=null){
                        strings.addAll(users);
                        users=strings;
                    }
                    data.put(item.getClass_id(),users);
                } else {
                    data.put(item.getClass_id(),users);
                }
            }

        }

        Logger.d("选择--->" + JsonUtil.toJson(data));
        // The result uses the same two extras init reads, so the caller can pass them back to
        // reopen the screen with this selection.
        Intent intent = new Intent();
        intent.putExtra("range_user_type", mSelectType);
        intent.putExtra("range_user_data", JsonUtil.toJson(data));

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Highlights the current tab's text and icon and refills mList with that tab's groups. It then
     * selects every user in them, replacing any previous selection. Any type other than "all" or
     * "teacher" loads the parent list.
     */
    private void selectSetView() {
        mTvSelectAll.setSelected("all".equals(mSelectType));
        mIvSelectAll.setSelected("all".equals(mSelectType));
        mTvSelectTeacher.setSelected("teacher".equals(mSelectType));
        mIvSelectTeacher.setSelected("teacher".equals(mSelectType));
        mTvSelectParent.setSelected("parent".equals(mSelectType));
        mIvSelectParent.setSelected("parent".equals(mSelectType));
        mList.clear();
        if ("all".equals(mSelectType)) {
            mList.addAll(mListAll);
        } else if ("teacher".equals(mSelectType)) {
            mList.addAll(mListTeacher);
        } else {
            mList.addAll(mListParent);
        }


        Set<String> set = new HashSet<>();
        for (NoticeUserGroupBean item : mList) {
            set.addAll(Stream.of(item.getUsers()).map(m -> item.getClass_id() + "," + m.getUser_id()).toList());
        }
        mAdapter.refreshSet(set);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListSuccess(Response<List<NoticeUserGroupBean>> response) {
        if (response.getData() != null) {
            List<NoticeUserGroupBean> data = response.getData();
            Log.e("data",""+data.toString());
            getParentList(data);
            getTeacherList(data);
            mListAll.addAll(data);
            mAdapter.refreshSet(mSetDefaultSelect);
            setSelectTabShow();
            showStateLayout(true, "");

        } else {
            showStateLayout(false, "暂无数据");
        }
    }

    /**
     * Refreshes the adapter, then expands each group that has at least one selected user but is
     * not fully selected according to the caller's default set. This makes partial selections
     * visible on opening. It also runs on failure, where mList is empty and no group expands.
     */
    private void showStateLayout(boolean b, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < mList.size(); i++) {
            NoticeUserGroupBean groupBean = mList.get(i);
            int size = Stream.of(groupBean.getUsers())
                    .filter(f -> mAdapter.getSet().contains(groupBean.getClass_id() + "," + f.getUser_id()))
                    .toList().size();
            if (size > 0 && !groupBean.isAllSelect(mSetDefaultSelect)) {
                mExpandableListView.expandGroup(i);
            }
        }


        // The flag picks between content and the empty state with msg.
        if (mStatefulLayout != null) {
            if (b) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    /**
     * Appends the current tab's groups to mList, which is still empty on first load. It keeps the
     * caller's selection instead of selecting all as selectSetView does. An unknown type shows all
     * groups but highlights no tab. The tab's text is highlighted either way; its icon is selected
     * only when every group is fully selected.
     */
    private void setSelectTabShow() {
        Set<String> set = mAdapter.getSet();
        if ("all".equals(mSelectType)) {
            mList.addAll(mListAll);
        } else if ("parent".equals(mSelectType)) {
            mList.addAll(mListParent);
        } else if ("teacher".equals(mSelectType)) {
            mList.addAll(mListTeacher);
        } else {
            mList.addAll(mListAll);
        }

        int size = 0;
        for (NoticeUserGroupBean item : mList) {
            if (item.isAllSelect(set)) {
                size++;
            }
        }
        boolean b = size == mList.size();
        if ("all".equals(mSelectType)) {
            mIvSelectAll.setSelected(b);
            mTvSelectAll.setSelected(true);
        } else if ("parent".equals(mSelectType)) {
            mIvSelectParent.setSelected(b);
            mTvSelectParent.setSelected(true);
        } else if ("teacher".equals(mSelectType)) {
            mIvSelectTeacher.setSelected(b);
            mTvSelectTeacher.setSelected(true);
        }
    }

    /**
     * Copies each group whose type is "1", keeping only users whose role is "1". Copying leaves
     * the group in the response, and so in mListAll, with all its users. A copy left with no users
     * is dropped.
     */
    private void getParentList(List<NoticeUserGroupBean> data) {
        //type：0，老师；1，班级
        List<NoticeUserGroupBean> list = Stream.of(data).filter(f -> f.getType().equals("1")).collect(Collectors.toList());

        for (NoticeUserGroupBean item : list) {
            NoticeUserGroupBean group = new NoticeUserGroupBean();
            group.setGroupName(item.getGroupName());
            group.setClass_id(item.getClass_id());
            group.setType(item.getType());
            group.setUsers(Stream.of(item.getUsers()).filter(f -> "1".equals(f.getUserRole())).collect(Collectors.toList()));

            if (group.getUsers().size() > 0) {
                mListParent.add(group);
            }
        }
    }

    /**
     * Groups of type "0" are added unchanged. Each type "1" group is copied with only its role "0"
     * users, and the copy is added even when no user remains, unlike in getParentList.
     */
    private void getTeacherList(List<NoticeUserGroupBean> data) {
        //type：0，老师；1，班级
        //老师
        List<NoticeUserGroupBean> teacherList = Stream.of(data).filter(f -> f.getType().equals("0")).collect(Collectors.toList());
        mListTeacher.addAll(teacherList);

        //班级中的老师
        List<NoticeUserGroupBean> list = Stream.of(data).filter(f -> f.getType().equals("1")).collect(Collectors.toList());

        for (NoticeUserGroupBean item : list) {
            List<NoticeUserBean> users = Stream.of(item.getUsers()).filter(f -> "0".equals(f.getUserRole())).collect(Collectors.toList());
            NoticeUserGroupBean group = new NoticeUserGroupBean();
            group.setUsers(users);
            group.setType(item.getType());
            group.setClass_id(item.getClass_id());
            group.setGroupName(item.getGroupName());

            mListTeacher.add(group);

        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }


}
