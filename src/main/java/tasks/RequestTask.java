/*
 * Fetches one place's weather in the background and, on the main thread, saves it as preferences,
 * then has the widget registry reload the weather views. get() is shared with the place search: it
 * joins the stored service address, a path and the URL-encoded query, and reads the first line of
 * the reply. Mode 0 then closes the weather overlay.
 */
package tasks;

import android.os.AsyncTask;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.util.PreferenceStore;
import app.util.UiUtils;

/**
 * Asks the weather service for a place, stores its weather and reloads the weather views. Mode 0
 * (a row tap) then closes the weather screen; mode 1 (a row long press) leaves it open.
 */
public final class RequestTask extends AsyncTask<Void, Void, JSONObject> {
    public final NoteRepository repository;
    public final String place;
    public final int mode;

    public RequestTask(NoteRepository repository, String place, int mode) {
        this.repository = repository;
        this.place = place;
        this.mode = mode;
    }

    /** The service's one-line answer for path and query, or null when it gives none. */
    public static String get(String path, String query) {
        try {
            URL url = new URL(Launcher.instance.preferences.getWeatherUrl() + path
                    + URLEncoder.encode(query, "UTF-8"));
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                // Only the first line is read, so the service's answer must fit on one line.
                return reader.readLine();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            String answer = get("/weather?place=", place);
            // No answer or unreadable JSON gives null, which onPostExecute ignores.
            return answer == null ? null : new JSONObject(answer);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject weather) {
        // An unknown place or no answer leaves the stored weather as it was.
        if (weather == null) {
            return;
        }
        PreferenceStore prefs = Launcher.instance.preferences;
        // optInt and optString give 0 and "" for missing fields, so a partial answer still
        // overwrites every stored value.
        prefs.setInt(R.string.pref_key__temp_current, weather.optInt("temp"));
        prefs.setString(R.string.pref_key__temp_condition, weather.optString("condition"));
        prefs.setInt(R.string.pref_key__temp_min, weather.optInt("min"));
        prefs.setInt(R.string.pref_key__temp_max, weather.optInt("max"));
        prefs.setString(R.string.pref_key__temp_location, weather.optString("name"));
        int[] dayKeys = {R.string.pref_key__first_max_temp, R.string.pref_key__first_min_temp,
                R.string.pref_key__second_max_temp, R.string.pref_key__second_min_temp,
                R.string.pref_key__third_max_temp, R.string.pref_key__third_min_temp,
                R.string.pref_key__fourth_max_temp, R.string.pref_key__fourth_min_temp};
        JSONArray days = weather.optJSONArray("days");
        for (int i = 0; i < dayKeys.length; i++) {
            // The keys pair up per day. i / 2 picks the day and i % 2 picks max (0) or min (1).
            // For example, i = 5 reads days[2][1], the third day's minimum.
            prefs.setInt(dayKeys[i], days.optJSONArray(i / 2).optInt(i % 2));
        }
        // The views read the values just stored, so this must follow the writes.
        Launcher.widgetRegistry.reloadWeather();
        if (mode == 0) {
            UiUtils.dismissOverlay();
        }
    }
}
