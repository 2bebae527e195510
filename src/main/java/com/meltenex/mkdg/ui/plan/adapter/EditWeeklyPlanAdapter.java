/*
 * Binds each weekly plan row to two editable text fields, one for the morning course and one for
 * the afternoon course, and writes every edit straight back into the row's bean. The data list
 * given to the constructor is the same list the adapter shows, so after editing, the caller can
 * read the updated values from that list without asking the views.
 */
package com.meltenex.mkdg.ui.plan.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanListBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class EditWeeklyPlanAdapter extends BaseQuickAdapter<WeeklyPlanListBean, BaseViewHolder> {
    public EditWeeklyPlanAdapter(int layoutResId, List<WeeklyPlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeeklyPlanListBean item) {
        // New TextWatchers are added on every bind. Turning off recycling keeps a watcher from an
        // earlier row from staying on a reused field and writing into the wrong bean.
        helper.setIsRecyclable(false);
        helper.setText(R.id.edit_weekly_plan_item_date, item.getD());
        EditText edit_weekly_plan_item_am_course = helper.getView(R.id.edit_weekly_plan_item_am_course);
        EditText edit_weekly_plan_item_pm_course = helper.getView(R.id.edit_weekly_plan_item_pm_course);
        // The text is set before the watchers are added, so filling the fields does not fire the
        // watchers attached in this call.
        edit_weekly_plan_item_am_course.setText(item.getA());
        edit_weekly_plan_item_pm_course.setText(item.getP());
        edit_weekly_plan_item_am_course.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null, empty or whitespace-only text is stored as "". For example, typing "  "
                // leaves A as "" rather than two spaces, while " Art " is stored unchanged.
                if (s != null && StringUtils.isNotBlank(s.toString())) {
                    item.setA(s.toString());
                } else {
                    item.setA("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit_weekly_plan_item_pm_course.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same rule as the morning field, but writes to P.
                if (s != null && StringUtils.isNotBlank(s.toString())) {
                    item.setP(s.toString());
                } else {
                    item.setP("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
