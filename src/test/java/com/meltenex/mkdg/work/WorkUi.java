package com.meltenex.mkdg.work;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.fragment.ApprovalFragment;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The office-work screens' lists, tabs, pickers, calendar and Wi-Fi (the rest is com.meltenex.mkdg.Ui). */
final class WorkUi {
    private WorkUi() {
    }

    /** The rows of a pull-to-refresh list once its refresh is over (the list slides back into place). */
    static List<String> loaded(RecyclerView rv) throws InterruptedException {
        Env.idleUntil(() -> {
            Ui.wait(100);
            return rv.getTranslationY() == 0;
        });
        return Ui.rows(rv);
    }

    /** The list of an approval screen's tab (tab_status "1", "2"). */
    static RecyclerView approvals(ApprovalActivity a, String tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApprovalFragment && tab.equals(f.getArguments().getString("tab_status")) && f.getView() != null) {
                return f.getView().findViewById(R.id.common_rv);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Shows tab i of an approval screen, as a swipe does. */
    static void tab(ApprovalActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.vp_approval_album)).setCurrentItem(i, false);
        Ui.idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static List<PickerView> wheels() {
        return Ui.all(dialog(), PickerView.class);
    }

    /**
     * Turns the wheels of a time picker (opened on now; year, month, day, hour, minute from the left)
     * to the given moment and confirms. Each wheel's turn ends with a tap on its chosen row, on which
     * the day wheel takes the chosen month's length.
     */
    static void pickTime(LocalDateTime at) {
        List<PickerView> w = wheels();
        int[] position = {w.get(0).getSelectedPosition() + at.getYear() - LocalDateTime.now().getYear(), at.getMonthValue() - 1,
                at.getDayOfMonth() - 1, at.getHour(), at.getMinute()};
        for (int i = 0; i < w.size(); i++) {
            PickerView v = w.get(i);
            v.setSelectedPosition(position[i]);
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, v.getHeight() / 2f, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, v.getHeight() / 2f, 0));
        }
        Ui.confirm();
    }

    /** Steps through the city picker: province, city, district. */
    static void pickCity(String... names) {
        for (String name : names) {
            ListView list = Ui.all(dialog(), ListView.class).get(0);
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i).toString())) {
                i++;
            }
            list.performItemClick(null, i, i);
            Ui.idle();
        }
    }

    /** Taps a day of this, the last or the next month on a CustomCalendar. */
    static void tapDay(View calendar, LocalDate day) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        if (day.isBefore(month)) {
            Ui.click(calendar.findViewById(R.id.iv_cv_select_pre));
        } else if (!day.isBefore(month.plusMonths(1))) {
            Ui.click(calendar.findViewById(R.id.iv_cv_select_next));
        }
        View cv = calendar.findViewById(R.id.cv_custom_calender_child);
        cv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cv.layout(0, 0, 700, cv.getMeasuredHeight());
        // week header 30dp, rows of 44dp, 7 columns of 100px, Sunday first
        float dp = cv.getResources().getDisplayMetrics().density;
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = 100 * (cell % 7) + 50;
        float y = cv.getPaddingTop() + 30 * dp + 44 * dp * (cell / 7) + 22 * dp;
        long t = SystemClock.uptimeMillis();
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Ui.idle();
    }

    /** The groups of an expandable list as "title|value: line; line", drawn by its adapter. */
    static List<String> groups(ExpandableListView lv) {
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            StringBuilder b = new StringBuilder(String.join("|", Ui.texts(ad.getGroupView(g, true, null, lv))));
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                b.append(c == 0 ? ": " : "; ").append(String.join("|", Ui.texts(ad.getChildView(g, c, false, null, lv))));
            }
            out.add(b.toString());
        }
        return out;
    }

    /** Types a reason into the refusal popup of a detail screen and confirms it. */
    static void refuse(String reason) {
        View pop = Ui.popup();
        ((TextView) pop.findViewById(R.id.et_wait_reject_pop)).setText(reason);
        Ui.click(pop.findViewById(R.id.wait_reject_pop_ok));
    }

    /** Adds one picture through a form's picture grid: PictureSelector answers with a small PNG. */
    static void addPicture(Activity a, RecyclerView grid) throws Exception {
        int before = grid.getAdapter().getItemCount();
        Ui.pickPicture(a, Ui.row(grid, before - 1).findViewById(R.id.ll_upload_picture_add_item));
        Env.idleUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** The device on the given Wi-Fi (null: no network), with the permissions clock-in asks for. */
    static void wifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_WIFI_STATE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ssid == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
