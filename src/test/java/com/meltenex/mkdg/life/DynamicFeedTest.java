/*
 * Exercises the home moments feed, the post detail and the my-posts list for the teacher account,
 * against the in-test server's trends, trend_likes and trend_comments tables. feed switches the
 * bottom bar to its second tab, finds the DynamicFragment and waits for its first page; these
 * tests and the other life tests reuse it. likes reads a row's like summary, and comments counts a
 * post's stored comments. The tests cover paging with one failed request, likes, comments and
 * their deletion, and deleting a post from the feed and from the detail, with the feed following
 * changes made in the detail.
 */
package com.meltenex.mkdg.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.dynamic.DynamicFragment;
import com.meltenex.mkdg.ui.dynamic.DynamicInfoActivity;
import com.meltenex.mkdg.ui.me.MyDynamicActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The moments feed page by page; like, comment, delete a comment or a post; detail; my posts. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    /**
     * JUnit applies this rule around each test method of the class.
     */
    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The home screen's moments tab (bottom bar position 1): its list, once the first page is shown. */
    static RecyclerView feed(HomeActivity home) throws InterruptedException {
        // The cast is needed because bbl_home_tab is looked up as a plain View; the tab is clicked
        // before the fragment manager is searched.
        Ui.click(((ViewGroup) home.findViewById(R.id.bbl_home_tab)).getChildAt(1));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                // f.getView() is read without a null check, so the tab click must have created the
                // fragment's view by this point.
                RecyclerView rv = f.getView().findViewById(R.id.common_rv);
                // More than one item is required, so a list of one row, such as the 暂无数据
                // placeholder, is not taken as a loaded first page.
                Ui.until(() -> rv.getTranslationY() == 0 && rv.getAdapter().getItemCount() > 1);
                return rv;
            }
        }
        throw new AssertionError("no moments tab");
    }

    static String likes(View row) {
        View v = row.findViewById(R.id.tv_dynamic_item_like_count);
        // A hidden like count reads as an empty string. A visible one reads names and then the
        // count, as in "A,B  2人点赞".
        return v.getVisibility() == View.VISIBLE ? Ui.text(row, R.id.tv_dynamic_item_like_count) : "";
    }

    static long comments(Env env, String trendId) {
        // Counts the trend_comments rows for the post as a long; replies count too, because they
        // are stored in the same table.
        return env.server.store.rows("trend_comments", m -> trendId.equals(m.get("trend_id").getAsString())).size();
    }

    @Test
    public void feedPagesLikesCommentsAndDeletes() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // 20 older posts of a colleague: the feed then has two pages
            for (int i = 0; i < 20; i++) {
                // Each copy is a deep copy of post 702 with its id removed, so the copies do not
                // carry 702's id. Distinct contents tell the rows apart, and day-of-month values
                // 01 to 20 give each copy its own created_at.
                JsonObject t = env.server.store.find("trends", "702").deepCopy();
                t.remove("id");
                t.addProperty("content", "户外活动记录 " + i);
                t.addProperty("created_at", String.format("2026-11-%02d 10:00", i + 1));
                env.server.store.insert("trends", t);
            }
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            RecyclerView rv = feed(home);
            // the approval entry is the head's only
            assertEquals(View.GONE, home.findViewById(R.id.tv_dynamic_need_approval).getVisibility());
            // The first page shows 20 of the 25 posts this teacher can see, and page two brings
            // the other 5.
            assertEquals(20, rv.getAdapter().getItemCount());
            View first = Ui.row(rv, "老鹰捉小鸡");
            assertEquals("李静", Ui.text(first, R.id.dynamic_item_name));
            assertEquals("王芳,陈晓燕  2人点赞", likes(first));
            assertEquals(Arrays.asList("王芳 : 孩子们玩得真开心！", "李静 回复 王芳 : 谢谢园长，大家都很喜欢这个游戏。"),
                    Ui.rows(first.findViewById(R.id.rv_dynamic_item_comment)));
            // scrolling to the end loads page 2; a page that fails once, as on a network error, is
            // asked for again on the next scroll
            BooleanSupplier failed = env.failOnce("GET trend/list");
            // The list needs a layout height before scrollBy can move it. A huge scroll reaches
            // the end and asks for page two, and failOnce makes that request fail.
            Ui.layout(rv, 1200);
            rv.scrollBy(0, 1_000_000);
            // failed turns true once the failure has been served, and the count stays at 20
            // because the failed page adds nothing.
            Ui.until(() -> failed.getAsBoolean() && rv.getTranslationY() == 0);
            assertEquals(20, rv.getAdapter().getItemCount());
            // Scrolling back up and then down again gives a second end-of-list scroll, so page two
            // is asked for again and now adds 5 items: 20 + 5 = 25.
            rv.scrollBy(0, -500);
            rv.scrollBy(0, 1_000_000);
            Ui.until(() -> rv.getTranslationY() == 0 && rv.getAdapter().getItemCount() == 25);

            // like a colleague's post
            rv.scrollToPosition(0);
            // Rows are looked up again after every change instead of kept, because RecyclerView
            // can bind a different view to the post.
            Ui.click(Ui.row(rv, "小雪花").findViewById(R.id.dynamic_item_like));
            // Liking adds the current user's name to a post with no earlier likes, giving one name
            // and 1人点赞, and the like button turns selected.
            Ui.until(() -> "李静  1人点赞".equals(likes(Ui.row(rv, "小雪花"))));
            assertTrue(Ui.row(rv, "小雪花").findViewById(R.id.dynamic_item_like).isSelected());
            // Exactly one trend_likes row ties post 702 to user_id 1.
            assertEquals(1, env.server.store.rows("trend_likes", l -> "702".equals(l.get("trend_id").getAsString())
                    && "1".equals(l.get("user_id").getAsString())).size());

            // comment on it: an empty comment is not sent
            Ui.click(Ui.row(rv, "小雪花").findViewById(R.id.dynamic_item_comment));
            // A comment of two spaces is refused with a toast, while the real comment takes post
            // 702's stored comments from 1 to 2.
            Ui.sendInDialog("  ");
            assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
            Ui.sendInDialog("孩子们唱得真棒");
            Ui.tip("操作成功");
            assertEquals(2, comments(env, "702"));
            ViewGroup talk = Ui.row(rv, "小雪花").findViewById(R.id.rv_dynamic_item_comment);
            assertEquals(Arrays.asList("赵敏 : 唱得真好听～", "李静 : 孩子们唱得真棒"), Ui.rows(talk));

            // delete that own comment from its menu
            Ui.click(Ui.row(talk, "孩子们唱得真棒"));
            // Tapping one's own comment opens a menu with 删除. Deleting brings the count back to 1
            // and leaves only the earlier comment showing.
            Ui.clickInDialog("删除");
            Ui.tip("操作成功");
            assertEquals(1, comments(env, "702"));
            assertEquals(Arrays.asList("赵敏 : 唱得真好听～"), Ui.rows(Ui.row(rv, "小雪花").findViewById(R.id.rv_dynamic_item_comment)));

            // delete an own post; a colleague's post offers no delete
            assertEquals(View.GONE, Ui.row(rv, "小雪花").findViewById(R.id.dynamic_item_del).getVisibility());
            // Post 706 belongs to this teacher, so its delete button is shown. Confirming removes
            // its trends row and one list item, taking the count from 25 to 24.
            Ui.click(Ui.row(rv, "水果时间").findViewById(R.id.dynamic_item_del));
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("是否确定删除"));
            Ui.clickInDialog("确定");
            Ui.tip("操作成功");
            assertNull(env.server.store.find("trends", "706"));
            assertEquals(24, rv.getAdapter().getItemCount());
            assertFalse(String.join("\n", Ui.rows(rv)).contains("水果时间"));
        }
    }

    @Test
    public void detailLikesRepliesAndTheFeedFollows() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            RecyclerView rv = feed(home);
            // Tapping the row itself, rather than any of its buttons, opens the detail.
            Ui.click(Ui.row(rv, "老鹰捉小鸡"));
            DynamicInfoActivity info = Ui.next(home, DynamicInfoActivity.class);
            Ui.until(() -> Ui.text(info, R.id.dynamic_item_content).length() > 0);
            assertEquals("今天小一班的孩子们在操场上玩老鹰捉小鸡，笑声不断～", Ui.text(info, R.id.dynamic_item_content));
            // The detail shows three pictures in its grid and a visible delete button, since the
            // post belongs to this teacher.
            assertEquals(3, ((ViewGroup) info.findViewById(R.id.nine_dynamic_info_picture)).getChildCount());
            assertEquals(View.VISIBLE, info.findViewById(R.id.dynamic_item_del).getVisibility());
            assertEquals("王芳,陈晓燕  2人点赞", Ui.text(info, R.id.tv_dynamic_info_like_count));

            // The like button toggles: the first tap appends this user to the names, and the
            // second restores the original two-name summary.
            Ui.click(info, R.id.dynamic_item_like);
            Ui.until(() -> Ui.text(info, R.id.tv_dynamic_info_like_count).startsWith("王芳,陈晓燕,李静"));
            Ui.click(info, R.id.dynamic_item_like);
            Ui.until(() -> "王芳,陈晓燕  2人点赞".equals(Ui.text(info, R.id.tv_dynamic_info_like_count)));

            // answer the head's comment
            ViewGroup talk = info.findViewById(R.id.rv_dynamic_info_comment);
            // Tapping a comment and choosing 回复 sends a reply whose parent_id is that comment's
            // id, 761, and the new third row shows it as a reply to that comment's author.
            Ui.click(Ui.row(talk, "孩子们玩得真开心"));
            Ui.clickInDialog("回复");
            Ui.sendInDialog("下次再玩");
            Ui.until(() -> Ui.rows(talk).size() == 3);
            assertEquals("李静 回复 王芳 : 下次再玩", Ui.rows(talk).get(2));
            JsonObject reply = env.server.store.rows("trend_comments", m -> "下次再玩".equals(m.get("comment_msg").getAsString())).get(0);
            assertEquals("761", reply.get("parent_id").getAsString());

            // the feed reloads and shows the reply
            Ui.until(() -> Ui.rows(Ui.row(rv, "老鹰捉小鸡").findViewById(R.id.rv_dynamic_item_comment)).size() == 3);

            // deleting the post from the detail closes it and drops it from the feed
            Ui.click(info, R.id.dynamic_item_del);
            Ui.clickInDialog("确定");
            Ui.tip("操作成功");
            // Besides finishing the detail, deleting post 701 removes its comments, so comments()
            // returns 0.
            assertTrue(info.isFinishing());
            assertNull(env.server.store.find("trends", "701"));
            assertEquals(0, comments(env, "701"));
            Ui.until(() -> !String.join("\n", Ui.rows(rv)).contains("老鹰捉小鸡"));
        }
    }

    @Test
    public void myPostsListOnlyTheTeachersOwn() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // The my-posts screen lists two posts, and tapping a row starts the detail with
            // info_id 706.
            MyDynamicActivity mine = Ui.open(MyDynamicActivity.class, new Intent());
            assertEquals("我的动态", Ui.text(mine, R.id.common_title));
            RecyclerView rv = mine.findViewById(R.id.common_rv);
            Ui.until(() -> rv.getTranslationY() == 0 && rv.getAdapter().getItemCount() == 2);
            assertTrue(Ui.rows(rv).get(0).contains("老鹰捉小鸡"));
            assertTrue(Ui.rows(rv).get(1).contains("水果时间"));
            Ui.click(Ui.row(rv, "水果时间"));
            assertEquals("706", Ui.started(mine, DynamicInfoActivity.class).getStringExtra("info_id"));
        }
    }
}
