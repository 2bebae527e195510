package com.meltenex.mkdg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltenex.mkdg.net.NetWorkManager;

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
