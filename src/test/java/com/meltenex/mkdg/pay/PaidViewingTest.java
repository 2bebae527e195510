/*
 * Robolectric tests of paid camera viewing reached from the Me tab: openFromMeTab walks from
 * HomeActivity to the parents list, choose selects parent rows and a package and returns the pay
 * screen, and each test then checks the monitor_orders row written to the server store and how the
 * screens react to a failed or cancelled payment. Every payment path shown creates an order with
 * status "1", and the tests confirm it is still "1" afterwards, so the parents' viewing states
 * stay as they were. Sorting in rows makes list assertions independent of display order.
 */
package com.meltenex.mkdg.pay;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.started;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.alipay.AliPayActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorParentActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorPayActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorRecordActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorRecordInfoActivity;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;
import com.meltenex.mkdg.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paid camera viewing — parents by class, payment records, paying. The payment services
 * are stand-ins that never pay: the order stays unpaid and the screens say so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidViewingTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Copies before sorting so whatever list Ui.rows returns is left untouched; the sort is by
     * string, which is why the expected lists in the tests are written in that order.
     */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>(Ui.rows(rv));
        Collections.sort(out);
        return out;
    }

    static PaidMonitorParentActivity openFromMeTab() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Child 3 is the fourth bottom tab, the Me page, whose paid viewing entry starts the
        // parents screen.
        click(((BottomBarLayout) home.findViewById(R.id.bbl_home_tab)).getChildAt(3));
        click(home, R.id.tv_me_replace_paid);
        PaidMonitorParentActivity a = next(home, PaidMonitorParentActivity.class);
        // An empty state string from the state layout is taken as loaded, neither loading nor
        // empty nor failed.
        Ui.until(() -> Ui.state(a, R.id.sfl_paid_monitor_parent).isEmpty());
        return a;
    }

    /** Picks parent rows, goes to the pay screen and picks a package; answers the amount shown. */
    static PaidMonitorPayActivity choose(PaidMonitorParentActivity parents, int pack, int... rows) throws InterruptedException {
        RecyclerView rv = parents.findViewById(R.id.rv_paid_monitor_parent);
        // Rows are picked by adapter position in the given order, not by their position in the
        // sorted strings.
        for (int r : rows) {
            click(Ui.row(rv, r).findViewById(R.id.ll_paid_monitor_parent_item));
        }
        click(parents, R.id.rtv_paid_monitor_parent_submit);
        PaidMonitorPayActivity pay = next(parents, PaidMonitorPayActivity.class);
        Ui.until(() -> Ui.state(pay, R.id.sfl_paid_monitor_pay).isEmpty());
        // A negative pack skips choosing a package, which lets a test reach the missing-package
        // tip first.
        if (pack >= 0) {
            RecyclerView packs = pay.findViewById(R.id.rv_paid_monitor_pay_package);
            click(Ui.row(packs, pack).findViewById(R.id.ll_paid_monitor_pay_package_item));
            // The money text is filled only after a package is picked, so waiting on it shows the
            // price has been computed.
            Ui.until(() -> !text(pay, R.id.tv_paid_monitor_pay_money).isEmpty());
        }
        return pay;
    }

    /**
     * The tip is dismissed after reading so the next awaitTip cannot return the same one.
     */
    static String tipAndGone() throws InterruptedException {
        String tip = Ui.awaitTip();
        Ui.tipGone();
        return tip;
    }

    @Test
    public void recordsThenAliPayStaysUnpaid() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            PaidMonitorParentActivity parents = openFromMeTab();
            RecyclerView rv = parents.findViewById(R.id.rv_paid_monitor_parent);
            assertEquals("小一班", text(parents, R.id.common_title));
            // Four parents of the teacher's class, each with a viewing state: not opened, watching
            // or expired.
            assertEquals(Arrays.asList("家长姓名:  张子轩妈妈|学生姓名:  张子轩|未开通", "家长姓名:  张子轩爸爸|学生姓名:  张子轩|观看中",
                    "家长姓名:  李浩然爸爸|学生姓名:  李浩然|已过期", "家长姓名:  王雨桐妈妈|学生姓名:  王雨桐|观看中"), rows(rv));

            // the records and one record's detail
            click(parents, R.id.common_right);
            PaidMonitorRecordActivity records = next(parents, PaidMonitorRecordActivity.class);
            RecyclerView list = records.findViewById(R.id.common_rv);
            // The records list counts as loaded once its translation is back to 0.
            Ui.until(() -> list.getTranslationY() == 0);
            assertEquals(2, list.getAdapter().getItemCount());
            click(Ui.row(list, 0));
            PaidMonitorRecordInfoActivity info = next(records, PaidMonitorRecordInfoActivity.class);
            Ui.until(() -> Ui.state(info, R.id.sfl_paid_monitor_record_info).isEmpty());
            // Both parents in the record's detail expire 50 days from today.
            String d50 = LocalDate.now().plusDays(50).toString();
            assertTrue(String.join("|", Ui.texts(info.findViewById(R.id.sfl_paid_monitor_record_info))).startsWith(
                    "订单编号|JK202611010795|支付金额|160.00|缴费月数|3个月|"));
            assertEquals("微信", text(info, R.id.tv_paid_monitor_record_info_pay_type));
            // Two per-parent lines of 80.00 each add up to the order's 160.00.
            assertEquals(Arrays.asList("学生姓名|张子轩|家长姓名|张子轩爸爸|支付金额|80.00|到期日期|" + d50,
                    "学生姓名|王雨桐|家长姓名|王雨桐妈妈|支付金额|80.00|到期日期|" + d50),
                    rows(info.findViewById(R.id.rv_paid_monitor_record_info)));

            // paying: no parent chosen is refused; a watching and an expired parent for 3 months
            click(parents, R.id.rtv_paid_monitor_parent_submit);
            // Submitting with no parent selected is refused before any screen opens.
            assertEquals("请选择家长", tipAndGone());
            // Positions 0 and 3 select a watching parent and an expired one, and the parents
            // screen counts two selected.
            PaidMonitorPayActivity pay = choose(parents, -1, 0, 3);
            assertEquals("已选择2位家长", text(parents, R.id.tv_paid_monitor_parent_tip));
            String today = LocalDate.now().toString();
            // The start date follows the expiry: the watching parent expiring in 50 days starts on
            // day 51, the day after; the one expired 91 days ago starts today.
            assertEquals(Arrays.asList(
                    "家长姓名:  张子轩爸爸|学生姓名:  张子轩|到期日期:  " + d50 + "|生效日期:  " + LocalDate.now().plusDays(51),
                    "家长姓名:  李浩然爸爸|学生姓名:  李浩然|到期日期:  " + LocalDate.now().minusDays(91) + "|生效日期:  " + today),
                    rows(pay.findViewById(R.id.rv_paid_monitor_pay_parent)));
            click(pay, R.id.rtv_paid_monitor_pay_submit);
            // Submitting without a package is refused.
            assertEquals("请选择套餐", tipAndGone());
            click(Ui.row(pay.findViewById(R.id.rv_paid_monitor_pay_package), 1).findViewById(R.id.ll_paid_monitor_pay_package_item));
            Ui.until(() -> !text(pay, R.id.tv_paid_monitor_pay_money).isEmpty());
            // Package position 1 for two parents comes to ¥160.00.
            assertEquals("¥160.00", text(pay, R.id.tv_paid_monitor_pay_money));

            click(pay, R.id.rtv_paid_monitor_pay_submit);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The confirmation sheet defaults to Alipay and repeats the amount.
            assertEquals("关闭|付款详情|160.00|订单信息|监控缴费|付款方式|支付宝支付|确认支付", String.join("|", Ui.texts(sheet.getWindow().getDecorView())));
            // The order count is taken before confirming so the new order is found at that index.
            int orders = env.server.store.table("monitor_orders").size();
            click(sheet.findViewById(R.id.btn_confirm_pay));
            Ui.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
            JsonObject order = env.server.store.table("monitor_orders").get(orders).getAsJsonObject();
            // Status "1", the amount, package 792 and pay_type "1" for Alipay; the WeChat test
            // expects pay_type "2".
            assertEquals(Arrays.asList("1", "160.00", "792", "1"), Arrays.asList(order.get("status").getAsString(),
                    order.get("pay_amount").getAsString(), order.get("package_id").getAsString(), order.get("pay_type").getAsString()));

            // the Alipay stand-in answers "cancelled": failure shown, the pay screens close, nothing paid
            Intent ali = started(pay, AliPayActivity.class);
            // The Alipay screen's order string carries the new order's out_trade_no and the same
            // total.
            assertTrue(ali.getStringExtra("orderInfo").contains("out_trade_no=" + order.get("out_trade_no").getAsString()
                    + "&total_amount=160.00"));
            AliPayActivity alipay = open(AliPayActivity.class, ali);
            assertEquals("支付失败", Ui.awaitTip());
            // The failure closes both pay screens while the tip is still shown; the Alipay screen
            // itself finishes only once the tip is gone and starts nothing.
            assertTrue(pay.isFinishing() && parents.isFinishing());
            Ui.tipGone();
            assertTrue(alipay.isFinishing());
            assertNull(shadowOf(alipay).getNextStartedActivity());
            // The order stays unpaid, and afterwards the records still number two and the expired
            // parent is still expired.
            assertEquals("1", order.get("status").getAsString());
            PaidMonitorRecordActivity again = open(PaidMonitorRecordActivity.class, new Intent());
            RecyclerView list2 = again.findViewById(R.id.common_rv);
            Ui.until(() -> list2.getTranslationY() == 0);
            assertEquals(2, list2.getAdapter().getItemCount());
            assertTrue(rows(openFromMeTab().findViewById(R.id.rv_paid_monitor_parent)).contains(
                    "家长姓名:  李浩然爸爸|学生姓名:  李浩然|已过期"));
        }
    }

    @Test
    public void weChatPayStaysUnpaid() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // Parent at position 1 with package position 0 comes to ¥30.00.
            PaidMonitorPayActivity pay = choose(openFromMeTab(), 0, 1);
            assertEquals("¥30.00", text(pay, R.id.tv_paid_monitor_pay_money));
            click(pay, R.id.rtv_paid_monitor_pay_submit);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The pay way row opens the choice, and the WeChat item switches the sheet's label.
            click(sheet.findViewById(R.id.ll_pay_dialog_item_pay_way));
            click(sheet.findViewById(R.id.ll_pay_dialog_item_type_w));
            assertEquals("微信支付", ((android.widget.TextView) sheet.findViewById(R.id.tv_pay_dialog_item_type)).getText().toString());
            int orders = env.server.store.table("monitor_orders").size();
            click(sheet.findViewById(R.id.btn_confirm_pay));
            // the request goes to the WeChat SDK, which finds no WeChat on this device
            assertEquals("请先安装微信", tipAndGone());
            JsonObject order = env.server.store.table("monitor_orders").get(orders).getAsJsonObject();
            // The order is still created before the SDK call, with pay_type "2" and status "1".
            assertEquals(Arrays.asList("1", "30.00", "2"), Arrays.asList(order.get("status").getAsString(),
                    order.get("pay_amount").getAsString(), order.get("pay_type").getAsString()));

            // WeChat's answer "cancelled" on the result screen: a toast, the screen closes, no records screen
            WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = -2;
            result.onResp(resp);
            // Lets the main looper run so the toast and finish from onResp take effect before the
            // checks.
            Ui.idle();
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            assertTrue(result.isFinishing());
            assertNull(shadowOf(result).getNextStartedActivity());
            // Unlike the Alipay path, a cancel here leaves the pay screen open.
            assertFalse(pay.isFinishing());
        }
    }

    /** The title switches the class (the head has all three); the list is that class's parents. */
    @Test
    public void headSwitchesClass() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            PaidMonitorParentActivity parents = openFromMeTab();
            // the classes come by their own call; until then a tap on the title does nothing
            Ui.until(() -> {
                click(parents, R.id.common_title);
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_select_list) != null;
            });
            RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_select_list);
            // The head sees three classes; position 1 is the one retitled to 中一班 after its parents
            // reload.
            assertEquals(3, classes.getAdapter().getItemCount());
            click(Ui.row(classes, 1));
            Ui.until(() -> Ui.state(parents, R.id.sfl_paid_monitor_parent).isEmpty());
            assertEquals("中一班", text(parents, R.id.common_title));
            // All four parents of that class have never opened viewing.
            assertEquals(Arrays.asList("家长姓名:  刘一诺妈妈|学生姓名:  刘一诺|未开通", "家长姓名:  杨欣怡爸爸|学生姓名:  杨欣怡|未开通",
                    "家长姓名:  陈思琪妈妈|学生姓名:  陈思琪|未开通", "家长姓名:  陈思琪爸爸|学生姓名:  陈思琪|未开通"),
                    rows(parents.findViewById(R.id.rv_paid_monitor_parent)));
        }
    }
}
