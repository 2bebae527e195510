package com.meltenex.mkdg.work;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return open(expected, intent);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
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

    /** Clicks the row of a list whose texts contain the given text. */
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

    /** Hands what a screen opened for a result answered back to the screen that opened it. */
    static void answer(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Lets a tip's 1.5 s pass, so it closes and runs what follows it. */
    static void tipGone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Presses the confirm button (android.R.id.button1) of the latest dialog. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** The wheels of the latest picker dialog, left to right. */
    static List<PickerView> wheels() {
        List<PickerView> out = new ArrayList<>();
        findWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void findWheels(View v, List<PickerView> out) {
        if (v instanceof PickerView) {
            out.add((PickerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Picks option i of a one-column picker and confirms. */
    static void pickOption(int i) {
        wheels().get(0).setSelectedPosition(i);
        confirm();
    }

    /** Moves the wheels of a time picker (opened on now) to the given moment and confirms. */
    static void pickTime(LocalDateTime at) {
        LocalDateTime now = LocalDateTime.now();
        int[] delta = {at.getYear() - now.getYear(), at.getMonthValue() - now.getMonthValue(),
                at.getDayOfMonth() - now.getDayOfMonth(), at.getHour() - now.getHour(), at.getMinute() - now.getMinute()};
        List<PickerView> w = wheels();
        for (int i = 0; i < w.size(); i++) {
            w.get(i).setSelectedPosition(w.get(i).getSelectedPosition() + delta[i]);
        }
        confirm();
    }

    /** Shows tab i of an approval screen, as a tap on its title does. */
    static void tab(ApprovalActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.vp_approval_album)).setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps a day of this, the last or the next month on a calendar (CustomCalendar's month view). */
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
        float dp = cv.getResources().getDisplayMetrics().density;
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = 100 * (cell % 7) + 50;
        float y = cv.getPaddingTop() + 30 * dp + 44 * dp * (cell / 7) + 22 * dp;
        long t = SystemClock.uptimeMillis();
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The groups of an expandable list as "title|value: line; line", through its adapter. */
    static List<String> groups(ExpandableListView lv) {
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            StringBuilder b = new StringBuilder(texts(ad.getGroupView(g, true, null, lv)));
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                b.append(c == 0 ? ": " : "; ").append(texts(ad.getChildView(g, c, c == ad.getChildrenCount(g) - 1, null, lv)));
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

    /** The list of an approval screen's tab (tab_status "1", "2"), once it is laid out. */
    static RecyclerView approvals(ApprovalActivity a, String tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApprovalFragment && tab.equals(f.getArguments().getString("tab_status")) && f.getView() != null) {
                return f.getView().findViewById(R.id.common_rv);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Steps through the city picker dialog: province, city, district. */
    static void pickCity(String... names) {
        for (String name : names) {
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i).toString())) {
                i++;
            }
            list.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds one picture through the screen's picture grid (PictureSelector answers with a small PNG). */
    static void addPicture(Activity a, RecyclerView grid) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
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

    // 16x9 grey PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==");

    /** The device on the given Wi-Fi (null: no network), with the permissions clock-in asks for. */
    static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
