/*
 * Walks the read-only parts of the address book against the seeded school: the overview with its
 * group, staff and class counts, a class's member list, the staff list, a person's card and the
 * search screen. openBook opens the book and waits for the staff row. clickRow taps a shown text
 * through its nearest ancestor that has a click listener. search types a word, fires the keyboard
 * search action and returns the result rows. The other contact tests reuse these helpers.
 */
package com.meltenex.mkdg.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.contact.ContactClaActivity;
import com.meltenex.mkdg.ui.contact.ContactInfoActivity;
import com.meltenex.mkdg.ui.contact.ContactTeacherActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address book: overview, a class, staff, a person, and the search. */
@RunWith(RobolectricTestRunner.class)
public class ContactBookTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static ContactAllActivity openBook() throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContactAllActivity.class).putExtra("title", "通讯录");
        ContactAllActivity all = Ui.open(ContactAllActivity.class, i);
        // The staff row with its count of 5 appears once the book's data is in, so it serves as
        // the signal that the book is ready.
        Env.idleUntil(() -> Ui.texts(all).contains("教职工  (5)"));
        return all;
    }

    /** Taps the row (the clickable parent) that shows text on the screen. */
    static void clickRow(Activity a, String text) {
        Ui.texts(a);
        View v = Ui.find(a.findViewById(android.R.id.content), text);
        // The click listener can sit on a row container rather than on the text view, so the walk
        // goes up through the parents until it finds one with a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        Ui.click(v);
    }

    @Test
    public void classStaffAndPerson() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ContactAllActivity all = openBook();
            // 李静's groups, the school's 5 staff, each class with its teachers and parents
            assertEquals(Arrays.asList("群聊  (2)", "教职工  (5)", "小一班  (6)", "中一班  (6)", "大一班  (4)"),
                    Ui.texts(all).subList(4, 9));

            clickRow(all, "小一班  (6)");
            ContactClaActivity cla = Ui.next(all, ContactClaActivity.class);
            Env.idleUntil(() -> Ui.texts(cla).contains("李静"));
            // A class lists its teachers first, then each child followed by that child's parents.
            assertEquals(Arrays.asList("小一班", "李静", "赵敏", "张子轩", "张子轩爸爸", "张子轩妈妈", "王雨桐", "王雨桐妈妈",
                    "李浩然", "李浩然爸爸"), Ui.texts(cla).subList(1, 11));

            clickRow(cla, "张子轩妈妈");
            ContactInfoActivity parent = Ui.next(cla, ContactInfoActivity.class);
            Env.idleUntil(() -> Ui.texts(parent).contains("13900000202"));
            assertEquals(Arrays.asList("张子轩妈妈", "手机号", "13900000202", "角色", "家长", "班级", "小一班"),
                    Ui.texts(parent).subList(2, 9));

            clickRow(all, "教职工  (5)");
            ContactTeacherActivity staff = Ui.next(all, ContactTeacherActivity.class);
            Env.idleUntil(() -> Ui.texts(staff).contains("王芳"));
            // Staff are grouped under role headings, with the principal's heading before the
            // teachers.
            assertEquals(Arrays.asList("园长", "王芳", "老师", "李静", "陈晓燕", "赵敏", "刘洋"), Ui.texts(staff).subList(2, 9));

            clickRow(staff, "赵敏");
            ContactInfoActivity teacher = Ui.next(staff, ContactInfoActivity.class);
            Env.idleUntil(() -> Ui.texts(teacher).contains("13800000004"));
            // A teacher in two classes shows both class names joined by 、.
            assertEquals(Arrays.asList("赵敏", "手机号", "13800000004", "角色", "配班老师", "班级", "小一班、中一班"),
                    Ui.texts(teacher).subList(2, 9));
        }
    }

    static List<String> search(ContactClaActivity s, String word) throws InterruptedException {
        EditText et = s.findViewById(R.id.et_contact_cla_search_keyword);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search results replace the loading text; the first two texts, the cancel button and
        // the search field, are then dropped.
        Env.idleUntil(() -> !Ui.texts(s).contains("加载中..."));
        List<String> t = Ui.texts(s);
        return t.subList(2, t.size());
    }

    @Test
    public void searchWholeSchool() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ContactAllActivity all = openBook();
            Ui.click(all, R.id.tv_contact_all_search);
            ContactClaActivity s = Ui.next(all, ContactClaActivity.class);
            assertEquals(Arrays.asList("取消", "请输入姓名进行搜索"), Ui.texts(s));

            // staff of any class or none, children by name with their parents, parents by name
            assertEquals(Arrays.asList("王芳", "王雨桐", "王雨桐妈妈"), search(s, "王"));
            assertEquals(Arrays.asList("陈晓燕", "陈思琪", "陈思琪妈妈", "陈思琪爸爸"), search(s, "陈"));
            // A parent's phone number finds the child and that parent.
            assertEquals(Arrays.asList("黄俊杰", "黄俊杰爸爸"), search(s, "13900000210"));
            // An unknown name leaves no result rows.
            assertTrue(search(s, "钱多多").isEmpty());
        }
    }
}
