/*
 * Binds DynamicInfoActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching field on the activity, and attaches debounced click listeners to five
 * views, all of which forward to viewOnclick. Views that carry a listener are also kept in fields
 * here so that unbind can detach them. unbind then nulls the activity's view fields and removes
 * those listeners, and it may run only once.
 */
package com.meltenex.mkdg.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  /**
   * These fields hold only the views that received click listeners; they exist so unbind can
   * remove those listeners later.
   */
  private View view2131297099;

  private View view2131296734;

  private View view2131296732;

  private View view2131296736;

  private View view2131296618;

  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
    // Searches the activity window's decor view, so every id must be present in the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field in its message, when the id is
    // missing or the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_dynamic_info, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_item_icon, "field 'mIvUserIcon'", ShapedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.dynamic_item_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.dynamic_item_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dynamic_item_content, "field 'mTvContent'", TextView.class);
    target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nine_dynamic_info_picture, "field 'mNineGridImageView'", NineGridImageView.class);
    target.mIvVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_info_video_thumbnail, "field 'mIvVideoThumbnail'", ImageView.class);
    // This view is both a field and a click target, so it is looked up as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_info_video, "field 'mLlVideo' and method 'viewOnclick'");
    target.mLlVideo = Utils.castView(view, R.id.ll_dynamic_info_video, "field 'mLlVideo'", RelativeLayout.class);
    view2131297099 = view;
    // The debounced listener drops a click that arrives too soon after a previous one, then passes
    // the clicked view to viewOnclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_item_del, "field 'mIvDynamicDel' and method 'viewOnclick'");
    target.mIvDynamicDel = Utils.castView(view, R.id.dynamic_item_del, "field 'mIvDynamicDel'", ImageView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_item_comment, "field 'mIvDynamicComment' and method 'viewOnclick'");
    target.mIvDynamicComment = Utils.castView(view, R.id.dynamic_item_comment, "field 'mIvDynamicComment'", ImageView.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_item_like, "field 'mIvLike' and method 'viewOnclick'");
    target.mIvLike = Utils.castView(view, R.id.dynamic_item_like, "field 'mIvLike'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_info_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_info_comment, "field 'mRvComment'", RecyclerView.class);
    // The back button is only a click target with no field, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicInfoActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStatefulLayout = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mNineGridImageView = null;
    target.mIvVideoThumbnail = null;
    target.mLlVideo = null;
    target.mIvDynamicDel = null;
    target.mIvDynamicComment = null;
    target.mIvLike = null;
    target.mTvLikeCount = null;
    target.mRvComment = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
