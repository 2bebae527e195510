/*
 * Binds AccountProtectActivity's title, protection switch, device list and state layout from a
 * root view. Clicks on the switch and the back button go to the activity's viewOnclick through
 * debouncing listeners. Both clickable views are held in fields so unbind can detach their
 * listeners. unbind also clears every bound field and throws if called a second time.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class AccountProtectActivity_ViewBinding implements Unbinder {
  private AccountProtectActivity target;

  private View view7f0902af;

  private View view7f09016a;

  /**
   * Searches from the window's decor view, which needs the content view to be set already.
   */
  public AccountProtectActivity_ViewBinding(AccountProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountProtectActivity_ViewBinding(final AccountProtectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The switch is looked up once and serves two roles: it becomes the mIvSwitch field after a
    // type-checked cast to ImageView, and it is also a click source.
    view = Utils.findRequiredView(source, R.id.iv_account_protect_switch, "field 'mIvSwitch' and method 'viewOnclick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_account_protect_switch, "field 'mIvSwitch'", ImageView.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account_protect_device, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_account_protect, "field 'mStatefulLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountProtectActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvSwitch = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
