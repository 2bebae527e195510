/*
 * Connects NoticeUserActivity's view fields to views found by id under a source view, and routes
 * clicks on the confirm, back, tab-row and tab-icon views to viewOnclick. The constructor does
 * every lookup and attaches every listener at once. unbind reverses all of it and can run only
 * once per instance.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class NoticeUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NoticeUserActivity target;

  /**
   * Each view field below holds one view that received a click listener, kept only so unbind can
   * detach it.
   */
  private View view2131296620;

  private View view2131296618;

  private View view2131296998;

  private View view2131297138;

  private View view2131297002;

  private View view2131297003;

  private View view2131297140;

  private View view2131297141;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public NoticeUserActivity_ViewBinding(NoticeUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field or
   * method from the description when the id is not found under source, so binding fails at once
   * instead of leaving a null field.
   */
  public NoticeUserActivity_ViewBinding(final NoticeUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvRight field and the click listener, which is why its
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view2131296620 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on the main thread, so a quick double tap on confirm reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_notice_user_all, "field 'mTvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_user_all, "field 'mIvSelectAll' and method 'viewOnclick'");
    target.mIvSelectAll = Utils.castView(view, R.id.iv_notice_user_all, "field 'mIvSelectAll'", ImageView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvSelectParent = Utils.findRequiredViewAsType(source, R.id.tv_notice_user_parent, "field 'mTvSelectParent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_user_parent, "field 'mIvSelectParent' and method 'viewOnclick'");
    target.mIvSelectParent = Utils.castView(view, R.id.iv_notice_user_parent, "field 'mIvSelectParent'", ImageView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvSelectTeacher = Utils.findRequiredViewAsType(source, R.id.tv_notice_user_teacher, "field 'mTvSelectTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_user_teacher, "field 'mIvSelectTeacher' and method 'viewOnclick'");
    target.mIvSelectTeacher = Utils.castView(view, R.id.iv_notice_user_teacher, "field 'mIvSelectTeacher'", ImageView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_notice_info, "field 'mExpandableListView'", ExpandableListView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_info, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view and the three tab rows are only click targets, so no activity field is
    // assigned; only the listener holder is kept.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_user_all, "method 'viewOnclick'");
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_user_parent, "method 'viewOnclick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_user_teacher, "method 'viewOnclick'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeUserActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds no bound views.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvSelectAll = null;
    target.mIvSelectAll = null;
    target.mTvSelectParent = null;
    target.mIvSelectParent = null;
    target.mTvSelectTeacher = null;
    target.mIvSelectTeacher = null;
    target.mExpandableListView = null;
    target.mStatefulLayout = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
  }
}
