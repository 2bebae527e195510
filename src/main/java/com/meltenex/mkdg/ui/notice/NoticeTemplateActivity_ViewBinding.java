/*
 * Binds NoticeTemplateActivity's three view fields and routes the back button's debounced clicks
 * to its viewOnclick method. unbind clears the fields and the listener and can run only once.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class NoticeTemplateActivity_ViewBinding implements Unbinder {
    private NoticeTemplateActivity target;

    /**
     * The back button is kept only so unbind can remove its listener.
     */
    private View view2131296618;

    /**
     * Searches from the window's decor view, so the content layout must already be set.
     */
    public NoticeTemplateActivity_ViewBinding(NoticeTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeTemplateActivity_ViewBinding(final NoticeTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are, so a repeat call throws instead of clearing
        // them again.
        NoticeTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mStatefulLayout = null;

        view2131296618.setOnClickListener(null);
        view2131296618 = null;
    }
}
