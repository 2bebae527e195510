/*
 * Connects WebsiteEditActivity's @BindView fields and its viewOnclick handler to views in a
 * layout. The constructor looks up each required view by id, assigns it into the activity's field,
 * and wires the back and next views to viewOnclick. unbind reverses this: it nulls those fields
 * and removes the two click listeners, and it can run only once.
 */
package com.meltenex.mkdg.ui.propagate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WebsiteEditActivity_ViewBinding implements Unbinder {
  private WebsiteEditActivity target;

  private View commonBackView;

  private View nextView;

  /**
   * Uses the activity window's decor view as the root in which every id is looked up.
   */
  public WebsiteEditActivity_ViewBinding(WebsiteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebsiteEditActivity_ViewBinding(final WebsiteEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or has the wrong type, and its message names
    // the field.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_website_edit_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mEtIntroShort = Utils.findRequiredViewAsType(source, R.id.et_website_edit_intro_short, "field 'mEtIntroShort'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_website_edit_address, "field 'mEtAddress'", EditText.class);
    target.mEtWorkPhone = Utils.findRequiredViewAsType(source, R.id.et_website_edit_work_phone, "field 'mEtWorkPhone'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_website_edit_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_website_edit, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    // The view is kept so that unbind can remove its listener.
    commonBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on next does
    // not start the submit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website_edit_next, "method 'viewOnclick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteEditActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's bound views are null, which is why its state-layout
    // helpers check for null.
    target.mTvTitle = null;
    target.mEtSchoolName = null;
    target.mEtIntroShort = null;
    target.mEtAddress = null;
    target.mEtWorkPhone = null;
    target.mRvPicture = null;
    target.mStatefulLayout = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
