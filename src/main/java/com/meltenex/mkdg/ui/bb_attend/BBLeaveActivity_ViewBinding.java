package com.meltenex.mkdg.ui.bb_attend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.smartrefresh.SmartRefreshLayout;

public class BBLeaveActivity_ViewBinding implements Unbinder {
  private BBLeaveActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f09016a;

  public BBLeaveActivity_ViewBinding(BBLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBLeaveActivity_ViewBinding(final BBLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    // The debouncing listener drops clicks that come too fast after one another, so finish is not
    // run repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBLeaveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
