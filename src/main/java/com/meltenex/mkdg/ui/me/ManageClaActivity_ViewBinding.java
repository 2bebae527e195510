/*
 * Connects the fields and the click handler of ManageClaActivity to views found under a source
 * view, and undoes all of it in unbind. The one-argument constructor searches from the activity
 * window's decor view. The right title button, the back button and the search back button each get
 * a DebouncingOnClickListener that forwards to viewOnclik, and are kept in fields so unbind can
 * detach those listeners.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;
import com.meltenex.mkdg.widght.txt.input.ClearEditText;

public class ManageClaActivity_ViewBinding implements Unbinder {
  private ManageClaActivity target;

  private View view2131296519;

  private View view2131296569;

  private View view2131296552;

  /**
   * Searches from the decor view, so the ids can come from anywhere in the activity's window.
   */
  public ManageClaActivity_ViewBinding(ManageClaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageClaActivity_ViewBinding(final ManageClaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has the wrong type, so a layout change shows up as soon as binding runs.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right title view is looked up once and serves both as the mTvRight field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclik'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view2131296569 = view;
    // The debouncing listener drops rapid repeated taps before they reach viewOnclik, so a double
    // tap does not open the search bar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout_no_title, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout_no_title, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_common_search, "field 'mLlSearch'", LinearLayout.class);
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_common_search, "field 'mEtKeyWord'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_search_back, "method 'viewOnclik'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageClaActivity target = this.target;
    // Unbinding works only once; target is cleared before anything else, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;
    target.mLlSearch = null;
    target.mEtKeyWord = null;

    // The listeners capture the activity, so they are removed from the views to stop the views
    // from holding the activity after unbind.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
