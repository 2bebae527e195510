/*
 * Wires WorkActivity to its layout. The constructor looks up the two bound views and attaches a
 * click listener to each of the ten tappable views, all forwarding to the single viewOnclick
 * dispatcher. References to those clickable views are kept in fields so that unbind can later
 * detach their listeners. unbind may succeed only once: it clears the activity's view fields,
 * which is why the activity's callbacks null-check mStatefulLayout.
 */
package com.meltenex.mkdg.ui.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class WorkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private WorkActivity target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor so unbind can
   * remove its listener; they are used nowhere else.
   */
  private View view7f09016a;

  private View view7f090818;

  private View view7f09081a;

  private View view7f090819;

  private View view7f090815;

  private View view7f09081c;

  private View view7f090817;

  private View view7f090822;

  private View view7f090816;

  private View view7f09081b;

  public WorkActivity_ViewBinding(WorkActivity target) {
    // The window's decor view is the lookup root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type. A layout change that drops common_title or sfl_work
    // therefore breaks at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_work, "field 'mStatefulLayout'", StatefulLayout.class);
    // Click-only views are fetched without a cast. The quoted method name appears in the error if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before forwarding to viewOnclick.
    // The same pattern repeats for the nine views below, each passing its own view so the switch
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_make_me, "method 'viewOnclick'");
    view7f090818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_need_approval, "method 'viewOnclick'");
    view7f09081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_me_submit, "method 'viewOnclick'");
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_clock_on, "method 'viewOnclick'");
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_statistics, "method 'viewOnclick'");
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_leave, "method 'viewOnclick'");
    view7f090817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_travel, "method 'viewOnclick'");
    view7f090822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_go_out, "method 'viewOnclick'");
    view7f090816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_patch_card, "method 'viewOnclick'");
    view7f09081b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // A second unbind is rejected rather than silently running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the layout's views.
    target.mTvTitle = null;
    target.mStatefulLayout = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090818.setOnClickListener(null);
    view7f090818 = null;
    view7f09081a.setOnClickListener(null);
    view7f09081a = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090817.setOnClickListener(null);
    view7f090817 = null;
    view7f090822.setOnClickListener(null);
    view7f090822 = null;
    view7f090816.setOnClickListener(null);
    view7f090816 = null;
    view7f09081b.setOnClickListener(null);
    view7f09081b = null;
  }
}
