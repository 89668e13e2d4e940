/*
 * Serves weather lookups from a local HTTP server fed by a JSON file of places and points the
 * launcher's weather URL at it. It then checks the weather screen's search, its row clicks and
 * what the widgets show afterwards. AsyncTask work runs inline on the calling thread, so each
 * request finishes during the click and only the main looper needs idling. Other test classes also
 * use the static tap and find helpers.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import app.util.PreferenceStore;
import app.widget.ForecastView;
import app.widget.PolygonView;
import app.widget.TemperatureGaugeView;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    private HttpServer server;
    private Launcher launcher;
    private PreferenceStore prefs;

    /** The stand-in's answers (stubs/weather-server.py) from its data file, served in-process. */
    @Before
    public void startStandIn() throws Exception {
        JSONArray places = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/weather-data.json")), StandardCharsets.UTF_8)).getJSONArray("places");
        // Port 0 lets the system pick a free port, which is read back when the URL is stored.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Everything after the first = of the raw query is taken as the text, so the
            // parameter's name does not matter.
            String text = URLDecoder.decode(exchange.getRequestURI().getRawQuery().split("=", 2)[1], "UTF-8");
            boolean search = exchange.getRequestURI().getPath().equals("/search");
            JSONArray names = new JSONArray();
            String body = null;
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.optJSONObject(i);
                String name = place.optString("name");
                // /search matches any part of a name, ignoring case, and collects every hit. Any
                // other path needs an exact, case-sensitive name and keeps the last matching
                // place.
                if (search && name.toLowerCase().contains(text.toLowerCase())) {
                    names.put(name);
                } else if (!search && name.equals(text)) {
                    body = place.toString();
                }
            }
            byte[] answer = (search ? names.toString() : body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A search always answers 200, even with an empty array. An unknown place gets 404
            // with length -1, which tells the server there is no body.
            exchange.sendResponseHeaders(search || body != null ? 200 : 404, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Runs AsyncTask background work directly on the calling thread, so requests finish before
        // the test goes on; it is set before the launcher is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        prefs = launcher.preferences;
        prefs.setString(R.string.pref_key__weather_url, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    @Test
    public void searchListsMatchesAndARowStoresItsWeatherTheWidgetsShow() {
        PolygonView polygon = find(launcher.getWindow().getDecorView(), PolygonView.class);
        // A tap near the polygon's top-left corner opens the weather screen, found by its WEATHER
        // tag. Child 0 is the query field, 1 the search button and 2 a scroll view of result rows.
        tap(polygon, 10, 10);
        LinearLayout screen = weatherScreen();
        ((EditText) screen.getChildAt(0)).setText("ald");
        screen.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ScrollView) screen.getChildAt(2)).getChildAt(0);
        assertEquals(Arrays.asList("Alder Bay", "Alderford"), Arrays.asList(
                ((TextView) rows.getChildAt(0)).getText().toString(), ((TextView) rows.getChildAt(1)).getText().toString()));
        assertEquals(2, rows.getChildCount());

        // A long press (mode 1) stores the place and leaves the screen open; a tap (mode 0) closes it.
        rows.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alderford", prefs.getLocation());
        assertNotNull(weatherScreen());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(weatherScreen());

        View root = launcher.getWindow().getDecorView();
        // After the tap the widgets show the place from row 0, not the one stored by the long
        // press.
        assertEquals(20, find(root, TemperatureGaugeView.class).value);
        assertEquals("20°C", polygon.temperatureLabel);
        ForecastView forecast = find(root, ForecastView.class);
        assertEquals("Alder Bay", forecast.location);
        assertEquals("Sunny", forecast.condition);
        assertEquals("Min : 15°C", forecast.minLabel);
        assertEquals("Max : 25°C", forecast.maxLabel);
        assertEquals("30-20°C", forecast.rangeTwo);
        assertEquals("15-5°C", forecast.rangeFour);
    }

    @Test
    public void anUnknownPlaceLeavesTheStoredWeather() {
        prefs.setString(R.string.pref_key__temp_location, "Brindle Cove");
        prefs.setInt(R.string.pref_key__temp_current, 10);
        // Built directly with one row whose click looks up that place. A 404 from the handler must
        // leave the location and temperature as stored.
        NoteRepository repository = new NoteRepository(launcher);
        repository.setItems(new java.util.ArrayList<>(Arrays.asList("Atlantis")));
        repository.rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Brindle Cove", prefs.getLocation());
        assertEquals(10, prefs.getCurrentTemp());
    }

    private LinearLayout weatherScreen() {
        return launcher.findViewById(android.R.id.content).findViewWithTag("WEATHER");
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point, so the view sees a tap rather than a drag or long
        // press. The events are not recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Searches depth-first, root first, and returns the first match, or null when the tree has
     * none.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
