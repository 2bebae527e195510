/*
 * Binds the views of a ContactTeacherActivity to its fields and routes clicks on the back control
 * to the activity's viewOnclick method; unbind undoes all of it. The constructor looks up each
 * view by id under the given source view, and Butter Knife's Utils throws if a view is missing or
 * has the wrong type. unbind may run only once, because it clears the target and a second call
 * throws. The ids and field names here must stay in step with both the layout and the activity.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ContactTeacherActivity_ViewBinding implements Unbinder {
  private ContactTeacherActivity target;

  private View viewCommonBack;

  @UiThread
  public ContactTeacherActivity_ViewBinding(ContactTeacherActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactTeacherActivity_ViewBinding(final ContactTeacherActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_sfl_rv_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_common_sfl_rv_layout, "field 'mStatefulLayout'", StatefulLayout.class);
    // Kept in a field only so that unbind can detach its listener later.
    viewCommonBack = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    // A debouncing listener ignores repeated clicks in quick succession, so a rapid double tap
    // calls viewOnclick once.
    viewCommonBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactTeacherActivity target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
