/*
 * Binds an ExamStuSelectActivity's title, keyword field, expandable list and stateful layout to
 * views found under a source view, and routes back-button clicks to viewOnclick. unbind reverses
 * all of this and can run only once per binding.
 */
package com.meltenex.mkdg.ui.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ExamStuSelectActivity_ViewBinding implements Unbinder {
    private ExamStuSelectActivity target;

    private View view7f09016a;

    /**
     * Uses the window's decor view as the search root, so every id below is looked up across the
     * whole activity layout.
     */
    public ExamStuSelectActivity_ViewBinding(ExamStuSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamStuSelectActivity_ViewBinding(final ExamStuSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_exam_stu_select_keyword, "field 'mEtKeyword'", EditText.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_exam_stu_select, "field 'mExpandableListView'", ExpandableListView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_exam_stu_select, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back view is kept in a field only so that unbind can detach its listener. The
        // debouncing listener ignores a second click that arrives before the first one has been
        // handled.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewOnclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamStuSelectActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtKeyword = null;
        target.mExpandableListView = null;
        target.mStatefulLayout = null;

        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
