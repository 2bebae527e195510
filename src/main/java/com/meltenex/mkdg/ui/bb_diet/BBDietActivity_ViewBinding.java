/*
 * Connects BBDietActivity's bound fields and its viewOnclick handler to views found under a root
 * view. Each of the four click targets gets a DebouncingOnClickListener that forwards to
 * viewOnclick. unbind reverses this by nulling the fields and detaching the listeners through the
 * saved View references. The find calls throw if a required id is missing from the layout.
 */
package com.meltenex.mkdg.ui.bb_diet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBDietActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private BBDietActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View commonRightView;
  private View previousWeekView;
  private View nextWeekView;
  private View commonBackView;

  public BBDietActivity_ViewBinding(BBDietActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BBDietActivity_ViewBinding(final BBDietActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // common_right is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    commonRightView = view;
    // The anonymous listener captures target, so it must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_diet_time, "field 'mTvTime'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_bb_diet, "field 'mViewPager'", ViewPager.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_info, "field 'mStatefulLayout'", LinearLayout.class);
    target.statefullayout = Utils.findRequiredViewAsType(source, R.id.statefullayout, "field 'statefullayout'", StatefulLayout.class);
    target.mRvWeek = Utils.findRequiredViewAsType(source, R.id.rv_bb_diet_week, "field 'mRvWeek'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bb_diet_previous_week, "method 'viewOnclick'");
    previousWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bb_diet_next_week, "method 'viewOnclick'");
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BBDietActivity target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvTime = null;
    target.mViewPager = null;
    target.mStatefulLayout = null;
    target.statefullayout = null;
    target.mRvWeek = null;

    // Removing the listeners drops the captured references to the activity, so the views no longer
    // keep it reachable.
    commonRightView.setOnClickListener(null);
    commonRightView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    previousWeekView.setOnClickListener(null);
    previousWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
  }
}
