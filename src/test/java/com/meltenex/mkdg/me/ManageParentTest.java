/*
 * Walks the class management screens: the class list, a class's children with their parents,
 * inviting a parent who has not activated, a second school's classes, and a search by child name.
 * Each list screen is waited on until Ui.state for its layout returns an empty string, and only
 * then are rows counted. Tests add rows straight into the stub store, and they compare table sizes
 * before and after an action.
 */
package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.home.SchoolActivity;
import com.meltenex.mkdg.ui.me.ManageBabyParentActivity;
import com.meltenex.mkdg.ui.me.ManageClaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** My classes, a class's children and parents, recommending the app to a parent. */
@RunWith(RobolectricTestRunner.class)
public class ManageParentTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Casts the view with the given id in the row at position to TextView, so id must name a
     * TextView inside that row.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) Ui.row(rv, position).findViewById(id)).getText().toString();
    }

    @Test
    public void classesChildrenAndInvite() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            ManageClaActivity cla = open(ManageClaActivity.class);
            RecyclerView classes = cla.findViewById(R.id.rv_common_sfl_rv_layout_no_title);
            Env.idleUntil(() -> Ui.state(cla, R.id.sfl_common_sfl_rv_layout_no_title).isEmpty());
            assertEquals(1, classes.getAdapter().getItemCount());
            assertEquals("小一班", rowText(classes, 0, R.id.manage_cla_item_name));
            // One class, whose count line reports two parents not yet activated and two activated.
            assertEquals("未激活2人,已激活2人", rowText(classes, 0, R.id.manage_cla_item_count));

            click(Ui.row(classes, 0));
            // Tapping a class row starts the children screen with class_id "1"; the test then
            // opens that screen itself from the captured intent.
            Intent intent = started(cla, ManageBabyParentActivity.class);
            assertEquals("1", intent.getStringExtra("class_id"));
            ManageBabyParentActivity kids = open(ManageBabyParentActivity.class, intent);
            RecyclerView rv = kids.findViewById(R.id.rv_common_sfl_rv_layout_no_title);
            Env.idleUntil(() -> Ui.state(kids, R.id.sfl_common_sfl_rv_layout_no_title).isEmpty());
            // per child: a header, its parents, a footer line
            assertEquals(10, rv.getAdapter().getItemCount());
            assertEquals("张子轩", rowText(rv, 0, R.id.manage_parent_header_name));
            // Row 1 is an activated parent, with the install button hidden. Row 2 is a parent who
            // has not activated, and her install button is clicked below.
            View activated = Ui.row(rv, 1);
            assertEquals(View.GONE, activated.findViewById(R.id.manage_parent_content_install).getVisibility());
            View notYet = Ui.row(rv, 2);
            assertEquals("张子轩妈妈", ((TextView) notYet.findViewById(R.id.manage_parent_content_name)).getText().toString());

            // Counted before the click, so the assertion proves exactly one new invite row.
            int invites = st.table("parent_invites").size();
            click(notYet.findViewById(R.id.manage_parent_content_install));
            assertEquals("操作成功", Ui.awaitTip());
            assertEquals(invites + 1, st.table("parent_invites").size());

            // her second school, where she is the head: its classes, taught by her or not
            JsonObject k = new JsonObject();
            k.addProperty("class_name", "滨江小班");
            k.addProperty("school_id", "2");
            // The class is given only a name and a school id, no teacher, yet it must appear in
            // the list of the school picked below.
            st.insert("classes", k);
            RecyclerView schools = open(SchoolActivity.class).findViewById(R.id.rv_school);
            Env.idleUntil(() -> schools.getAdapter().getItemCount() == 2);
            // Picking the second school changes which classes a newly opened class screen lists:
            // only the inserted one.
            click(Ui.row(schools, 1));
            ManageClaActivity second = open(ManageClaActivity.class);
            RecyclerView list = second.findViewById(R.id.rv_common_sfl_rv_layout_no_title);
            Env.idleUntil(() -> Ui.state(second, R.id.sfl_common_sfl_rv_layout_no_title).isEmpty());
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("滨江小班", rowText(list, 0, R.id.manage_cla_item_name));
        }
    }

    @Test
    public void searchByName() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ManageClaActivity cla = open(ManageClaActivity.class);
            EditText key = cla.findViewById(R.id.et_common_search);
            key.setText("王雨桐");
            // Firing the search action on the class screen's field starts the children screen
            // directly with the name as its filter.
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent intent = started(cla, ManageBabyParentActivity.class);
            ManageBabyParentActivity kids = open(ManageBabyParentActivity.class, intent);
            RecyclerView rv = kids.findViewById(R.id.rv_common_sfl_rv_layout_no_title);
            Env.idleUntil(() -> Ui.state(kids, R.id.sfl_common_sfl_rv_layout_no_title).isEmpty());
            // By the row layout noted above, three rows fit one child with one parent: a header,
            // the parent and a footer.
            assertEquals(3, rv.getAdapter().getItemCount());

            EditText again = kids.findViewById(R.id.et_common_search);
            // A name with no match makes the same layout's state read the empty-list text.
            again.setText("没有这个人");
            again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Env.idleUntil(() -> "暂无列表".equals(Ui.state(kids, R.id.sfl_common_sfl_rv_layout_no_title)));
        }
    }
}
