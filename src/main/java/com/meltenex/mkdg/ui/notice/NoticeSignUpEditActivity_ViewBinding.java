/*
 * Connects NoticeSignUpEditActivity's view fields and click handling to its layout through
 * ButterKnife helpers. The constructor looks up each required view under a root view and stores it
 * in the activity's field. For eight views it also attaches a debouncing click listener that
 * forwards the tapped view to the activity's single viewOnclick method. Those clickable views are
 * kept in this object's own fields so unbind can detach their listeners later. unbind undoes both
 * kinds of binding and works only once per instance.
 */
package com.meltenex.mkdg.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class NoticeSignUpEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, and that is how a second unbind
     * is detected.
     */
    private NoticeSignUpEditActivity target;

    /**
     * Each of these holds the view found for one click id in the constructor and is kept only so
     * unbind can remove its listener.
     */
    private View view2131296511;
    private View view2131296618;
    private View view2131296930;
    private View view2131296932;
    private View view2131296936;
    private View view2131296938;
    private View view2131296940;
    private View view2131297002;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs or the required lookups fail.
     */
    public NoticeSignUpEditActivity_ViewBinding(NoticeSignUpEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills fields in a fixed order; each required lookup fails with its quoted description if the
     * id is missing under source or the view has the wrong type, so removing any of these ids from
     * the layout breaks the whole binding.
     */
    public NoticeSignUpEditActivity_ViewBinding(final NoticeSignUpEditActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        // common_right is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.common_right, "field 'mTvRight' and method 'viewOnclick'");
        target.mTvRight = Utils.castView(view, R.id.common_right, "field 'mTvRight'", TextView.class);
        view2131296511 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_notice_sign_up_music, "field 'mTvMusicName'", TextView.class);
        target.mTvRangUserName = Utils.findRequiredViewAsType(source, R.id.tv_notice_sign_up_range, "field 'mTvRangUserName'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_sign_up_start_time, "field 'mTvStartTime'", TextView.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_notice_sign_up_contact_name, "field 'mEtContactName'", EditText.class);
        target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_notice_sign_up_contact_phone, "field 'mEtContactPhone'", EditText.class);
        target.mEtSignNumber = Utils.findRequiredViewAsType(source, R.id.et_notice_sign_up_sign_number, "field 'mEtSignNumber'", EditText.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_sign_up_end_time, "field 'mTvEndTime'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_sign_up_title, "field 'mEtTitle'", EditText.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_notice_sign_up_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_notice_sign_up_bg, "field 'mRvBg'", RecyclerView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_notice_add, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mTvContentEdit = Utils.findRequiredViewAsType(source, R.id.tv_campus_article_content_edit, "field 'mTvContentEdit'", TextView.class);
        // The remaining seven views are click targets only, with no field on the activity, and all
        // route to the same viewOnclick with the tapped view as argument.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_sign_up_end_time, "method 'viewOnclick'");
        view2131296930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_sign_up_start_time, "method 'viewOnclick'");
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_sign_up_range, "method 'viewOnclick'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_sign_up_music, "method 'viewOnclick'");
        view2131296932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice_sign_up_template, "method 'viewOnclick'");
        view2131296940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_campus_article_content_edit, "method 'viewOnclick'");
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call finds null and throws instead of
        // touching the fields again.
        NoticeSignUpEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released even while the activity object
        // is still reachable.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvMusicName = null;
        target.mTvRangUserName = null;
        target.mTvStartTime = null;
        target.mEtContactName = null;
        target.mEtContactPhone = null;
        target.mEtSignNumber = null;
        target.mTvEndTime = null;
        target.mEtTitle = null;
        target.mRvPicture = null;
        target.mRvBg = null;
        target.mStatefulLayout = null;
        target.mTvContentEdit = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would keep it reachable through its view.
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296932.setOnClickListener(null);
        view2131296932 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
    }
}
