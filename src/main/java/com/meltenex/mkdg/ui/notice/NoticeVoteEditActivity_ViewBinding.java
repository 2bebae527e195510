/*
 * Built once per NoticeVoteEditActivity against a root view. The constructor fills fourteen
 * activity fields, and two of them, the vote-type image and the right header text, also get click
 * listeners. Eight more views get listeners only. All ten listeners are debouncing and call the
 * same viewOnclick, which has to branch on the view id. unbind nulls the fourteen fields, removes
 * the ten listeners and refuses a second call.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds NoticeVoteEditActivity's form fields and state layout, and routes the header buttons, the
 * picker rows, the vote-type switch and "add option" to viewOnclick.
 */
public class NoticeVoteEditActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; nulled by unbind and checked there to reject a repeated call.
     */
    private NoticeVoteEditActivity target;

    /**
     * Ten click targets held only so unbind can remove their listeners; for the eight click-only
     * views these are the sole references.
     */
    private View viewCommonBack;
    private View viewCommonRight;
    private View viewLlNoticeVoteEditRange;
    private View viewLlNoticeVoteEditMusic;
    private View viewLlCampusArticleContentEdit;
    private View viewLlNoticeVoteEditTemplate;
    private View viewLlNoticeVoteEditStartTime;
    private View viewLlNoticeVoteEditEndTime;
    private View viewIvNoticeVoteEditVoteType;
    private View viewTvNoticeVoteEditAddOption;

    /**
     * Searches the whole window's decor view for the ids below.
     */
    public NoticeVoteEditActivity_ViewBinding(NoticeVoteEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeVoteEditActivity_ViewBinding(final NoticeVoteEditActivity target, View source) {
        this.target = target;

        View view;
        // The range text view is a separate view from its row ll_notice_vote_edit_range, which is
        // the click target registered further down.
        target.mTvRangUserName = Utils.findRequiredViewAsType(source, R.id.tv_notice_vote_edit_range, "field 'mTvRangUserName'", TextView.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_notice_vote_edit_bg, "field 'mRvBg'", RecyclerView.class);
        target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_notice_vote_edit_add_option, "field 'mRvOption'", RecyclerView.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_notice_vote_edit_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_vote_edit_title, "field 'mEtTitle'", EditText.class);
        target.mTvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_notice_add_template, "field 'mTvTemplateName'", TextView.class);
        // An id's prefix does not matter here; it only has to exist in this activity's layout, or
        // the constructor throws naming this field.
        target.mTvContentEdit = Utils.findRequiredViewAsType(source, R.id.tv_campus_article_content_edit, "field 'mTvContentEdit'", TextView.class);
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_notice_vote_edit_music, "field 'mTvMusicName'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_vote_edit_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_vote_edit_end_time, "field 'mTvEndTime'", TextView.class);
        // Found once, cast to ImageView for the field and given a listener; a wrong view type
        // throws with the field name in the message.
        view = Utils.findRequiredView(source, R.id.iv_notice_vote_edit_vote_type, "field 'mIvVoteType' and method 'viewOnclick'");
        target.mIvVoteType = Utils.castView(view, R.id.iv_notice_vote_edit_vote_type, "field 'mIvVoteType'", ImageView.class);
        viewIvNoticeVoteEditVoteType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_vote_edit, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // The right header text is both the mTvRight field and a click target.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        viewCommonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // Back button: listener only, no field on the activity.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // Each picker row gets an identical listener; viewOnclick tells range, music, content,
        // template, start time and end time apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_notice_vote_edit_range, "method 'viewOnclick'");
        viewLlNoticeVoteEditRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_vote_edit_music, "method 'viewOnclick'");
        viewLlNoticeVoteEditMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_campus_article_content_edit, "method 'viewOnclick'");
        viewLlCampusArticleContentEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_vote_edit_template, "method 'viewOnclick'");
        viewLlNoticeVoteEditTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_vote_edit_start_time, "method 'viewOnclick'");
        viewLlNoticeVoteEditStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_vote_edit_end_time, "method 'viewOnclick'");
        viewLlNoticeVoteEditEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        // The add-option button is click-only; the option list itself is mRvOption, bound above.
        view = Utils.findRequiredView(source, R.id.tv_notice_vote_edit_add_option, "method 'viewOnclick'");
        viewTvNoticeVoteEditAddOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be nulled before clearing, so a second unbind throws instead
        // of clearing twice.
        NoticeVoteEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any field access from the activity sees null, including the RecyclerViews
        // and the state layout.
        target.mTvRangUserName = null;
        target.mRvBg = null;
        target.mRvOption = null;
        target.mRvPicture = null;
        target.mEtTitle = null;
        target.mTvTemplateName = null;
        target.mTvContentEdit = null;
        target.mTvMusicName = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mIvVoteType = null;
        target.mStatefulLayout = null;
        target.mTvTitle = null;
        target.mTvRight = null;

        // Every listener captured the activity, so removing all ten releases the binder's hold on
        // it.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
        viewLlNoticeVoteEditRange.setOnClickListener(null);
        viewLlNoticeVoteEditRange = null;
        viewLlNoticeVoteEditMusic.setOnClickListener(null);
        viewLlNoticeVoteEditMusic = null;
        viewLlCampusArticleContentEdit.setOnClickListener(null);
        viewLlCampusArticleContentEdit = null;
        viewLlNoticeVoteEditTemplate.setOnClickListener(null);
        viewLlNoticeVoteEditTemplate = null;
        viewLlNoticeVoteEditStartTime.setOnClickListener(null);
        viewLlNoticeVoteEditStartTime = null;
        viewLlNoticeVoteEditEndTime.setOnClickListener(null);
        viewLlNoticeVoteEditEndTime = null;
        viewIvNoticeVoteEditVoteType.setOnClickListener(null);
        viewIvNoticeVoteEditVoteType = null;
        viewTvNoticeVoteEditAddOption.setOnClickListener(null);
        viewTvNoticeVoteEditAddOption = null;
    }
}
