/*
 * Binds EditWeeklyPlanActivity's fields and click handlers to its layout. The constructor finds
 * each view by ID, assigns it to the activity's field, and attaches DebouncingOnClickListener to
 * common_right and common_back, both of which call viewOnclick. The two View fields keep the
 * clicked views so unbind can remove their listeners. unbind clears the fields and the listeners
 * and can run only once.
 */
package com.meltenex.mkdg.ui.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class EditWeeklyPlanActivity_ViewBinding implements Unbinder {
  private EditWeeklyPlanActivity target;

  private View view2131296618;

  private View view2131296620;

  public EditWeeklyPlanActivity_ViewBinding(EditWeeklyPlanActivity target) {
    // With only the activity given, the window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditWeeklyPlanActivity_ViewBinding(final EditWeeklyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // common_right is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_edit_weekly_plan, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_edit_weekly_plan, "field 'mStatefulLayout'", StatefulLayout.class);
    // common_back has no field; it is looked up only to attach the click handler.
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
    EditWeeklyPlanActivity target = this.target;
    // A second call throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // The listeners are removed so the views stop calling back into the activity once bindings are
    // cleared.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
