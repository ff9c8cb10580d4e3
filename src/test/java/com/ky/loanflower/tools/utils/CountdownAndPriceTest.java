/*
 * Checks CountUtils' interest rounding, the countdown text that TimeUtil writes into a TextView,
 * and whether TimeUtil and LoadBitMapUtils behave once their screen is gone. The countdown tests
 * move time in two ways: after() sleeps in real time and then drains the main looper, while the
 * ticker test advances the looper's own clock with idleFor.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calculator's rounding, TimeUtil's countdowns and the image loader's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownAndPriceTest {

    /**
     * The real sleep lets wall-clock time pass for a countdown built on System.currentTimeMillis,
     * and idle() then runs what was posted, so the text is read only after pending updates ran.
     */
    private static String after(long ms, TextView tv) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
        return tv.getText().toString();
    }

    @Test
    public void pricesRoundHalfUp() {
        // 1800 over 10 months at 18.5 %: 180 × 0.185 / 12 = 2.775
        assertEquals("2.78", CountUtils.TwoMonthsInterest(1800, 18.5, 10).toString());
    }

    @Test
    public void countdownShowsSecondsAndStopsAtTarget() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView tv = new TextView(activity);
        // The target is 2.5 s ahead: at 1.5 s about 1 s remains and shows zero-padded, and at 3.5
        // s, past the target, unpadded zeros are expected.
        new TimeUtil(System.currentTimeMillis() + 2500, "", tv, activity);
        assertEquals("00天00时00分01秒", after(1500, tv));
        assertEquals("0天0时0分0秒", after(2000, tv));
        // After clearing the text, an empty result 1.2 s later shows that no further tick wrote to
        // it.
        tv.setText("");
        assertEquals("", after(1200, tv));
    }

    @Test
    public void tickerStopsWhenScreenCloses() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        TextView tv = new TextView(screen.get());
        screen.get().setContentView(tv);
        TimeUtil timeUtil = new TimeUtil();
        timeUtil.getStringDate4(5L, tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Five counted down by one second of looper time gives 04 seconds.
        assertEquals("00天00时00分04秒", tv.getText().toString());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds after destroy would still fall inside the five-second countdown, so no
        // pending runnable means the ticking stopped with the screen.
        assertFalse(timeUtil.handler.hasCallbacks(timeUtil.runnable));
    }

    @Test
    public void imagesLoadOnTheLiveScreen() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        LoadBitMapUtils.getIntance(first.get());
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Has no assertion: it passes when loading onto the second screen throws nothing after the
        // first screen was destroyed.
        LoadBitMapUtils.getIntance(second).loadBitmap("http://127.0.0.1/a.png", new ImageView(second));
    }
}
