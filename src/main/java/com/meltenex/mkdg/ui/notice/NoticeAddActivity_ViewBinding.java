/*
 * Binds NoticeAddActivity's annotated fields to views in its layout and routes six clickable views
 * to its viewOnclick method. The one-argument constructor searches the window's decor view, and
 * the other searches any given root. Each lookup is required, so a missing id or a wrong type
 * fails with a message naming the field or method. unbind reverses everything once and throws on a
 * second call.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class NoticeAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NoticeAddActivity target;

  /**
   * Kept so unbind can detach the click listener set on this view; the same holds for the other
   * view fields.
   */
  private View view7f09016c;

  private View view7f09036b;

  private View view7f09036a;

  private View view7f09036c;

  private View view7f090336;

  private View view7f09016a;

  public NoticeAddActivity_ViewBinding(NoticeAddActivity target) {
    // Uses the whole window as the search root, so this works only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeAddActivity_ViewBinding(final NoticeAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // common_right is bound both as mTvRight and as a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view7f09016c = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, which
    // guards against fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_notice_add_music, "field 'mTvMusicName'", TextView.class);
    target.mTvRangUserName = Utils.findRequiredViewAsType(source, R.id.tv_notice_add_range, "field 'mTvRangUserName'", TextView.class);
    target.mTvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_notice_add_template, "field 'mTvTemplateName'", TextView.class);
    target.mTvContentEdit = Utils.findRequiredViewAsType(source, R.id.tv_campus_article_content_edit, "field 'mTvContentEdit'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_add_title, "field 'mEtTitle'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_notice_add_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_notice_add_bg, "field 'mRvBg'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_add, "field 'mStatefulLayout'", StatefulLayout.class);
    // The back view has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_add_range, "method 'viewOnclick'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_add_music, "method 'viewOnclick'");
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_add_template, "method 'viewOnclick'");
    view7f09036c = view;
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
  }

  @Override
  public void unbind() {
    NoticeAddActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding views after unbinding; showStateLayout
    // checks for this.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvMusicName = null;
    target.mTvRangUserName = null;
    target.mTvTemplateName = null;
    target.mTvContentEdit = null;
    target.mEtTitle = null;
    target.mRvPicture = null;
    target.mRvBg = null;
    target.mStatefulLayout = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
