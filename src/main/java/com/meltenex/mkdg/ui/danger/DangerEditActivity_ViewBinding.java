/*
 * Connects a DangerEditActivity to its layout. The constructor looks up the title text, both input
 * fields and the picture list by id and stores them in the activity's fields. It then attaches
 * debounced click listeners to the back and submit views, and both forward to viewOnclick. Those
 * two views are also held here so unbind can detach their listeners. Calling unbind a second time
 * throws.
 */
package com.meltenex.mkdg.ui.danger;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class DangerEditActivity_ViewBinding implements Unbinder {
  private DangerEditActivity target;

  private View backView;

  private View submitView;

  public DangerEditActivity_ViewBinding(DangerEditActivity target) {
    // All lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DangerEditActivity_ViewBinding(final DangerEditActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, at bind time, instead of later when
    // the field is used.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_danger_edit_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_danger_edit_content, "field 'mEtContent'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_danger_edit_picture, "field 'mRvPicture'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_danger_edit_submit, "method 'viewOnclick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DangerEditActivity target = this.target;
    // Clearing target right after this check means a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mRvPicture = null;

    // Detaching the listeners releases their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
