package com.meltenex.mkdg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.home.SchoolActivity;
import com.meltenex.mkdg.ui.notice.NoticeAuditActivity;
import com.meltenex.mkdg.ui.notice.NoticeFragment;
import com.meltenex.mkdg.ui.notice.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice tab's lists by kind and state, and the head's audit lists. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The list page of a pager whose arguments carry key=value, once its load has finished. */
    static List<String> titles(FragmentManager fm, String key, String value) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (String row : rows(fm, key, value)) {
            out.add(row.split("\\|")[0]);
        }
        return out;
    }

    static List<String> rows(FragmentManager fm, String key, String value) throws InterruptedException {
        NoticeListFragment page = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NoticeListFragment && value.equals(f.getArguments().getString(key)) && f.getView() != null) {
                page = (NoticeListFragment) f;
            }
        }
        RecyclerView rv = page.getView().findViewById(R.id.common_rv);
        Ui.until(() -> rv.getTranslationY() == 0);
        return Ui.rows(rv);
    }

    /** Opens the home screen's notice tab (bottom bar position 2). */
    static NoticeFragment noticeTab() {
        HomeActivity home = Ui.open(HomeActivity.class, new Intent());
        Ui.click(((ViewGroup) home.findViewById(R.id.bbl_home_tab)).getChildAt(2));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) {
                return (NoticeFragment) f;
            }
        }
        throw new AssertionError("no notice tab");
    }

    @Test
    public void teacherSeesHerListsByKind() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            NoticeFragment tab = noticeTab();
            FragmentManager pages = tab.getChildFragmentManager();
            // mine, then received (passed ones sent to her); the audit entry is the head's only
            assertEquals(Arrays.asList("小一班亲子运动会报名"), titles(pages, "tab", "1"));
            // received: status shows reads among its receivers, then kind and sender, then time
            List<String> received = rows(pages, "tab", "2");
            assertEquals(2, received.size());
            assertTrue(received.get(0), received.get(0).startsWith("教职工消防安全培训|已读 1/4|通知 · 王芳"));
            assertTrue(received.get(1), received.get(1).startsWith("关于元旦放假的通知|已读 2/8|通知 · 王芳"));
            assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_notice_approval).getVisibility());

            // the title picks the kind: 活动通知 (position 2) keeps only sign-ups
            Ui.click(tab.getView().findViewById(R.id.common_title));
            Ui.pickOption(2);
            assertEquals("活动通知", Ui.text(tab.getView(), R.id.common_title));
            assertEquals(Arrays.asList("小一班亲子运动会报名"), titles(pages, "tab", "1"));
            assertEquals(Arrays.asList("暂无数据"), titles(pages, "tab", "2"));

            // her second school, where she is the head: none of her notices there, and the audit entry
            secondSchool();
            NoticeFragment second = noticeTab();
            assertEquals(Arrays.asList("暂无数据"), titles(second.getChildFragmentManager(), "tab", "1"));
            assertEquals(View.VISIBLE, second.getView().findViewById(R.id.tv_notice_approval).getVisibility());
        }
    }

    /** Switches 李静 to her second school on the school list. */
    static void secondSchool() throws InterruptedException {
        ViewGroup rv = Ui.open(SchoolActivity.class, new Intent()).findViewById(R.id.rv_school);
        Ui.until(() -> Ui.rows(rv).size() == 2);
        Ui.clickRow(rv, "阳光幼儿园滨江分园");
    }

    @Test
    public void headAuditsPendingAndRejected() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            NoticeFragment tab = noticeTab();
            View entry = tab.getView().findViewById(R.id.tv_notice_approval);
            assertEquals(View.VISIBLE, entry.getVisibility());
            Ui.click(entry);
            Intent next = org.robolectric.Shadows.shadowOf(tab.getActivity()).getNextStartedActivity();
            FragmentActivity audit = Ui.open(NoticeAuditActivity.class, next);
            FragmentManager pages = audit.getSupportFragmentManager();
            assertEquals(Arrays.asList("中一班春游地点投票"), titles(pages, "audit_state", "1"));
            assertEquals(Arrays.asList("家长开放日安排"), titles(pages, "audit_state", "4"));
        }
    }
}
