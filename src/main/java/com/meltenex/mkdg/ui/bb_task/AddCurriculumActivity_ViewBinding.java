/*
 * Binds the curriculum editor's views to the fields of AddCurriculumActivity through ButterKnife,
 * and later releases them. The two-argument constructor looks up each view by resource id in the
 * given root and assigns it to the activity. The one-argument form uses the window's decor view as
 * that root, so it can only run once the activity's content view is set. unbind clears every
 * assigned field and can run only once per binding object.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.round.RoundTextView;

public class AddCurriculumActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the activity. It is nulled on unbind, which marks this
   * binding as spent.
   */
  private AddCurriculumActivity target;

  public AddCurriculumActivity_ViewBinding(AddCurriculumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCurriculumActivity_ViewBinding(AddCurriculumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The quoted text names the field in that error. Several fields differ from their ids,
    // for example mTvTitle is bound to common_title and mRvBg to rv_campus_article_bg.
    target.backtv = Utils.findRequiredViewAsType(source, R.id.backtv, "field 'backtv'", TextView.class);
    target.common_back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'common_back'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.tuwen = Utils.findRequiredViewAsType(source, R.id.tuwen, "field 'tuwen'", LinearLayout.class);
    target.shipin = Utils.findRequiredViewAsType(source, R.id.shipin, "field 'shipin'", LinearLayout.class);
    target.contenttv = Utils.findRequiredViewAsType(source, R.id.contenttv, "field 'contenttv'", TextView.class);
    target.contentll = Utils.findRequiredViewAsType(source, R.id.contentll, "field 'contentll'", LinearLayout.class);
    target.videotv = Utils.findRequiredViewAsType(source, R.id.videotv, "field 'videotv'", TextView.class);
    // contentedit and jianjieedit are bound as TextView, so the activity fields must accept a
    // TextView, whatever the layout actually declares.
    target.contentedit = Utils.findRequiredViewAsType(source, R.id.contentedit, "field 'contentedit'", TextView.class);
    target.jianjieedit = Utils.findRequiredViewAsType(source, R.id.jianjieedit, "field 'jianjieedit'", TextView.class);
    target.deletevideo = Utils.findRequiredViewAsType(source, R.id.deletevideo, "field 'deletevideo'", ImageView.class);
    target.startvideo = Utils.findRequiredViewAsType(source, R.id.startvideo, "field 'startvideo'", ImageView.class);
    target.mTvCla = Utils.findRequiredViewAsType(source, R.id.tv_add_bb_task_cla, "field 'mTvCla'", TextView.class);
    target.videorl = Utils.findRequiredViewAsType(source, R.id.videorl, "field 'videorl'", RelativeLayout.class);
    target.deletell = Utils.findRequiredViewAsType(source, R.id.deletell, "field 'deletell'", LinearLayout.class);
    target.ll_add_bb_task_cla = Utils.findRequiredViewAsType(source, R.id.ll_add_bb_task_cla, "field 'll_add_bb_task_cla'", LinearLayout.class);
    target.selectimg = Utils.findRequiredViewAsType(source, R.id.selectimg, "field 'selectimg'", ImageView.class);
    target.videoimgyulan = Utils.findRequiredViewAsType(source, R.id.videoimgyulan, "field 'videoimgyulan'", ImageView.class);
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_campus_article_bg, "field 'mRvBg'", RecyclerView.class);
    target.rtv_add_bb_task_submit = Utils.findRequiredViewAsType(source, R.id.rtv_add_bb_task_submit, "field 'rtv_add_bb_task_submit'", RoundTextView.class);
    target.titleedit = Utils.findRequiredViewAsType(source, R.id.titleedit, "field 'titleedit'", EditText.class);
    target.kechegnjianjietv = Utils.findRequiredViewAsType(source, R.id.kechegnjianjietv, "field 'kechegnjianjietv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the member before clearing fields, so a second
    // unbind call fails fast with the exception below.
    AddCurriculumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backtv = null;
    target.common_back = null;
    target.mTvTitle = null;
    target.tuwen = null;
    target.shipin = null;
    target.contenttv = null;
    target.contentll = null;
    target.videotv = null;
    target.contentedit = null;
    target.jianjieedit = null;
    target.deletevideo = null;
    target.startvideo = null;
    target.mTvCla = null;
    target.videorl = null;
    target.deletell = null;
    target.ll_add_bb_task_cla = null;
    target.selectimg = null;
    target.videoimgyulan = null;
    target.mRvBg = null;
    target.rtv_add_bb_task_submit = null;
    target.titleedit = null;
    target.kechegnjianjietv = null;
  }
}
