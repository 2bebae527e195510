/*
 * Connects CampusLinkActivity to its layout. The constructor looks up the five view fields and
 * attaches debounced click listeners to the back, submit and category views, all of which call
 * viewOnclick. unbind clears those fields and listeners.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class CampusLinkActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the binding as already cleared.
   */
  private CampusLinkActivity target;

  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0a0060;

  private View view7f0a0453;

  private View view7f0a02f3;

  /**
   * Binds against the activity's decor view.
   */
  public CampusLinkActivity_ViewBinding(CampusLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here, and the error
   * includes the quoted field or method name.
   */
  public CampusLinkActivity_ViewBinding(final CampusLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.fenleitv = Utils.findRequiredViewAsType(source, R.id.fenleitv, "field 'fenleitv'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_campus_link_title, "field 'mEtTitle'", EditText.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_campus_link_url, "field 'mEtUrl'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_campus_link_picture, "field 'mRvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f0a0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_campus_link_submit, "method 'viewOnclick'");
    view7f0a0453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenleill, "method 'viewOnclick'");
    view7f0a02f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampusLinkActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.fenleitv = null;
    target.mEtTitle = null;
    target.mEtUrl = null;
    target.mRvPicture = null;

    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a0453.setOnClickListener(null);
    view7f0a0453 = null;
    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
  }
}
