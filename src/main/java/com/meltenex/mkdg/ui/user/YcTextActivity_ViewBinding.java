/*
 * Connects YcTextActivity to its layout. The constructor finds the RecyclerView and the time
 * button and stores them in the activity's fields. It also gives each of the thirteen buttons a
 * debouncing listener that passes the clicked view to viewOnclick. Each button is kept in a field
 * so that unbind can detach its listener and drop the reference. Unbind clears target first, so a
 * second call throws.
 */
package com.meltenex.mkdg.ui.user;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class YcTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what makes a repeated unbind
   * throw.
   */
  private YcTextActivity target;

  /**
   * One field per wired button, kept only so unbind can remove its listener.
   */
  private View btJcTime1View;
  private View btVideoView;
  private View btJcVideoView;
  private View btJcMView;
  private View btNetNestWebView;
  private View btNetPaltVideoView;
  private View btJcCvView;
  private View btZhihuView;
  private View btJcV1View;
  private View btJcV2View;
  private View btJcV3View;
  private View btJcV4View;
  private View btJcGaView;

  public YcTextActivity_ViewBinding(YcTextActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YcTextActivity_ViewBinding(final YcTextActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the given description string, naming the field or method that needed
    // it.
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_yc_text, "field 'mRvPicture'", RecyclerView.class);
    // This button is looked up once and serves both as the field and as a click source; castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_jc_time1, "field 'mButtonTime1' and method 'viewOnclick'");
    target.mButtonTime1 = Utils.castView(view, R.id.bt_jc_time1, "field 'mButtonTime1'", Button.class);
    btJcTime1View = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view, so
    // viewOnclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The remaining buttons follow the same pattern. Each id is looked up independently, so their
    // order does not matter.
    view = Utils.findRequiredView(source, R.id.bt_video, "method 'viewOnclick'");
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_video, "method 'viewOnclick'");
    btJcVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_m, "method 'viewOnclick'");
    btJcMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_net_nest_web, "method 'viewOnclick'");
    btNetNestWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_net_palt_video, "method 'viewOnclick'");
    btNetPaltVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_cv, "method 'viewOnclick'");
    btJcCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zhihu, "method 'viewOnclick'");
    btZhihuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_v1, "method 'viewOnclick'");
    btJcV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_v2, "method 'viewOnclick'");
    btJcV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_v3, "method 'viewOnclick'");
    btJcV3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_v4, "method 'viewOnclick'");
    btJcV4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jc_ga, "method 'viewOnclick'");
    btJcGaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YcTextActivity target = this.target;
    // The field is copied and then nulled before anything is cleared, so a second call fails at
    // this check rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected fields stops the activity from keeping references to views after
    // unbind.
    target.mRvPicture = null;
    target.mButtonTime1 = null;

    // Removing each listener drops the anonymous listener that holds the activity.
    btJcTime1View.setOnClickListener(null);
    btJcTime1View = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;
    btJcVideoView.setOnClickListener(null);
    btJcVideoView = null;
    btJcMView.setOnClickListener(null);
    btJcMView = null;
    btNetNestWebView.setOnClickListener(null);
    btNetNestWebView = null;
    btNetPaltVideoView.setOnClickListener(null);
    btNetPaltVideoView = null;
    btJcCvView.setOnClickListener(null);
    btJcCvView = null;
    btZhihuView.setOnClickListener(null);
    btZhihuView = null;
    btJcV1View.setOnClickListener(null);
    btJcV1View = null;
    btJcV2View.setOnClickListener(null);
    btJcV2View = null;
    btJcV3View.setOnClickListener(null);
    btJcV3View = null;
    btJcV4View.setOnClickListener(null);
    btJcV4View = null;
    btJcGaView.setOnClickListener(null);
    btJcGaView = null;
  }
}
