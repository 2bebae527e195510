/*
 * Binds an AddBBTaskActivity to its layout with ButterKnife. The constructor looks up nine views
 * and stores them in the activity's fields, then attaches debounced click listeners to eight more
 * views, each forwarding to target.viewOnclick. The binding keeps the activity and those eight
 * clickable views until unbind runs, which clears the fields and detaches the listeners. unbind
 * may be called only once per binding.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;

public class AddBBTaskActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity. It stays non-null until unbind, which uses null here to detect a second
   * call.
   */
  private AddBBTaskActivity target;

  /**
   * Views with click listeners, kept only so unbind can detach those listeners. They are not
   * exposed on the activity.
   */
  private View view7f09016a;
  private View view7f090429;
  private View view7f09057c;
  private View view7f090589;
  private View view7f090323;
  private View view7f0902b0;
  private View view7f0902b3;
  private View view7f0902b2;

  /**
   * Searches the activity window's decor view, so the content view must already be set, or the
   * required lookups below will fail.
   */
  public AddBBTaskActivity_ViewBinding(AddBBTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBBTaskActivity_ViewBinding(final AddBBTaskActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn before it is stored in its own field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field so the faulty binding can be found.
    target.mTvTitle = Utils
        .findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils
        .findRequiredViewAsType(source, R.id.et_add_bb_task_content, "field 'mEtContent'",
            EditText.class);
    target.mTvCla = Utils
        .findRequiredViewAsType(source, R.id.tv_add_bb_task_cla, "field 'mTvCla'", TextView.class);
    target.mLlParent = Utils
        .findRequiredViewAsType(source, R.id.ll_add_bb_task_parent, "field 'mLlParent'",
            LinearLayout.class);
    target.mLlAudio = Utils
        .findRequiredViewAsType(source, R.id.ll_add_bb_task_audio, "field 'mLlAudio'",
            LinearLayout.class);
    target.mIvAudioAnimation = Utils
        .findRequiredViewAsType(source, R.id.iv_add_bb_task_audio_animation,
            "field 'mIvAudioAnimation'", ImageView.class);
    target.mTvAudioDuration = Utils
        .findRequiredViewAsType(source, R.id.tv_add_bb_task_audio_duration, "field 'mTvAudioDuration'",
            TextView.class);
    target.mRvMultiple = Utils
        .findRequiredViewAsType(source, R.id.rv_bb_task_audio_item_multiple, "field 'mRvMultiple'",
            RecyclerView.class);
    target.mLlMultipleSelect = Utils
        .findRequiredViewAsType(source, R.id.ll_add_bb_task_multiple_select, "field 'mLlMultipleSelect'",
            LinearLayout.class);
    // All eight clickable views call the same viewOnclick with the clicked view, so that method
    // must tell them apart itself.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
    view7f09016a = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or submit
    // reaches viewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pb_add_bb_task_audio_del, "method 'viewOnclick'");
    view7f090429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_bb_task_play_audio, "method 'viewOnclick'");
    view7f09057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_bb_task_submit, "method 'viewOnclick'");
    view7f090589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_bb_task_cla, "method 'viewOnclick'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bb_task_audio, "method 'viewOnclick'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bb_task_video, "method 'viewOnclick'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bb_task_picture, "method 'viewOnclick'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  public void unbind() {
    AddBBTaskActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later call hits the guard above even though this
    // one is still running.
    this.target = null;

    // Nulling the activity's view fields stops it from holding the old view hierarchy after
    // unbinding.
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvCla = null;
    target.mLlParent = null;
    target.mLlAudio = null;
    target.mIvAudioAnimation = null;
    target.mTvAudioDuration = null;
    target.mRvMultiple = null;
    target.mLlMultipleSelect = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity alive.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f09057c.setOnClickListener(null);
    view7f09057c = null;
    view7f090589.setOnClickListener(null);
    view7f090589 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
  }
}
