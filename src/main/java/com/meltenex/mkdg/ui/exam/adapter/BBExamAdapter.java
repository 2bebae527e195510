/*
 * Fills each row of a health check list from a BBExamDataBean: join time, check time, temperature
 * and nine symptom badges, each badge coloured and labelled from a status code. The hand, oral and
 * red eye icons appear only when the bean carries a non-blank image value. Their clicks are
 * registered so the adapter's item-child click listener receives them.
 */
package com.meltenex.mkdg.ui.exam.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.exam.BBExamDataBean;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;
import com.meltenex.mkdg.widght.round.RoundTextView;

import java.util.List;

public class BBExamAdapter extends BaseQuickAdapter<BBExamDataBean, BaseViewHolder> {
    public BBExamAdapter(int layoutResId, List<BBExamDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBExamDataBean item) {
        // The first row (position 0) is labelled as the morning check time (晨检时间) and every other
        // row as the noon check time (午检时间). Both labels show getMorning_time.
        helper.setText(R.id.bb_exam_item_join_time, item.getJoin_time())
                .setText(R.id.bb_exam_item_morning_time, helper.getAdapterPosition() == 0 ? "晨检时间: " + item.getMorning_time() : "午检时间: " + item.getMorning_time())
                .setText(R.id.bb_exam_item_temperature, item.getTemperature());

        RoundTextView temperature = helper.getView(R.id.bb_exam_item_temperature_status);
        // Temperature has only two known codes. "1" gives a green 正常 (normal) badge and "2" a red
        // 异常 (abnormal) badge. Any other value, null included, falls to a grey 未知 (unknown) badge,
        // because the literal-first equals never throws.
        if ("1".equals(item.getTemperature_type())) {
            temperature.getDelegate().setBackgroundColor(Color.parseColor("#0ACC50"));
            temperature.setText("正常");
        } else if ("2".equals(item.getTemperature_type())) {
            temperature.getDelegate().setBackgroundColor(Color.parseColor("#FF0000"));
            temperature.setText("异常");
        } else {
            temperature.getDelegate().setBackgroundColor(Color.parseColor("#999999"));
            temperature.setText("未知");
        }

        RoundTextView hand = helper.getView(R.id.bb_exam_item_hand_status);
        RoundTextView oral = helper.getView(R.id.bb_exam_item_oral_status);
        RoundTextView redEye = helper.getView(R.id.bb_exam_item_red_eye_status);
        RoundTextView nail = helper.getView(R.id.bb_exam_item_nail_status);
        RoundTextView cheeks = helper.getView(R.id.bb_exam_item_cheeks_status);
        RoundTextView spirit = helper.getView(R.id.bb_exam_item_spirit_status);
        RoundTextView tosse = helper.getView(R.id.bb_exam_item_tosse_status);
        RoundTextView trauma = helper.getView(R.id.bb_exam_item_trauma_status);
        RoundTextView other = helper.getView(R.id.bb_exam_item_other_status);
        ImageView handImg = helper.getView(R.id.bb_exam_item_hand_img);
        ImageView oralImg = helper.getView(R.id.bb_exam_item_oral_img);
        ImageView redEyeImg = helper.getView(R.id.bb_exam_item_red_eye_img);

        // GONE rather than INVISIBLE, so the icon's space collapses when the row has no image.
        handImg.setVisibility(StringUtils.isNotBlank(item.getHand_image()) ? View.VISIBLE : View.GONE);
        oralImg.setVisibility(StringUtils.isNotBlank(item.getOral_image()) ? View.VISIBLE : View.GONE);
        redEyeImg.setVisibility(StringUtils.isNotBlank(item.getRed_eye_image()) ? View.VISIBLE : View.GONE);

        setStatusColor(hand, item.getHand());
        setStatusColor(oral, item.getOral());
        setStatusColor(redEye, item.getRed_eye());
        setStatusColor(nail, item.getNail());
        setStatusColor(cheeks, item.getCheeks());
        setStatusColor(spirit, item.getSpirit());
        setStatusColor(tosse, item.getTosse());
        setStatusColor(trauma, item.getTrauma());
        setStatusColor(other, item.getOther());

        // These listeners are registered on every bind, not only when the icon is visible. A GONE
        // icon simply cannot be tapped.
        helper.addOnClickListener(R.id.bb_exam_item_hand_img)
                .addOnClickListener(R.id.bb_exam_item_oral_img)
                .addOnClickListener(R.id.bb_exam_item_red_eye_img);
    }

    /**
     * Maps a three-level status code to a badge: "1" is green 正常 (normal), "2" amber 预警 (warning)
     * and "3" red 异常 (abnormal). Anything else, null included, is grey 未知 (unknown). Every branch
     * writes both the colour and the text, so a recycled badge never keeps the previous row's
     * state.
     */
    private void setStatusColor(RoundTextView textView, String status) {
        if ("1".equals(status)) {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#0ACC50"));
            textView.setText("正常");
        } else if ("2".equals(status)) {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#FFC000"));
            textView.setText("预警");
        } else if ("3".equals(status)) {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#FF0000"));
            textView.setText("异常");
        } else {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#999999"));
            textView.setText("未知");
        }
    }
}
