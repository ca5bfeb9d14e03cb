package com.gallara.mobileapp;

import com.pelnelio.scm.application.GlobalAccess;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import localserver.LocalServer;

/**
 * Robolectric with the local server (stubs/java/localserver) behind the app. Before each test's
 * Application is created the server restarts with a fresh copy of its data and its address is set
 * as the system property GlobalAccess reads in onCreate. The port stays the same for the whole
 * JVM, because the request path keeps one Retrofit per process. An exception that an app thread
 * does not catch is printed and recorded, and Screens.await fails with it.
 */
public class LocalServerTestRunner extends RobolectricTestRunner {

    /** Set to the exception that an app thread did not catch during the test (the app would have crashed). */
    public static final String CRASH_PROPERTY = "test.app.crash";

    private static int port = 0;

    public LocalServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static synchronized void restartServer() {
        LocalServer running = LocalServer.current();
        if (running != null) running.stop();
        LocalServer server = LocalServer.start(port);
        port = server.port();
        System.setProperty(GlobalAccess.LOCAL_SERVER_PROPERTY, server.baseUrl());
    }

    private static boolean thrownByApp(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().matches("com\\.(gallara|pelnelio|belroria|veldetra)\\..*")) return true;
            }
        }
        return false;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        restartServer();
        System.clearProperty(CRASH_PROPERTY);
        // Crashlytics hands an uncaught exception on to the default handler (or exits the JVM without one)
        // (one that no frame of the app's code threw, such as Firebase Sessions finding no bound service
        // under Robolectric, is only printed)
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            if (thrownByApp(e)) System.setProperty(CRASH_PROPERTY, thread.getName() + ": " + e);
        });
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
