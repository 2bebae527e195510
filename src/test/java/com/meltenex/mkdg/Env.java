package com.meltenex.mkdg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.response.Response;
import com.xuexiang.xutil.data.SPUtils;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import java.util.function.BooleanSupplier;

import stubserver.SchoolServer;

/** Starts the stand-in school server on 127.0.0.1 and points the app at it; main-looper waits. */
public final class Env implements AutoCloseable {
    public final SchoolServer server;

    public Env() throws Exception {
        server = new SchoolServer();
        System.setProperty(NetWorkManager.HOST_PROPERTY, server.baseUrl());
    }

    @Override
    public void close() {
        System.clearProperty(NetWorkManager.HOST_PROPERTY);
        server.close();
    }

    /**
     * Logs in on the server as the app does (password login) and stores the login with the app's
     * UserManager, so screens start logged in.
     */
    public LoginUserBean login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("username=" + phone + "&password=123456&login_type=1").getBytes(StandardCharsets.UTF_8));
        Response<LoginUserBean> r = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8),
                new TypeToken<Response<LoginUserBean>>() { }.getType());
        UserManager.saveUserInfo(r.getData());
        SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), Constant.USER_IS_LOGIN, true);
        return r.getData();
    }

    /**
     * Makes the next call of a route ("GET path") fail with a server error, as on a network
     * fault; later calls are served. The answer tells whether the failure has been served.
     */
    public BooleanSupplier failOnce(String route) throws Exception {
        Field f = SchoolServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, SchoolServer.Handler> routes = (Map<String, SchoolServer.Handler>) f.get(server);
        SchoolServer.Handler real = routes.get(route);
        routes.put(route, c -> {
            routes.put(route, real);
            throw new SchoolServer.Fail(500, "服务器系统错误");
        });
        return () -> routes.get(route) == real;
    }

    /** Idles the main looper until done holds: Rx answers arrive through it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
