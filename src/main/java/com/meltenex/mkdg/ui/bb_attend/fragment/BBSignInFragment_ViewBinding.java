/*
 * Binds the sign-in fragment's views into its fields and sends clicks on the two action buttons to
 * viewOnclick. unbind clears the fields and listeners, and it may run only once per binding.
 */
package com.meltenex.mkdg.ui.bb_attend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

public class BBSignInFragment_ViewBinding implements Unbinder {

    private BBSignInFragment target;

    private View addCardView;

    private View leaveView;

    public BBSignInFragment_ViewBinding(BBSignInFragment target, View view) {
        this.target = target;
        target.mStatefulLayout = Utils.findRequiredViewAsType(view, R.id.sfl_f_bb_sign_in, "field 'mStatefulLayout'", StatefulLayout.class);
        target. mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_f_bb_sign_in, "field 'mRecyclerView'", RecyclerView.class);
        target. mLLBtn = Utils.findRequiredViewAsType(view, R.id.ll_f_bb_sign_in_btn, "field 'mLLBtn'", LinearLayout.class);
        // The add-card button is both a bound field and a click target, so one lookup serves both
        // and its error text names the field and the method.
        View view2 = Utils.findRequiredView(view, R.id.tv_f_bb_sign_in_add_card, "field 'mTvAddCardTitle' and method 'viewOnclick'");
        target. mTvAddCardTitle = Utils.castView(view2, R.id.tv_f_bb_sign_in_add_card, "field 'mTvAddCardTitle'", TextView.class);
        addCardView=view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
        // requests.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.viewOnclick(view);
            }
        });
        // The leave button has no field; it is kept only so unbind can remove its listener.
        View view3=Utils.findRequiredView(view, R.id.tv_f_bb_sign_in_leave, "method 'viewOnclick'");
        leaveView=view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.viewOnclick(view);
            }
        });
    }


    /**
     * A second call throws because target is already null. Clearing the listeners drops the
     * anonymous classes' references to the fragment.
     */
    public void unbind() {
        BBSignInFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStatefulLayout = null;
            target. mRecyclerView = null;
            target. mLLBtn = null;
            target. mTvAddCardTitle = null;
            this.addCardView.setOnClickListener(null);
            this.addCardView = null;
            this.leaveView.setOnClickListener(null);
            this.leaveView = null;
        }
    }
}
