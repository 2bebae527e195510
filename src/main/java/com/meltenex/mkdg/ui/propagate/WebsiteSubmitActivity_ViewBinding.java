/*
 * Connects WebsiteSubmitActivity's annotated fields to views in the layout and routes clicks on
 * four views to viewOnclick, each wrapped in a DebouncingOnClickListener. The constructor does the
 * binding and unbind reverses it: it clears the fields, removes the click listeners and drops the
 * activity reference.
 */
package com.meltenex.mkdg.ui.propagate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class WebsiteSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private WebsiteSubmitActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View commonRightView;
  private View commonBackView;
  private View llMusicView;
  private View tvTopView;
  @UiThread
  public WebsiteSubmitActivity_ViewBinding(WebsiteSubmitActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebsiteSubmitActivity_ViewBinding(final WebsiteSubmitActivity target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing from the layout,
    // so a layout change surfaces here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // common_right is both a field and a click source, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
    target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
    commonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_website_submit_content, "field 'mEtContent'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_website_submit_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_website_submit_music, "field 'mTvMusic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_website_submit_music, "method 'viewOnclick'");
    llMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website_submit_top, "method 'viewOnclick'");
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebsiteSubmitActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtContent = null;
    target.mRvPicture = null;
    target.mTvMusic = null;

    // Removing the listeners drops their references to the activity after it is unbound.
    commonRightView.setOnClickListener(null);
    commonRightView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
  }
}
