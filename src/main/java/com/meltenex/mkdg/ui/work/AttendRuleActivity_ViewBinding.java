/*
 * Connects the view fields of `AttendRuleActivity` to views looked up by id under a root view, and
 * routes back-button taps to `viewOnclick`. `unbind` reverses this by clearing every bound field
 * and the click listener. Each instance can be unbound only once, because a second call finds no
 * target and throws.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.dd.DDHeadNameView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class AttendRuleActivity_ViewBinding implements Unbinder {
  private AttendRuleActivity target;

  private View commonBackView;

  /**
   * Uses the window's decor view as the lookup root, so it only works after the activity's content
   * view has been set.
   */
  public AttendRuleActivity_ViewBinding(AttendRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendRuleActivity_ViewBinding(final AttendRuleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.dhnv_attend_rule_icon, "field 'mUserIcon'", DDHeadNameView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_attend_rule_user_name, "field 'mTvUserName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.elv_attend_rule, "field 'mListView'", ExpandableListView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_attend_rule_group_name, "field 'mTvGroupName'", TextView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_attend_rule, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view is kept in a field so that `unbind` can detach its listener later.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // The debouncing listener drops taps that follow in quick succession, so a double tap calls
    // `viewOnclick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendRuleActivity target = this.target;
    // The target is cleared before the fields are, which makes any repeated `unbind` call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mUserIcon = null;
    target.mTvUserName = null;
    target.mListView = null;
    target.mTvGroupName = null;
    target.mStatefulLayout = null;

    // Removing the listener stops the anonymous class, which holds the activity, from outliving
    // the binding.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
