/*
 * Assigns HomeMenuActivity's annotated view fields from its layout and routes clicks on the back
 * button to viewOnclick; unbind undoes both. The one-argument constructor looks views up under the
 * window's decor view. Each required lookup fails at bind time if the view is absent or of the
 * wrong type, rather than leaving a field null.
 */
package com.meltenex.mkdg.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class HomeMenuActivity_ViewBinding implements Unbinder {
  private HomeMenuActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131296396;

  public HomeMenuActivity_ViewBinding(HomeMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMenuActivity_ViewBinding(final HomeMenuActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_menu, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_home_menu_more, "field 'mRvMore'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_menu, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view2131296396 = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap on back does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMenuActivity target = this.target;
    // Each binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the null checks in HomeMenuActivity's state helpers skip
    // work after unbinding.
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRvMore = null;
    target.mStatefulLayout = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
