/*
 * Binds ContactClaActivity's seven annotated view fields and its two back buttons in ButterKnife's
 * binding form. The constructor finds each required view in the source and stores it on the
 * activity, and gives the two back views debouncing listeners that call viewOnclick. unbind
 * releases all of this, and can run only once.
 */
package com.meltenex.mkdg.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class ContactClaActivity_ViewBinding implements Unbinder {
    private ContactClaActivity target;

    private View backView;
    private View searchBackView;

    public ContactClaActivity_ViewBinding(ContactClaActivity target){
        // Searches from the decor view, so it must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ContactClaActivity_ViewBinding(final ContactClaActivity target, View source){
        this.target=target;
        // Every lookup is required, so the layout must hold all of these ids. That includes the
        // search bar views used only in search mode and the title views used only in class mode.
        target.mRlCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_parent, "field 'mRlCommonTitle'", RelativeLayout.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_contact_cla_search, "field 'mLlSearch'", LinearLayout.class);
        target.mTvTitle=Utils.findRequiredViewAsType(source,R.id.common_title,"field 'mTvTitle'",TextView.class);
        target.mRvTeacher=Utils.findRequiredViewAsType(source,R.id.rv_contact_cla_teacher,"field 'mRvTeacher'",RecyclerView.class);
        target.mRvStu=Utils.findRequiredViewAsType(source,R.id.rv_contact_cla_stu,"field 'mRvStu'",RecyclerView.class);
        target.mEtKeyword=Utils.findRequiredViewAsType(source,R.id.et_contact_cla_search_keyword,"field 'mEtKeyword'",EditText.class);
        target.mStatefulLayout= Utils.findRequiredViewAsType(source,R.id.sfl_common_sfl_rv_layout_no_title,"field 'mStatefulLayout'",StatefulLayout.class);
        View common_back = Utils.findRequiredView(source, R.id.common_back, "method 'viewOnclick'");
        backView = common_back;
        common_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

        // Both back buttons go to the same viewOnclick, which finishes the activity for either id.
        View tv_contact_cla_search_back = Utils.findRequiredView(source, R.id.tv_contact_cla_search_back, "method 'viewOnclick'");
        searchBackView = tv_contact_cla_search_back;
        tv_contact_cla_search_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });

    }
    @Override
    public void unbind() {
        ContactClaActivity activity = target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Nulling these fields is why the activity's showStateLayout checks its adapters and
        // mStatefulLayout before using them.
        activity.mRlCommonTitle=null;
        activity.mLlSearch=null;
        activity.mTvTitle=null;
        activity.mRvTeacher=null;
        activity.mRvStu=null;
        activity.mEtKeyword=null;
        activity.mStatefulLayout=null;

        // Each listener is removed before its view reference is dropped, so neither back view
        // calls into the finished activity.
        backView.setOnClickListener(null);
        backView = null;
        searchBackView.setOnClickListener(null);
        searchBackView = null;

    }
}
