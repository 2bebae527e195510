/*
 * Covers the vote and sign-up editors, reusing the template and range pickers from NoticeAddTest,
 * and checks the fields the fake server stores. An editor is opened with intent_type add, or with
 * edit plus notice_id. Each test fills fields, submits with the title's right button, and waits
 * for the success dialog before reading the store. Validation is tested by submitting while a
 * field is missing or malformed, then fixing it. A later login shows where a result lands: a
 * teacher's vote goes to the head's pending audit page, while a head's sign-up appears directly in
 * a receiver's list.
 */
package com.meltenex.mkdg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.notice.NoticeAuditActivity;
import com.meltenex.mkdg.ui.notice.NoticeSignUpEditActivity;
import com.meltenex.mkdg.ui.notice.NoticeVoteEditActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing and editing a vote and a sign-up. */
@RunWith(RobolectricTestRunner.class)
public class NoticeVoteSignUpTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Opens a time picker from its row and confirms the time it offers. */
    static String pickTime(Activity a, int row, int shown) {
        // The picker is confirmed with whatever time it offers, so no fixed time is set; the text
        // returned is the one the editor shows, and callers compare it with the stored value.
        Ui.click(a, row);
        Ui.confirm();
        return Ui.text(a, shown);
    }

    @Test
    public void publishVoteThenItAwaitsAudit() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Activity vote = Ui.open(NoticeVoteEditActivity.class, new Intent().putExtra("intent_type", "add"));
            Ui.type(vote, R.id.et_notice_vote_edit_title, "六一活动节目投票");
            NoticeAddTest.pickTemplate(vote, R.id.ll_notice_vote_edit_template, "家长会通知");
            // The vote editor shows the chosen template's name in its template row, unlike the
            // plain editor's 已编辑 marker.
            assertEquals("家长会通知", Ui.text(vote, R.id.tv_notice_add_template));
            NoticeAddTest.pickClass(vote, R.id.ll_notice_vote_edit_range, "小一班");
            Ui.click(vote, R.id.common_right);
            // Title, template and range are set but there are no options yet, so submit stops at
            // the options prompt.
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请添加选择项"));

            // Each click adds one empty option row, giving two rows; they are laid out below so
            // both children exist before text is typed into them.
            Ui.click(vote, R.id.tv_notice_vote_edit_add_option);
            Ui.click(vote, R.id.tv_notice_vote_edit_add_option);
            ViewGroup options = vote.findViewById(R.id.rv_notice_vote_edit_add_option);
            Ui.layout(options, 4000);
            ((EditText) options.getChildAt(0).findViewById(R.id.vote_option_item_content)).setText("儿童舞蹈");
            ((EditText) options.getChildAt(1).findViewById(R.id.vote_option_item_content)).setText("亲子朗诵");
            // A single tap on the vote type icon results in vote_type 2 in the store.
            Ui.click(vote, R.id.iv_notice_vote_edit_vote_type);
            String start = pickTime(vote, R.id.ll_notice_vote_edit_start_time, R.id.tv_notice_vote_edit_start_time);
            String end = pickTime(vote, R.id.ll_notice_vote_edit_end_time, R.id.tv_notice_vote_edit_end_time);
            Ui.click(vote, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));

            JsonObject n = NoticeAddTest.notice(env, "六一活动节目投票");
            // A vote is stored with notice_type 3.
            assertEquals("3", n.get("notice_type").getAsString());
            // vote_data is compared as a JSON array in row order, so options must keep the order
            // in which they were entered.
            assertEquals("[\"儿童舞蹈\",\"亲子朗诵\"]", n.get("vote_data").toString());
            assertEquals("2", n.get("vote_type").getAsString());
            // Start and end times are stored as the exact text the editor displayed.
            assertEquals(start, n.get("start_time").getAsString());
            assertEquals(end, n.get("end_time").getAsString());

            env.login("13800000002");
            Activity audit = Ui.open(NoticeAuditActivity.class, new Intent());
            // The new vote comes ahead of the vote that was already pending.
            assertEquals(Arrays.asList("六一活动节目投票", "中一班春游地点投票"),
                    NoticeListTest.titles(((FragmentActivity) audit).getSupportFragmentManager(), "audit_state", "1"));
        }
    }

    @Test
    public void editVoteOptions() throws Exception {
        try (Env env = new Env()) {
            // A third user edits notice 703, the stored pending vote, which loads with three
            // options.
            env.login("13800000003");
            Activity vote = Ui.open(NoticeVoteEditActivity.class,
                    new Intent().putExtra("intent_type", "edit").putExtra("notice_id", "703"));
            ViewGroup options = vote.findViewById(R.id.rv_notice_vote_edit_add_option);
            // Options arrive after a load, so wait for all three rows before deleting one.
            Ui.until(() -> Ui.rows(options).size() == 3);
            // The delete icon removes the row from the list at once, before anything is saved.
            Ui.click(Ui.row(options, "杭州动物园").findViewById(R.id.vote_option_item_del));
            assertEquals(2, Ui.rows(options).size());
            Ui.click(vote, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            // The two remaining options are saved in the order they are displayed.
            assertEquals("[\"西湖景区\",\"杭州植物园\"]", env.server.store.find("notices", "703").get("vote_data").toString());
        }
    }

    @Test
    public void publishSignUpToAClassShowsInItsTeachersList() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            Activity sign = Ui.open(NoticeSignUpEditActivity.class, new Intent().putExtra("intent_type", "add"));
            Ui.type(sign, R.id.et_notice_sign_up_title, "小一班家长志愿者报名");
            NoticeAddTest.pickTemplate(sign, R.id.ll_notice_sign_up_template, "体检通知");
            pickTime(sign, R.id.ll_notice_sign_up_start_time, R.id.tv_notice_sign_up_start_time);
            pickTime(sign, R.id.ll_notice_sign_up_end_time, R.id.tv_notice_sign_up_end_time);
            Ui.type(sign, R.id.et_notice_sign_up_contact_name, "王芳");
            // A malformed phone is entered so that the first submit fails on the phone check.
            Ui.type(sign, R.id.et_notice_sign_up_contact_phone, "138-abc");
            Ui.type(sign, R.id.et_notice_sign_up_sign_number, "12");
            Ui.click(sign, R.id.common_right);
            // The phone error is reported even though no range has been chosen yet, so the phone
            // is checked before the range.
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入正确的联系电话"));
            Ui.type(sign, R.id.et_notice_sign_up_contact_phone, "13800000002");
            // The range is picked only after the phone is fixed, and the next submit then
            // succeeds.
            NoticeAddTest.pickClass(sign, R.id.ll_notice_sign_up_range, "小一班");
            Ui.click(sign, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));

            JsonObject n = NoticeAddTest.notice(env, "小一班家长志愿者报名");
            assertEquals("2", n.get("notice_type").getAsString());
            assertEquals("12", n.get("sign_number").getAsString());
            // A head's sign-up is stored with audit_state 3, the same value that approval sets.
            assertEquals("3", n.get("audit_state").getAsString());

            // the head's sign-up needs no audit: 李静 of 小一班 receives it at once
            env.login("13800000001");
            // The receiver's received page lists the new sign-up first, ahead of the two notices
            // already sent to her.
            assertEquals(Arrays.asList("小一班家长志愿者报名", "教职工消防安全培训", "关于元旦放假的通知"),
                    NoticeListTest.titles(NoticeListTest.noticeTab().getChildFragmentManager(), "tab", "2"));
        }
    }

    @Test
    public void editSignUpGoesBackToAudit() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // The author edits notice 702, her stored sign-up.
            Activity sign = Ui.open(NoticeSignUpEditActivity.class,
                    new Intent().putExtra("intent_type", "edit").putExtra("notice_id", "702"));
            EditText number = sign.findViewById(R.id.et_notice_sign_up_sign_number);
            // Fields fill after a load, so wait for the count before reading any field.
            Ui.until(() -> number.length() > 0);
            assertEquals("30", number.getText().toString());
            assertEquals("李静", ((EditText) sign.findViewById(R.id.et_notice_sign_up_contact_name)).getText().toString());
            // A count of zero is refused with the sign-up count prompt; 25 is then accepted.
            number.setText("0");
            Ui.click(sign, R.id.common_right);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入正确的报名人数"));
            number.setText("25");
            Ui.click(sign, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            JsonObject n = env.server.store.find("notices", "702");
            assertEquals("25", n.get("sign_number").getAsString());
            // After its author edits it, the sign-up goes back to audit_state 1, the pending
            // value.
            assertEquals("1", n.get("audit_state").getAsString());
        }
    }
}
