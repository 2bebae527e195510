/*
 * Connects AddFileActivity's annotated fields to views in its layout by id and routes back-button
 * clicks to viewOnclik through a debouncing listener, which ignores rapid repeat taps. unbind
 * reverses this, clearing each field and detaching the listener; because the target is nulled
 * first, a second unbind throws.
 */
package com.meltenex.mkdg.ui.work.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;

public class AddFileActivity_ViewBinding implements Unbinder {
  private AddFileActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back view.
   */
  private View view2131296618;

  public AddFileActivity_ViewBinding(AddFileActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddFileActivity_ViewBinding(final AddFileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.select_file = Utils.findRequiredViewAsType(source, R.id.select_file, "field 'select_file'", LinearLayout.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.rtv_approver_all_submit, "field 'sub'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclik(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.txt = null;
    target.title = null;
    target.select_file = null;
    target.sub = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
