/*
 * Binds ManageBabyParentActivity's title, right title button, list, state layout, search bar and
 * search field from a root view. Clicks on three views go to the activity's viewOnclik, each
 * through its own debouncing listener. The three clickable views are kept in fields so unbind can
 * detach their listeners after clearing the bound fields; a second unbind throws.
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

public class ManageBabyParentActivity_ViewBinding implements Unbinder {
  private ManageBabyParentActivity target;

  private View view7f09016c;

  private View view7f09016a;

  private View view7f09016e;

  /**
   * Uses the window's decor view as the root, so the layout must already be inflated into the
   * window.
   */
  public ManageBabyParentActivity_ViewBinding(ManageBabyParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageBabyParentActivity_ViewBinding(final ManageBabyParentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right title view is both the mTvRight field, cast to TextView with a type check, and the
    // click source for the search toggle.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclik'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    view7f09016c = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a posted reset
    // after the first one, so a fast double tap cannot run viewOnclik twice.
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
    // Back and search-back are click sources only, not activity fields, so the binding reaches
    // them solely through its own view fields.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclik'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_search_back, "method 'viewOnclik'");
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageBabyParentActivity target = this.target;
    // A null target marks an earlier unbind, so calling it twice throws rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;
    target.mLlSearch = null;
    target.mEtKeyWord = null;

    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
  }
}
