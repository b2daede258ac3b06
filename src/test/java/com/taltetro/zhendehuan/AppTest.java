/*
 * Gives every app test one shop server, started on first use and kept for the whole JVM run, and
 * points the app at it through the mall.base_url system property. The static helpers run the main
 * looper until a condition holds, switch that property to an unreachable path for one step, and
 * collect the visible texts of a view tree.
 */
package com.taltetro.zhendehuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import shopserver.ShopServer;

/**
 * Base of the app's tests: one stand-in shop server on loopback for the whole run, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs for every subclass; the null check starts the server only once.
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("mall.base_url", server.baseUrl());
    }

    /** ButterKnife drops a click while an earlier one's re-enable is still queued (a test may end before it runs). */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is static, hence the null target; it is forced back to true before each test.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Runs step with the shop out of reach (its address answers 404) until the app says 网络异常. */
    public static void offline(Runnable step) {
        ShadowToast.reset();
        System.setProperty("mall.base_url", server.baseUrl() + "down/");
        try {
            step.run();
            idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("mall.base_url", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after ten seconds; between checks it sleeps 20ms so the server thread can
        // answer and post its reply.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Invisible and gone views are skipped along with their whole subtree, empty texts are
        // skipped too, and children are read depth first.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
