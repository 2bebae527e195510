/*
 * Builds a bottom sheet with one rounded white card of text rows separated by 1px lines, and a
 * separate rounded "取消" row below it. The overloads all end in the four-argument show, which
 * builds and shows the sheet. Tapping a row closes the menu first and then reports the row's text
 * and index to the listener; the cancel row only closes it. Optional colors are matched to rows by
 * index.
 */
package com.meltenex.mkdg.utils.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnMenuItemClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 底部菜单：条目列表 + 取消，点击条目先关闭菜单再回调
 */
public class VBottomMenu extends VBaseDialog {

    private VBottomMenu(Context context) {
        super(context);
    }

    public static VBottomMenu show(Context context, String[] items, VOnMenuItemClickListener listener) {
        // The array is wrapped as a List, and null colors make every row use the default color.
        return show(context, Arrays.asList(items), null, listener);
    }

    public static VBottomMenu show(Context context, List<String> items, VOnMenuItemClickListener listener) {
        return show(context, items, null, listener);
    }

    /**
     * @param colors 按下标对应条目的文字颜色，缺少的条目用默认颜色
     */
    public static VBottomMenu show(Context context, List<String> items, List<Integer> colors, VOnMenuItemClickListener listener) {
        VBottomMenu menu = new VBottomMenu(context);
        menu.build(items, colors, listener);
        menu.mDialog.show();
        return menu;
    }

    private void build(List<String> items, List<Integer> colors, VOnMenuItemClickListener listener) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), 0, dp(10), dp(10));

        LinearLayout itemBox = new LinearLayout(mContext);
        itemBox.setOrientation(LinearLayout.VERTICAL);
        itemBox.setBackground(roundBg());
        // n rows get n-1 separators, because a line goes before every row except the first; an
        // empty list leaves an empty card above the cancel row.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                itemBox.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final String text = items.get(i);
            // A final copy of the loop index is taken so each lambda reports its own row.
            final int index = i;
            // Example: three rows with colors [RED, null] give row 0 red, row 1 the default (null
            // entry) and row 2 the default (beyond the list).
            int color = colors != null && i < colors.size() && colors.get(i) != null
                    ? colors.get(i) : Color.parseColor("#333333");
            TextView item = createItem(text, color);
            item.setOnClickListener(v -> {
                // The menu is dismissed before the listener runs, and a null listener only closes
                // the menu.
                doDismiss();
                if (listener != null) {
                    listener.onClick(text, index);
                }
            });
            itemBox.addView(item);
        }
        root.addView(itemBox);

        TextView cancel = createItem("取消", Color.parseColor("#666666"));
        cancel.setBackground(roundBg());
        cancel.setOnClickListener(v -> doDismiss());
        // The cancel row's 50dp height matches the rows from createItem, and the 8dp margin
        // separates it from the card.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        lp.topMargin = dp(8);
        root.addView(cancel, lp);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // A transparent window background lets only the two rounded cards show, and the root's
        // side and bottom padding keeps them off the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width with bottom gravity anchors the sheet to the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private TextView createItem(String text, int color) {
        TextView item = new TextView(mContext);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(color);
        item.setText(text);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return item;
    }

    /**
     * A new drawable is made on each call because the card and the cancel row each need their own
     * drawable instance.
     */
    private GradientDrawable roundBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }
}
