package com.meltenex.mkdg;

import com.luck.picture.lib.utils.DoubleUtils;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BaseDialogFragment;
import com.meltenex.mkdg.utils.down.TimeDownUtil;
import com.meltenex.mkdg.wxapi.WeChatShareUtil;
import com.xuexiang.xutil.XUtil;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric runs every test of the JVM in one sandbox, so what the app and its libraries keep in
 * statics outlives a test (its activities are never destroyed, its main-looper posts are dropped).
 * This rule starts each test as a fresh process would: {@code @Rule public final FreshStatics fresh = new FreshStatics();}
 */
public final class FreshStatics extends ExternalResource {

    @Override
    protected void before() throws Exception {
        // ButterKnife ignores taps until a main-looper post re-enables them; a test ending between the two keeps it off
        set(DebouncingOnClickListener.class, "enabled", true);
        // the picture picker ignores a tap within 600 ms of the last one, on a clock each test restarts
        set(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // the open-screen stacks (the top one asks for permissions) and the shown dialogs of earlier tests
        set(ActivityUtils.class, "sManager", null);
        ((List<?>) get(XUtil.class, "sActivities")).clear();
        set(WaitDialog.class, "sWaitDialog", null);
        set(BaseDialogFragment.class, "sShowingDialog", null);
        set(TimeDownUtil.class, "sInstance", null);
        // singletons holding an earlier test's context, server or subscribers
        set(WeChatShareUtil.class, "sInstance", null);
        set(NetWorkManager.class, "request", null);
        set(EventBus.class, "defaultInstance", null);
    }

    private static Object get(Class<?> cls, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
