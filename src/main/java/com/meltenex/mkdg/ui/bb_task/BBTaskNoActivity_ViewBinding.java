/*
 * Binds a BBTaskNoActivity's four view fields and its back-button click through ButterKnife's
 * Unbinder contract. It keeps the back view so that unbind can detach its listener. The
 * constructor must run once the activity's content view exists. unbind may be called only once; it
 * clears the fields the constructor set, and a second call throws IllegalStateException.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBTaskNoActivity_ViewBinding implements Unbinder {
  private BBTaskNoActivity target;

  private View commonBackView;

  public BBTaskNoActivity_ViewBinding(BBTaskNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBTaskNoActivity_ViewBinding(final BBTaskNoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_common_sfl_rv_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
    View view=Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBTaskNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Removes the debouncing listener, which captures target, before dropping the view.
    commonBackView.setOnClickListener(null);
    commonBackView=null;

  }
}
