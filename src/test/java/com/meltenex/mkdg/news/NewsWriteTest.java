package com.meltenex.mkdg.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.campus_news.CampusArticleActivity;
import com.meltenex.mkdg.ui.campus_news.CampusArticlePreviewActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsWriteTest {

    @Test
    public void headWritesPreviewsAndPublishes() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CampusNewsActivity.class).putExtra("title", "校园动态");
            CampusNewsActivity list = Robolectric.buildActivity(CampusNewsActivity.class, in).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            NewsUi.tap(list, R.id.common_right);
            NewsUi.click(NewsUi.popup().findViewById(R.id.tv_campus_news_select_dialog_article));
            Intent toArticle = shadowOf(list).getNextStartedActivity();
            CampusArticleActivity a = Robolectric.buildActivity(CampusArticleActivity.class, toArticle).setup().get();
            RecyclerView bg = a.findViewById(R.id.rv_campus_article_bg);
            Env.idleUntil(() -> bg.getAdapter().getItemCount() == 4);
            NewsUi.tap(a, R.id.rtv_campus_article_preview);
            System.out.println("EMPTY " + NewsUi.dialogText());

            ((EditText) a.findViewById(R.id.et_campus_article_title)).setText("大班毕业照拍摄");
            NewsUi.tap(a, R.id.ll_campus_article_content_edit);
            Intent toEditor = shadowOf(a).getNextStartedActivity();
            HtmlCreateActivity editor = Robolectric.buildActivity(HtmlCreateActivity.class, toEditor).setup().get();
            NewsUi.tap(editor, R.id.common_right);
            WebView web = editor.findViewById(R.id.web_webt_create);
            System.out.println("JS " + shadowOf(web).getLastEvaluatedJavascript());
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>\\u4eca\\u5929\\u62cd\\u6bd5\\u4e1a\\u7167</p>\"");
            shadowOf(a).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            System.out.println("EDIT " + ((TextView) a.findViewById(R.id.tv_campus_article_content_edit)).getText());

            NewsUi.tapRow(bg, 1);
            NewsUi.tap(a, R.id.fenleill);
            RecyclerView cats = NewsUi.sheet(a, "BottomDialog").findViewById(R.id.rv_dialog_select_list);
            System.out.println("CATS " + NewsUi.texts(cats, R.id.school_class_dialog_item_name));
            NewsUi.tapRow(cats, 1);
            System.out.println("CAT " + ((TextView) a.findViewById(R.id.fenleitv)).getText());

            NewsUi.tap(a, R.id.rtv_campus_article_preview);
            Env.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent toPreview = shadowOf(a).getNextStartedActivity();
            System.out.println("PREVIEW " + toPreview.getExtras());
            JsonObject n = env.server.store.find("campus_news", toPreview.getStringExtra("intent_id"));
            System.out.println("STORED " + n);
            CampusArticlePreviewActivity p = Robolectric.buildActivity(CampusArticlePreviewActivity.class, toPreview).setup().get();
            NewsUi.tap(p, R.id.bt_campus_article_preview_submit);
            Env.idleUntil(() -> "2".equals(n.get("audit_state").getAsString()));
            System.out.println("TIP " + NewsUi.dialogText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("AFTER " + shadowOf(p).getNextStartedActivity());
            System.out.println("LOG " + env.server.store.table("performance_log"));
        }
    }
}
