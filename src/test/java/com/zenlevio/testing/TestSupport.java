package com.zenlevio.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.Utilities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;
import replacementserver.AccountApi;
import replacementserver.ReplacementServer;
import replacementserver.Store;

/**
 * Shared by the Robolectric tests: the replacement server (started once per JVM on a free port, which
 * the JVM's HTTP proxy setting is pointed at), its reset to the seed, waiting for the app, and login.
 */
public class TestSupport {

    private static ReplacementServer sServer;

    /** Call in @Before: serves the seed data again and forgets every chat message. */
    public static void setUp() throws IOException {
        if (sServer == null) {
            sServer = new ReplacementServer();
        }
        // A test class in another Robolectric sandbox may have taken the port over.
        if (!sServer.isServing()) {
            // Any free port: the JVM's proxy setting is pointed at it, so test runs don't collide.
            sServer.start(0);
            System.setProperty("http.proxyPort", "" + sServer.port());
        }
        sServer.reset();
        RongIMClient.reset();
        resetLibraries();
    }

    /**
     * Two library statics outlive a test in the shared sandbox: the design library's snackbar queue
     * and ButterKnife's click debouncing, which a last snackbar or click would leave blocking.
     */
    private static void resetLibraries() throws IOException {
        try {
            Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /** The server answers every request with 503 until setUp(). */
    public static void serverDown() {
        sServer.unavailable = true;
    }

    /** The server's data, to check what the app stored or to change it before a screen loads. */
    public static Store store() {
        return sServer.store;
    }

    /**
     * Runs the main looper and waits (up to about 10 s) until the condition holds, so server answers
     * reach their callbacks. Time is counted in loops: Robolectric fakes System.currentTimeMillis.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /** Logs the seeded user with this phone in as LoginActivity does after a successful login. */
    public static User login(String phone) {
        User user = new Gson().fromJson(AccountApi.loginUser(store(), store().userByPhone(phone)), User.class);
        AccountManager.store(user);
        RongUtils.saveRongToken(user.token);
        RongUtils.connectRong();
        Utilities.loadFriends();
        return user;
    }
}
