/*
 * Starts the launcher after installing one launchable app and checks what it builds at start and
 * how it reacts to time, battery and date broadcasts. It also checks how swipes, taps and long
 * presses on its pages and widgets start activities or store a chosen app. Other test classes
 * share the static start and find helpers. touch sends single motion events, and tapAndGetStarted
 * pairs a down with an up and then reads the next activity the launcher started from its shadow.
 */
package com.lwsipl.attractivelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.drawing.HexagonIconView;
import app.drawing.HexagonLabelView;
import app.widget.BatteryView;
import app.util.UiUtils;
import app.widget.ClockView;
import app.widget.ForecastView;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    static final String APP = "com.example.notepad";
    Launcher launcher;

    /** Installs a launchable app, then starts the Launcher as the device would. */
    public static Launcher start() {
        // Registers an activity with an ACTION_MAIN / CATEGORY_LAUNCHER filter, so a query for
        // launcher activities returns this one app. addActivityIfNotPresent leaves an already
        // added component in place, so start may run more than once in a test.
        ComponentName component = new ComponentName(APP, APP + ".Main");
        org.robolectric.shadows.ShadowPackageManager pm =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Collects every view of the type in depth-first order, the root first when it matches. Unlike
     * RequestTaskTest.find, it returns all matches, and an empty list when there are none.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static void touch(View view, int action, float x, float y, long downTime, long at) {
        // The event goes back to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Before
    public void setUp() {
        launcher = start();
    }

    @Test
    public void startBuildsPagesAndRegistersWidgets() {
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertNotNull(launcher.pages.get(0));
        assertNotNull(launcher.pages.get(1));
        assertNotNull(launcher.panelController);
        WidgetRegistry registry = Launcher.widgetRegistry;
        assertNotNull(registry.clockView);
        assertNotNull(registry.batteryView);
        assertNotNull(registry.calendarView);
        assertEquals(3, registry.typefaceViews.size());
        assertTrue(registry.views.size() > 20);
        assertEquals(2, launcher.dockApps.size());
    }

    @Test
    public void tickAndBatteryBroadcastsRedrawClockAndBattery() {
        WidgetRegistry registry = Launcher.widgetRegistry;
        // The shadowed BatteryManager reports a capacity of 42, which the battery view must show
        // as 42%.
        shadowOf(launcher.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        shadowOf(registry.clockView).clearWasInvalidated();
        shadowOf(registry.batteryView).clearWasInvalidated();
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        // Broadcasts are delivered on the main looper, so it is drained before the invalidation
        // flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(registry.clockView).wasInvalidated());
        assertTrue(shadowOf(registry.batteryView).wasInvalidated());
        assertEquals("42%", registry.batteryView.levelText);
    }

    @Test
    public void dateChangeReloadsTheForecastDays() {
        ForecastView forecast = find(launcher.pager, ForecastView.class).get(0);
        // Blanked first, so only the reload caused by the date broadcast can set it back to the
        // name from getDayName(1).
        forecast.dayOne = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UiUtils.getDayName(1), forecast.dayOne);
    }

    @Test
    public void swipeOnAPageMovesThePager() {
        View home = launcher.pages.get(0);
        long t = SystemClock.uptimeMillis();
        // Down at x 900, a move to 600 and up at 300 within 20 ms: a leftward drag of 600 pixels
        // on the home page moves the pager from page 0 to page 1.
        touch(home, MotionEvent.ACTION_DOWN, 900, 500, t, t);
        touch(home, MotionEvent.ACTION_MOVE, 600, 500, t, t + 10);
        touch(home, MotionEvent.ACTION_UP, 300, 500, t, t + 20);
        assertEquals(1, launcher.pager.getCurrentItem());
    }

    private Intent tapAndGetStarted(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, t, t);
        touch(view, MotionEvent.ACTION_UP, x, y, t, t + 10);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * Registers a system activity that answers the bare action, so a query for that intent finds a
     * match.
     */
    private void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "System";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    @Test
    public void clockAndBatteryTapsOpenTheirScreensOrTheBoundApp() {
        resolvable("android.intent.action.SHOW_ALARMS");
        resolvable("android.intent.action.POWER_USAGE_SUMMARY");
        ClockView clock = find(launcher.pages.get(0), ClockView.class).get(0);
        BatteryView battery = Launcher.widgetRegistry.batteryView;
        int w = battery.getWidth();
        int h = battery.getHeight();
        // A tap in the middle of the clock starts the alarms action; the battery is tapped at half
        // its width and a tenth of its height.
        assertEquals("android.intent.action.SHOW_ALARMS",
            tapAndGetStarted(clock, clock.getWidth() / 2f, clock.getHeight() / 2f).getAction());
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY",
            tapAndGetStarted(battery, w / 2f, h / 10f).getAction());
        // Outside the battery's hit zone nothing opens.
        assertNull(tapAndGetStarted(battery, w / 8f, h / 10f));

        // Once the changed flag is true and a package is stored, the same tap starts that package
        // instead of the power usage screen.
        launcher.preferences.setBoolean(R.string.pref_key__is_default_battery_changed, true);
        launcher.preferences.setString(R.string.pref_key__default_battery_activity_pkg, APP);
        assertEquals(APP, tapAndGetStarted(battery, w / 2f, h / 10f).getComponent().getPackageName());
    }

    @Test
    public void longPressThenPickBindsTheApp() {
        BatteryView battery = Launcher.widgetRegistry.batteryView;
        long t = SystemClock.uptimeMillis();
        // A down near the battery's left edge with no up, held past the long-press timeout plus
        // 100 ms, brings up the dialog.
        touch(battery, MotionEvent.ACTION_DOWN, 5, battery.getHeight() / 2f, t, t);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 0 stores APP for the battery only; the clock's flag stays unset.
        shadowOf(dialog).clickOnItem(0);
        assertTrue(launcher.preferences.getBoolean(R.string.pref_key__is_default_battery_changed, false));
        assertEquals(APP, launcher.preferences.getString(R.string.pref_key__default_battery_activity_pkg, ""));
        assertFalse(launcher.preferences.getBoolean(R.string.pref_key__is_default_clock_changed, false));
    }

    @Test
    public void menuButtonReachesAppListWhoseRowsAndDockStartApps() {
        // Clicks every hexagon label that has a listener. Afterwards the pager must be on page 2,
        // where the first row of the list starts the installed app.
        for (HexagonLabelView hex : find(launcher.pages.get(0), HexagonLabelView.class)) {
            if (hex.hasOnClickListeners()) {
                hex.performClick();
            }
        }
        assertEquals(2, launcher.pager.getCurrentItem());
        View row = launcher.panelController.list.getChildAt(0);
        row.performClick();
        assertEquals(APP, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // Dock slots are added in the order 2, 1, 0, 3: the last icon is the first app.
        List<HexagonIconView> dock = find(launcher.pages.get(0), HexagonIconView.class);
        dock.get(dock.size() - 1).performClick();
        assertEquals(APP, shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }
}
