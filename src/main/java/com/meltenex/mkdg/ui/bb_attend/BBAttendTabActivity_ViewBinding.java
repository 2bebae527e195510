/*
 * Connects BBAttendTabActivity's title field and its five clickable views to the activity. Every
 * click goes to the single viewOnclick method, which tells the buttons apart by view id. Each
 * clickable view is kept in its own field so unbind can detach its listener. The one-argument
 * constructor looks up views in the activity window's decor view, so the content view must be set
 * first.
 */
package com.meltenex.mkdg.ui.bb_attend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class BBAttendTabActivity_ViewBinding implements Unbinder {
  private BBAttendTabActivity target;

  private View commonBackView;

  private View signInView;

  private View signOutView;

  private View leaveView;

  private View claAttendView;

  public BBAttendTabActivity_ViewBinding(BBAttendTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBAttendTabActivity_ViewBinding(final BBAttendTabActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    // Every listener forwards to the same method. The debouncing listener drops a repeat click
    // that arrives before it re-enables, so a rapid double tap on a launch button starts one
    // screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bb_attend_tab_sign_in, "method 'viewOnclick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bb_attend_tab_sign_out, "method 'viewOnclick'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bb_attend_tab_leave, "method 'viewOnclick'");
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bb_attend_tab_cla_attend, "method 'viewOnclick'");
    claAttendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null. Otherwise it clears the title field
   * and removes all five listeners, so none of the views keeps a reference to the activity through
   * its listener.
   */
  @Override
  public void unbind() {
    BBAttendTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    claAttendView.setOnClickListener(null);
    claAttendView = null;
  }
}
