/*
 * Connects a SendStuInfoActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. Clicks on the notice button, the select-baby
 * row, the back button and the submit button all go to the activity's single viewOnclick, which
 * has to tell them apart by view id. The click targets are also kept in this binder, so that
 * unbind can detach their listeners later. unbind clears both the activity's fields and these
 * references, and it may run only once.
 */
package com.meltenex.mkdg.ui.me;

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
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * Binds the fields and click handlers of SendStuInfoActivity.
 */
public class SendStuInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SendStuInfoActivity target;

    /**
     * These four views are held only so unbind can remove their listeners; the back and submit
     * buttons have no matching field on the activity, so this is the only reference to them.
     */
    private View viewCommonBack;
    private View viewRtvSendStuInfoNotice;
    private View viewTvSendStuInfoSelectBaby;
    private View viewRtvSendStuInfoSubmit;

    /**
     * Uses the window's decor view as the root that ids are searched under, so any view in the
     * activity's window can be found.
     */
    public SendStuInfoActivity_ViewBinding(SendStuInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendStuInfoActivity_ViewBinding(final SendStuInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.sfl_send_stu_info, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mLlShow = Utils.findRequiredViewAsType(source, R.id.ll_send_stu_info_show, "field 'mLlShow'", LinearLayout.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_send_stu_info_image, "field 'mIvImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_send_stu_info_name, "field 'mTvName'", TextView.class);
        target.mTvBaby = Utils.findRequiredViewAsType(source, R.id.tv_send_stu_info_baby, "field 'mTvBaby'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_send_stu_info_desc, "field 'mTvDesc'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_send_stu_info_time, "field 'mTvTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_send_stu_info_status, "field 'mTvStatus'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast into the
        // field and given a listener, so field and listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.rtv_send_stu_info_notice, "field 'mTvNotice' and method 'viewOnclick'");
        target.mTvNotice = Utils.castView(view, R.id.rtv_send_stu_info_notice, "field 'mTvNotice'", RoundTextView.class);
        viewRtvSendStuInfoNotice = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches viewOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_send_stu_info_add, "field 'mLlAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_stu_info_select_baby, "field 'mTvSelectBaby' and method 'viewOnclick'");
        target.mTvSelectBaby = Utils.castView(view, R.id.tv_send_stu_info_select_baby, "field 'mTvSelectBaby'", TextView.class);
        viewTvSendStuInfoSelectBaby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_send_stu_info_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_send_stu_info_title, "field 'mEtTitle'", EditText.class);
        // Found only to attach a listener; the activity keeps no field for the back button.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_send_stu_info_submit, "method 'viewOnclick'");
        viewRtvSendStuInfoSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before anything is cleared, so a repeated call fails at
        // the check instead of clearing twice.
        SendStuInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mStatefulLayout = null;
        target.mLlShow = null;
        target.mIvImage = null;
        target.mTvName = null;
        target.mTvBaby = null;
        target.mTvDesc = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvNotice = null;
        target.mLlAdd = null;
        target.mTvSelectBaby = null;
        target.mRvPicture = null;
        target.mEtTitle = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewRtvSendStuInfoNotice.setOnClickListener(null);
        viewRtvSendStuInfoNotice = null;
        viewTvSendStuInfoSelectBaby.setOnClickListener(null);
        viewTvSendStuInfoSelectBaby = null;
        viewRtvSendStuInfoSubmit.setOnClickListener(null);
        viewRtvSendStuInfoSubmit = null;
    }
}
