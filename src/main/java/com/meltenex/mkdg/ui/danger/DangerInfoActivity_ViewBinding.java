/*
 * Binds DangerInfoActivity's views and click handlers. The constructor looks up eight required
 * views by id and stores them in the activity's fields. It then attaches debouncing click
 * listeners to three more views, and all three route to target.viewOnclick. unbind reverses this
 * by clearing those fields and detaching the listeners, and it works only once per binding because
 * a second call throws.
 */
package com.meltenex.mkdg.ui.danger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * 隐患详情
 */
public class DangerInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private DangerInfoActivity target;

    /**
     * These views carry click listeners and are kept so that unbind can remove those listeners
     * again.
     */
    private View view2131297125;
    private View view2131297291;
    private View view2131297289;

    public DangerInfoActivity_ViewBinding(DangerInfoActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public DangerInfoActivity_ViewBinding(final DangerInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and it
        // names the field in its message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_danger_info_title, "field 'mTvInfoTitle'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_danger_info_author, "field 'mTvAuthor'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_danger_info_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_danger_info_content, "field 'mTvContent'", TextView.class);
        target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nine_danger_info, "field 'mNineGridImageView'", NineGridImageView.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_danger_info_btn, "field 'mLlBtn'", LinearLayout.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stf_danger_info, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view2131297125 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a fast double
        // tap reaches viewOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so viewOnclick can branch on its id, since
                // back, shield and agree all share this one handler.
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_danger_info_shield, "method 'viewOnclick'");
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_danger_info_agree, "method 'viewOnclick'");
        view2131297289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before the field is nulled so that its view fields can still be
        // cleared below.
        DangerInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvInfoTitle = null;
        target.mTvAuthor = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mNineGridImageView = null;
        target.mLlBtn = null;
        target.mStatefulLayout = null;

        // The listeners are detached so these views stop holding the anonymous listeners, which
        // reference the activity.
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
    }
}
