/*
 * Fills in the address book's add form as a user would, then checks the reopened book and the
 * server store. openForm reaches the form from the book's right-hand button. pick opens one of the
 * form's option dialogs and chooses a position. chooseClasses goes through the class selection
 * screen and hands its result back to the form by hand, since Robolectric does not deliver
 * activity results on its own. classList opens one class and returns its texts. Each test logs in
 * as the same account on a fresh Env, and a successful submit reopens the book.
 */
package com.meltenex.mkdg.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.contact.ContactClaActivity;
import com.meltenex.mkdg.ui.contact.ContactClaSelectActivity;
import com.meltenex.mkdg.ui.contact.ContactEditActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding a teacher or a parent to the address book. */
@RunWith(RobolectricTestRunner.class)
public class ContactAddTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** In the picker the row opens (tapped again while its choices are on their way): chooses position, then 确定. */
    static void pick(Activity a, int row, int position) throws InterruptedException {
        // Remembering the last dialog lets the wait end only on a new picker, not on one shown
        // earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        Env.idleUntil(() -> {
            Ui.click(a, row);
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        Ui.pickOption(position);
    }

    static ContactEditActivity openForm() throws InterruptedException {
        ContactAllActivity all = ContactBookTest.openBook();
        Ui.click(all, R.id.common_right);
        return Ui.next(all, ContactEditActivity.class);
    }

    /** Opens the class choice, taps the classes (the single choice returns at once), returns it. */
    static void chooseClasses(ContactEditActivity form, String... names) throws InterruptedException {
        Ui.click(form, R.id.ll_contact_add_cla);
        ContactClaSelectActivity sel = Ui.next(form, ContactClaSelectActivity.class);
        Env.idleUntil(() -> Ui.texts(sel).contains("大一班"));
        for (String n : names) {
            ContactBookTest.clickRow(sel, n);
        }
        // A single-choice list finishes the screen on the tap itself, so 确定 is pressed only while
        // the screen is still open.
        if (!sel.isFinishing()) {
            Ui.click(sel, R.id.common_right);
        }
        // The select screen's result code and intent are paired with the request the form started;
        // this is how the chosen classes reach the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    static List<String> classList(ContactAllActivity all, String row) throws InterruptedException {
        ContactBookTest.clickRow(all, row);
        ContactClaActivity cla = Ui.next(all, ContactClaActivity.class);
        // 加载中... marks a class list still loading, and its texts are read only once that text is
        // gone.
        Env.idleUntil(() -> !Ui.texts(cla).contains("加载中..."));
        return Ui.texts(cla);
    }

    @Test
    public void addTeacherToTwoClasses() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ContactEditActivity form = openForm();
            pick(form, R.id.ll_contact_add_type, 1); // 老师
            Ui.type(form, R.id.et_contact_add_name, "孙丽");
            Ui.type(form, R.id.et_contact_add_phone, "13800000009");
            pick(form, R.id.ll_contact_add_role, 3); // 配班老师
            chooseClasses(form, "中一班", "大一班");
            // Index 9 of the form's texts is the class field, which shows the chosen classes
            // joined by a comma.
            assertEquals("中一班,大一班", Ui.texts(form).get(9));
            Ui.click(form, R.id.rtv_contact_add_submit);
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            // the book opens again, with one more staff member, in both classes
            ContactAllActivity all = Ui.next(form, ContactAllActivity.class);
            // Staff goes from the 5 seen in openBook to 6, and the class counts rise by one each
            // (6 to 7 and 4 to 5), because the new teacher belongs to both classes.
            Env.idleUntil(() -> Ui.texts(all).contains("教职工  (6)"));
            assertTrue(Ui.texts(all).contains("中一班  (7)"));
            assertTrue(classList(all, "大一班  (5)").contains("孙丽"));
            // The role at position 3 is stored on the new user's row, which is found by phone.
            assertEquals("配班老师", env.server.store.rows("users",
                    u -> u.get("mobile_phone").getAsString().equals("13800000009")).get(0).get("role_name").getAsString());
        }
    }

    /** A parent form for 王雨桐's father; before the relation is chosen, submitting asks for it. */
    static ContactEditActivity parentForm() throws InterruptedException {
        ContactEditActivity form = openForm();
        pick(form, R.id.ll_contact_add_type, 0); // 学生
        Ui.type(form, R.id.et_contact_add_name, "王雨桐");
        Ui.type(form, R.id.et_contact_add_phone, "13900000299");
        Ui.click(form, R.id.rtv_contact_add_submit);
        // Form checks like this one are read with Ui.tip, while answers from the server are read
        // with Ui.awaitTip.
        assertEquals("请选择与学生关系", Ui.tip());
        pick(form, R.id.ll_contact_add_relate, 0); // 爸爸
        chooseClasses(form, "小一班");
        return form;
    }

    @Test
    public void addParentToOneClassOnce() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ContactEditActivity form = parentForm();
            Ui.click(form, R.id.rtv_contact_add_submit);
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            ContactAllActivity all = Ui.next(form, ContactAllActivity.class);
            // The first class goes from 6 to 7 members with the added father.
            Env.idleUntil(() -> Ui.texts(all).contains("小一班  (7)"));
            List<String> cla = classList(all, "小一班  (7)");
            // The new parent is listed right after the child's existing parent.
            assertEquals("王雨桐爸爸", cla.get(cla.indexOf("王雨桐妈妈") + 1));

            // the same phone again for the same child is refused by the school
            ContactEditActivity again = parentForm();
            Ui.click(again, R.id.rtv_contact_add_submit);
            assertEquals("该联系人已存在", Ui.awaitTip());
        }
    }

    @Test
    public void missingPhoneIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ContactEditActivity form = openForm();
            Ui.click(form, R.id.rtv_contact_add_submit);
            assertEquals("请选择角色", Ui.tip());
            pick(form, R.id.ll_contact_add_type, 1);
            Ui.type(form, R.id.et_contact_add_name, "孙丽");
            Ui.click(form, R.id.rtv_contact_add_submit);
            assertEquals("请输入手机号", Ui.tip());
            Ui.type(form, R.id.et_contact_add_phone, "1380000");
            Ui.click(form, R.id.rtv_contact_add_submit);
            assertEquals("请输入正确的手机号", Ui.tip());
            // The users table still holds 6 rows, so none of the refused submits created a user.
            assertEquals(6, env.server.store.table("users").size());
        }
    }
}
