package com.meltenex.mkdg.work;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.work.ApprovalActivity;
import com.meltenex.mkdg.ui.work.fragment.ApprovalFragment;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Screen helpers for the office-work job tests. */
final class WorkUi {
    private WorkUi() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return open(expected, intent);
    }

    /** Hands what a screen opened for a result answered back to the screen that opened it. */
    static void answer(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Every visible text under v, in layout order, joined with "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String inner = texts(((ViewGroup) v).getChildAt(i));
            if (!inner.isEmpty()) {
                out.add(inner);
            }
        }
        return String.join("|", out);
    }

    /** The views of a type under v, in layout order. */
    static <V extends View> List<V> all(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Texts of the bound rows of a list, one entry per row. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    static View row(RecyclerView rv, int position) {
        rows(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView rv, String text) {
        List<String> rows = rows(rv);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    /** The rows of a pull-to-refresh list once its refresh is over (the list slides back into place). */
    static List<String> loaded(RecyclerView rv) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("still refreshing");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (rv.getTranslationY() != 0);
        return rows(rv);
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
        idle();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Lets a tip's 1.5 s pass, so it closes and runs what follows it. */
    static void tipGone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void confirm() {
        click(dialog().findViewById(android.R.id.button1));
    }

    static List<PickerView> wheels() {
        return all(dialog(), PickerView.class);
    }

    static void pickOption(int i) {
        wheels().get(0).setSelectedPosition(i);
        confirm();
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
        confirm();
    }

    /** Steps through the city picker: province, city, district. */
    static void pickCity(String... names) {
        for (String name : names) {
            ListView list = all(dialog(), ListView.class).get(0);
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i).toString())) {
                i++;
            }
            list.performItemClick(null, i, i);
            idle();
        }
    }

    /** Taps a day of this, the last or the next month on a CustomCalendar. */
    static void tapDay(View calendar, LocalDate day) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        if (day.isBefore(month)) {
            click(calendar.findViewById(R.id.iv_cv_select_pre));
        } else if (!day.isBefore(month.plusMonths(1))) {
            click(calendar.findViewById(R.id.iv_cv_select_next));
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
        idle();
    }

    /** The groups of an expandable list as "title|value: line; line", drawn by its adapter. */
    static List<String> groups(ExpandableListView lv) {
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            StringBuilder b = new StringBuilder(texts(ad.getGroupView(g, true, null, lv)));
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                b.append(c == 0 ? ": " : "; ").append(texts(ad.getChildView(g, c, false, null, lv)));
            }
            out.add(b.toString());
        }
        return out;
    }

    /** Types a reason into the refusal popup of a detail screen and confirms it. */
    static void refuse(String reason) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_wait_reject_pop)).setText(reason);
        click(pop.findViewById(R.id.wait_reject_pop_ok));
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    // 16x9 grey PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==");

    /** Adds one picture through a form's picture grid: PictureSelector answers with a small PNG. */
    static void addPicture(Activity a, RecyclerView grid) throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA);
        // PictureSelector ignores an open within 600 ms of the last one (kept in a static across tests)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = grid.getAdapter().getItemCount();
        click(row(grid, before - 1).findViewById(R.id.ll_upload_picture_add_item));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        Files.write(f.toPath(), PNG);
        LocalMedia m = LocalMedia.generateLocalMedia(f.getAbsolutePath(), "image/png");
        m.setRealPath(f.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        Env.idleUntil(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** The device on the given Wi-Fi (null: no network), with the permissions clock-in asks for. */
    static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_WIFI_STATE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ssid == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
