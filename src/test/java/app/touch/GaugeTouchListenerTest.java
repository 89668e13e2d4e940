/*
 * Starts the launcher with stored Celsius readings and finds the gauge, polygon and forecast views
 * with the shared find helper. It then taps two points on the gauge with the shared tap helper.
 * Each tap must flip the stored unit, and every view must reformat the same stored numbers.
 */
package app.touch;

import static org.junit.Assert.assertEquals;
import static tasks.RequestTaskTest.find;
import static tasks.RequestTaskTest.tap;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;
import app.widget.ForecastView;
import app.widget.PolygonView;
import app.widget.TemperatureGaugeView;

@RunWith(RobolectricTestRunner.class)
public class GaugeTouchListenerTest {
    @Test
    public void unitCirclesSwitchTheUnitAndEveryWeatherViewConvertsOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PreferenceStore prefs = launcher.preferences;
        // Stored values are Celsius and each converts as C × 9/5 + 32: 20 becomes 68, 15 becomes
        // 59, 25 becomes 77, and the 30 and 10 pair becomes 86-50.
        prefs.setInt(R.string.pref_key__temp_current, 20);
        prefs.setInt(R.string.pref_key__temp_min, 15);
        prefs.setInt(R.string.pref_key__temp_max, 25);
        prefs.setInt(R.string.pref_key__first_max_temp, 30);
        prefs.setInt(R.string.pref_key__first_min_temp, 10);
        View root = launcher.getWindow().getDecorView();
        TemperatureGaugeView gauge = find(root, TemperatureGaugeView.class);
        PolygonView polygon = find(root, PolygonView.class);
        ForecastView forecast = find(root, ForecastView.class);

        tap(gauge, gauge.viewWidth * 35 / 100, gauge.viewHeight * 90 / 100);
        assertEquals("F", prefs.getTempUnit());
        assertEquals(68, gauge.value);
        assertEquals("68°F", polygon.temperatureLabel);
        assertEquals("Min : 59°F", forecast.minLabel);
        assertEquals("Max : 77°F", forecast.maxLabel);
        assertEquals("86-50°F", forecast.rangeOne);

        // Back in Celsius the labels show the stored numbers again, not a second conversion of 68.
        tap(gauge, gauge.viewWidth * 70 / 100, gauge.viewHeight * 78 / 100);
        assertEquals("C", prefs.getTempUnit());
        assertEquals("20°C", polygon.temperatureLabel);
        assertEquals("Min : 15°C", forecast.minLabel);
    }
}
