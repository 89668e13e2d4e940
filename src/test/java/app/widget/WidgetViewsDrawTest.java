/*
 * Draws each widget view the started launcher builds, at a fixed screen size with native graphics,
 * and checks its pixels, its text and line calls, or its fields. The pixel test renders each view
 * into a bitmap, saves it as a PNG and counts theme-green pixels. The calendar and analog-clock
 * tests pass onDraw an anonymous Canvas that only records drawText or drawLine calls. The other
 * tests set preferences or system settings, call reload or updateTime, and compare labels, angles
 * and gauge values with figures worked out from the clock and the stored temperatures.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.LauncherTest;
import com.lwsipl.attractivelauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.drawing.DialArcView;
import app.drawing.HexagonIconView;
import app.drawing.HexagonLabelView;
import app.util.PreferenceStore;

/**
 * The widget views as the started Launcher builds them: each draws the theme colour where its
 * code puts a line, arc or fill; then the calendar grid, the clocks and the weather labels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WidgetViewsDrawTest {
    private Launcher launcher;
    private View root;

    @Before
    public void start() {
        // LauncherTest.start makes sure an installed launchable app exists, and every search below
        // starts from the pager that holds the pages.
        launcher = LauncherTest.start();
        root = launcher.pager;
    }

    /**
     * Fails with the type's name when no view of that type was built; otherwise returns the first
     * one in depth-first order.
     */
    private <T extends View> T first(Class<T> type) {
        List<T> found = LauncherTest.find(root, type);
        assertFalse(type.getSimpleName() + " built", found.isEmpty());
        return found.get(0);
    }

    /** Draws the view alone at its laid-out size and writes target/screens/views/NAME.png. */
    private static Bitmap draw(View view, String name) throws Exception {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view that was never laid out, such as one built here in the test, takes its size from
        // its layout params and is measured and laid out exactly at that size. createBitmap then
        // needs both values above zero.
        if (w == 0 || h == 0) {
            w = view.getLayoutParams().width;
            h = view.getLayoutParams().height;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens/views");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** Pixels in the theme's green (any alpha above a quarter). */
    private static int green(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Alpha above 64 of 255 is the quarter named above. Strong green with low red and
                // blue rules out white, black and grey, so a white-only view counts zero.
                if (Color.alpha(c) > 64 && Color.green(c) > 150 && Color.red(c) < 80 && Color.blue(c) < 80) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void eachViewDrawsTheThemeColour() throws Exception {
        List<View> views = new ArrayList<>();
        Class<?>[] types = {SpinnerView.class, DecorIconView.class, IconView.class, DashedArcView.class,
            BatteryView.class, AnalogClockView.class, ClockView.class, DashedIconView.class, CalendarView.class,
            DividerView.class, HexagonLabelView.class, ShapeIconView.class, TemperatureGaugeView.class,
            PolygonView.class, SunIconView.class, OutlinedLabelView.class, IconView2.class, ForecastView.class,
            QuoteView.class, StarView.class, ShadeView.class, HexagonIconView.class};
        for (Class<?> type : types) {
            views.add(first(type.asSubclass(View.class)));
        }
        // Set up field by field rather than taken from the pager: a 200 by 200 config, radius 80,
        // ring width 8 and an empty arc rectangle, with 200 by 200 layout params so draw can size
        // it.
        DialArcView dial = new DialArcView(launcher);
        dial.config = launcher.homeManager.createIconConfig(200, 200, 0, 0, new int[0]);
        dial.initPaints();
        dial.radius = 80;
        dial.ringWidth = 8;
        dial.arcBounds = new android.graphics.RectF();
        dial.setLayoutParams(new android.view.ViewGroup.LayoutParams(200, 200));
        views.add(dial);
        for (View view : views) {
            String name = view.getClass().getSimpleName();
            // Every listed view needs at least one theme-green pixel; its PNG is written before
            // the check runs.
            assertTrue(name + " shows the theme colour", green(draw(view, name)) > 0);
        }
        // Drawn in white only.
        draw(first(ClockView2.class), "ClockView2");
        // These two are only drawn and saved, with no pixel check, because their green count would
        // be zero.
        draw(first(PathTextView.class), "PathTextView");
    }

    @Test
    public void calendarLeavesBlanksBeforeTheFirstAndDrawsTodayWithTodayPaint() {
        CalendarView calendar = Launcher.widgetRegistry.calendarView;
        List<String> texts = new ArrayList<>();
        List<Paint> paints = new ArrayList<>();
        // Only drawText is overridden, so the two lists hold every text and the paint it was drawn
        // with, in call order.
        calendar.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                paints.add(paint);
            }
        });
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday has no blanks and one
        // starting on Saturday has six.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        // Header and seven weekday labels come first, then six rows of seven cells, enough for
        // 31 days from a Saturday.
        List<String> cells = texts.subList(8, texts.size());
        // Days fill indexes blanks through blanks + days - 1, so a 31-day month starting on a
        // Saturday ends at index 36, inside the 42 cells. Day numbers are padded to two characters
        // and blanks are two spaces.
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(42, cells.size());
        assertEquals(String.valueOf(days), cells.get(blanks + days - 1).trim());
        assertEquals(" 1", cells.get(blanks));
        for (int i = 0; i < blanks; i++) {
            assertEquals("  ", cells.get(i));
        }
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // todayPaint must be used exactly once, for today's number, so the first and last index of
        // that paint object coincide.
        int todayIndex = paints.indexOf(calendar.todayPaint);
        assertEquals(today, texts.get(todayIndex).trim());
        assertEquals(todayIndex, paints.lastIndexOf(calendar.todayPaint));
    }

    @Test
    public void analogClockTicksSitOnTheHours() {
        AnalogClockView clock = first(AnalogClockView.class);
        List<Double> angles = new ArrayList<>();
        clock.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                angles.add(Math.toDegrees(Math.atan2(startY - clock.centerY, startX - clock.centerX)));
            }
        });
        assertEquals(8, angles.size());
        for (double angle : angles) {
            // Each angle runs from the clock centre to the line's start point, and atan2 gives
            // -180 to 180 degrees, so adding 360 keeps it positive. A tick at -90 degrees gives
            // 270 / 30 = 9, a whole hour; the check allows 0.01 of an hour.
            double hours = (angle + 360) / 30;
            assertEquals(angle + " degrees", Math.round(hours), hours, 0.01);
        }
    }

    @Test
    public void clockHandsFollowTheTimeLongestFirst() {
        ClockView clock = first(ClockView.class);
        Calendar now;
        float[] angles;
        // Repeats until the second is the same before and after the hand angles are read, so all
        // three angles belong to one second.
        do {
            now = Calendar.getInstance();
            angles = clock.getHandDegrees();
        } while (now.get(Calendar.SECOND) != Calendar.getInstance().get(Calendar.SECOND));
        int second = now.get(Calendar.SECOND);
        int minute = now.get(Calendar.MINUTE);
        // Calendar.HOUR is 0 at twelve o'clock, and the expected value uses 12 instead, so 12:15
        // gives 360 + 7.5 = 367.5 degrees for the hour hand.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        // At 10:15:30 the expected angles are 30 × 6 = 180 for the second hand, 15 × 6 + 30 × 0.1
        // = 93 for the minute hand and 10 × 30 + 15 × 0.5 = 307.5 for the hour hand.
        assertEquals(second * 6, angles[0], 0.01);
        assertEquals(minute * 6 + second * 0.1, angles[1], 0.01);
        assertEquals(hour * 30 + minute * 0.5, angles[2], 0.01);
    }

    @Test
    public void digitalClockHitBoxAndHourFormat() {
        ClockView2 clock = Launcher.widgetRegistry.clockView;
        // Attached again, as when its page comes back: the first time update redraws it.
        ViewGroup parent = (ViewGroup) clock.getParent();
        // Minutes are emptied before the view is added back, so text in them after the 400 ms of
        // looper time shows that a time update ran after attachment.
        parent.removeView(clock);
        clock.minutes = "";
        parent.addView(clock);
        shadowOf(clock).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(clock.minutes.isEmpty());
        assertTrue(shadowOf(clock).wasInvalidated());
        // isClicked takes the touch y, while x comes from touchX. The centre counts as a hit; y at
        // the full height or x at 0 does not.
        clock.touchX = clock.width / 2;
        assertTrue(clock.isClicked(clock.height / 2));
        assertFalse(clock.isClicked(clock.height));
        clock.touchX = 0;
        assertFalse(clock.isClicked(clock.height / 2));

        // updateTime reads TIME_12_24: "24" gives the HH pattern with no AM/PM text, and "12"
        // gives hh with a marker.
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "24");
        clock.updateTime();
        assertEquals("HH", clock.hourPattern);
        assertEquals("", clock.amPm);
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "12");
        clock.updateTime();
        assertEquals("hh", clock.hourPattern);
        assertFalse(clock.amPm.isEmpty());
    }

    @Test
    public void weatherLabelsInCelsiusAndFahrenheitAndGaugeClamp() {
        PreferenceStore prefs = launcher.preferences;
        // Stored temperatures are Celsius, so 5 shows as 41°F, 20 as 68°F and 100 as 212°F.
        prefs.setInt(R.string.pref_key__temp_current, 20);
        prefs.setInt(R.string.pref_key__temp_min, 5);
        prefs.setInt(R.string.pref_key__temp_max, 100);
        PolygonView polygon = first(PolygonView.class);
        ForecastView forecast = first(ForecastView.class);
        TemperatureGaugeView gauge = first(TemperatureGaugeView.class);

        prefs.setString(R.string.pref_key__temp_unit, "C");
        polygon.reload();
        forecast.reload();
        gauge.reload();
        assertEquals("20°C", polygon.temperatureLabel);
        assertTrue(forecast.minLabel.endsWith(" : 5°C"));
        // 20°C gives a sweep of 10, and the clamped -60 below gives -30, half the value in
        // Celsius.
        assertEquals(10f, gauge.sweep, 0.01);

        prefs.setString(R.string.pref_key__temp_unit, "F");
        polygon.reload();
        forecast.reload();
        assertEquals("68°F", polygon.temperatureLabel);
        assertTrue(forecast.minLabel.endsWith(" : 41°F"));
        assertTrue(forecast.maxLabel.endsWith(" : 212°F"));

        // In Fahrenheit 100 would read 212, but the gauge value is capped at 120 with a sweep of
        // 30; in Celsius -100 is capped at -60.
        prefs.setInt(R.string.pref_key__temp_current, 100);
        gauge.reload();
        assertEquals(120, gauge.value);
        assertEquals(30f, gauge.sweep, 0.01);
        prefs.setString(R.string.pref_key__temp_unit, "C");
        prefs.setInt(R.string.pref_key__temp_current, -100);
        gauge.reload();
        assertEquals(-60, gauge.value);
        assertEquals(-30f, gauge.sweep, 0.01);
    }
}
