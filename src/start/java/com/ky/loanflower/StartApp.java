/*
 * Runs the app's start flow on the JVM and prints the visible text of each screen. A stub HTTP
 * server starts once for the class, and its base URL is published as the okgo.server system
 * property. Each run builds an activity, waits with settle for replies and timers, then follows
 * the intent that activity started on to the next screen.
 */
package com.ky.loanflower;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ky.loanflower.activity.WelcomeActivity;
import com.ky.loanflower.tools.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app at its launcher, WelcomeActivity, under Robolectric with the stub loan server of
 * stubs/server, and prints what each screen shows: a first start (splash, guide, home) and a later
 * start (splash, countdown, home). Run it with the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {
    /**
     * Shared by both runs; it is started before the first run and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("okgo.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The a_ and b_ prefixes together with NAME_ASCENDING order make this run before b_laterStart
     * writes its flag.
     */
    @Test
    public void a_firstStart() throws Exception {
        System.out.println("\n===== first start =====");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome);
        Activity guide = follow(welcome);
        settle(1500);
        show(guide);
        ((ViewPager) guide.findViewById(R.id.welcome_view_id)).setCurrentItem(2);
        // A short settle lets the page change from setCurrentItem take effect before the screen is
        // printed.
        settle(200);
        show(guide);
        guide.findViewById(R.id.guide_tv).performClick();
        Activity main = follow(guide);
        settle(2500);
        show(main);
    }

    @Test
    public void b_laterStart() throws Exception {
        System.out.println("\n===== later start =====");
        // Stores the flag under the key "First installation" before the welcome screen is built,
        // so this run starts with the flag set.
        SPUtils.putBoolean("First installation", true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle(300);
        show(welcome);
        for (int i = 0; i < 3; i++) {
            // Advances the main looper's clock by one second per step, running any timers due by
            // then, and prints the screen after each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(welcome);
        }
        Activity main = follow(welcome);
        settle(2500);
        show(main);
    }

    /** Builds the activity that the given one started last. */
    private static Activity follow(Activity from) {
        // Takes the oldest intent from the shadow's queue of started activities.
        Intent next = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + next.getComponent().getShortClassName());
        // Passing the intent on keeps its extras for the new activity, and setup runs that
        // activity through create, start and resume.
        return Robolectric.buildActivity(resolve(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the stub server's replies reach the main thread. */
    private static void settle(long millis) throws InterruptedException {
        // Idles the main looper over and over while real time passes, since replies from the stub
        // server arrive on other threads. The final idle handles anything posted at the very end.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
