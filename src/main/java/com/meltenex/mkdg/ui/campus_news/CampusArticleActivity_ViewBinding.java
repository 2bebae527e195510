/*
 * Binds CampusArticleActivity's views and click handlers to a layout tree. The constructor looks
 * up each required view by id and assigns it to the activity's fields. It also attaches debouncing
 * click listeners that all forward to target.viewOnclick. The views that receive listeners are
 * kept in this object's own fields so unbind can detach them later. unbind reverses all of this
 * once: it nulls the activity's fields, removes each listener and drops the held views, and a
 * second call throws.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class CampusArticleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is cleared in unbind, and its null value marks that the bindings
     * have already been released.
     */
    private CampusArticleActivity target;

    /**
     * Views that received click listeners, one per setOnClickListener call below, held so unbind
     * can remove those listeners.
     */
    private View view7f09016c;
    private View view7f090247;
    private View view7f09016a;
    private View view7f090336;
    private View view7f09058f;
    private View view7f090337;

    /**
     * Uses the window's decor view as the root, so lookups search the activity's whole window. The
     * content view must already be set, otherwise the required ids are not found.
     */
    public CampusArticleActivity_ViewBinding(CampusArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CampusArticleActivity_ViewBinding(final CampusArticleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the given description, when the id is missing or
        // the view has another type. The description strings only feed those error messages.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is fetched untyped first. The same
        // instance is then cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view7f09016c = view;
        // All six listeners call the same viewOnclick, which must tell clicks apart by the view
        // passed in. DebouncingOnClickListener drops clicks that arrive in quick succession, such
        // as a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mTvContentEdit = Utils.findRequiredViewAsType(source, R.id.tv_campus_article_content_edit, "field 'mTvContentEdit'", TextView.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_campus_article_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mEtArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_campus_article_title, "field 'mEtArticleTitle'", EditText.class);
        target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_campus_article_music, "field 'mTvMusic'", TextView.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_campus_article_bg, "field 'mRvBg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fenleill, "field 'fenleill' and method 'viewOnclick'");
        target.fenleill = Utils.castView(view, R.id.fenleill, "field 'fenleill'", LinearLayout.class);
        view7f090247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.fenleitv = Utils.findRequiredViewAsType(source, R.id.fenleitv, "field 'fenleitv'", TextView.class);
        // This id and the three after it only get a click handler, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_campus_article_content_edit, "method 'viewOnclick'");
        view7f090336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_campus_article_preview, "method 'viewOnclick'");
        view7f09058f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_campus_article_music, "method 'viewOnclick'");
        view7f090337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CampusArticleActivity target = this.target;
        // Guards against a double unbind: after the first call target is null, so a second call
        // fails fast instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields means the view tree is no longer reachable through
        // the activity after unbind.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvContentEdit = null;
        target.mRvPicture = null;
        target.mEtArticleTitle = null;
        target.mTvMusic = null;
        target.mRvBg = null;
        target.fenleill = null;
        target.fenleitv = null;

        // Each listener is removed before its view is dropped. The anonymous listeners capture
        // target, so leaving them set would keep the activity reachable from the views.
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f090247.setOnClickListener(null);
        view7f090247 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f09058f.setOnClickListener(null);
        view7f09058f = null;
        view7f090337.setOnClickListener(null);
        view7f090337 = null;
    }
}
