/*
 * Wires a BBTaskInfoActivity to its views through ButterKnife's Unbinder contract. The constructor
 * looks up each required view by resource id and casts it into the activity's matching field. It
 * also attaches debouncing click listeners, and every one of them forwards to the activity's
 * single viewOnclick handler. Views that carry a listener are also kept in this object's own
 * fields, so that unbind can later detach those listeners. unbind clears every field set on the
 * activity and every listener attached here, and a second call throws.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BBTaskInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private BBTaskInfoActivity target;

    /**
     * The six clickable views are held only so unbind can remove their listeners. The back and
     * evaluate views have no activity field and are reachable only through these.
     */
    private View commonRightView;
    private View videoView;
    private View audioView;
    private View noCompleteCountView;
    private View commonBackView;
    private View evaluateView;

    public BBTaskInfoActivity_ViewBinding(BBTaskInfoActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public BBTaskInfoActivity_ViewBinding(final BBTaskInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from source or the view is not of the given class. A layout missing any of
        // these ids therefore fails at bind time rather than later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast separately into
        // the field, and kept in commonRightView for unbind.
        View view= Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        commonRightView=view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession before passing
        // the view to doClick. viewOnclick receives the clicked view and must tell the sources
        // apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_bb_task_info_icon, "field 'mIvUserIcon'", ShapedImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_bb_task_info_name, "field 'mTvUserName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bb_task_info_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_bb_task_info_content, "field 'mTvContent'", TextView.class);
        target.mIvVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_bb_task_info_video_thumbnail, "field 'mIvVideoThumbnail'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_bb_task_info_video, "field 'mRlVideo' and method 'viewOnclick'");
        target.mRlVideo = Utils.castView(view2, R.id.ll_bb_task_info_video, "field 'mRlVideo'", RelativeLayout.class);
        videoView=view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nine_bb_task_info_img, "field 'mNineGridImageView'", NineGridImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_bb_task_info_audio, "field 'mLlAudio' and method 'viewOnclick'");
        target.mLlAudio = Utils.castView(view3, R.id.ll_bb_task_info_audio, "field 'mLlAudio'", LinearLayout.class);
        audioView=view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mRvReply = Utils.findRequiredViewAsType(source, R.id.rv_bb_task_info_reply, "field 'mRvReply'", RecyclerView.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_bb_task_info_comment, "field 'mRvComment'", RecyclerView.class);
        target.mTvNoCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_task_info_no_complete_count, "field 'mTvNoCompleteCount'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.ll_bb_task_info_no_complete_count, "field 'mLlNoCompleteCount' and method 'viewOnclick'");
        target.mLlNoCompleteCount = Utils.castView(view4, R.id.ll_bb_task_info_no_complete_count, "field 'mLlNoCompleteCount'", LinearLayout.class);
        noCompleteCountView=view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_bb_task_info, "field 'mStatefulLayout'", StatefulLayout.class);
        // The back button has no field on the activity, so only its click is bound; the
        // description names just the method for the error message.
        View view5 = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        commonBackView=view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_bb_task_info_evaluate, "method 'viewOnclick'");
        evaluateView=view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BBTaskInfoActivity target = this.target;
        // target doubles as the bound flag, so a second unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mIvVideoThumbnail = null;
        target.mRlVideo = null;
        target.mNineGridImageView = null;
        target.mLlAudio = null;
        target.mRvReply = null;
        target.mRvComment = null;
        target.mTvNoCompleteCount = null;
        target.mLlNoCompleteCount = null;
        target.mStatefulLayout = null;

        // Each listener is an anonymous class that captures target, so it is removed from its view
        // before the view reference is dropped.
        commonRightView.setOnClickListener(null);
        commonRightView=null;
        videoView.setOnClickListener(null);
        videoView=null;
        audioView.setOnClickListener(null);
        audioView=null;
        noCompleteCountView.setOnClickListener(null);
        noCompleteCountView=null;
        commonBackView.setOnClickListener(null);
        commonBackView=null;
        evaluateView.setOnClickListener(null);
        evaluateView=null;
    }
}
