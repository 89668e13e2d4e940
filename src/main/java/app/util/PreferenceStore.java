/*
 * Reads and writes the launcher's settings in a private SharedPreferences file named "launcher".
 * Every accessor takes a string resource id, turns it into key text through the context, and falls
 * back to a built-in default when the key is absent. Writes go through apply. Typed getters for
 * the theme, weather and quote settings sit on top of the generic get and set pairs.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

/**
 * The launcher's settings: one SharedPreferences file, keyed by string resources.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
    }

    /** Theme settings: background, text and theme colour. */
    public String[] getColorCodes() {
        // Text colour is fixed white. The theme colour comes from Launcher.getThemeColor, which
        // needs Launcher.instance set.
        return new String[]{getString(R.string.pref_key__bg_color, "000000"), "ffffff", Launcher.instance.getThemeColor()};
    }

    /** Theme settings: the neon gradient, from transparent to the chosen colour. */
    public String[] getGradientCodes() {
        // The first code has an alpha byte of 00, so the gradient fades in from fully transparent.
        return new String[]{"00000000", getString(R.string.pref_key__neon_gradient, "ff0000")};
    }

    /** Theme settings: the icon padding percent. */
    public int getIconPadding() {
        return getInt(R.string.pref_key__icon_padding, 15);
    }

    /** Weather: the stored unit ("C" or "F"); temperatures are stored in Celsius. */
    public String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    /**
     * Whole degrees Celsius; 8 until a value is stored.
     */
    public int getCurrentTemp() {
        return getInt(R.string.pref_key__temp_current, 8);
    }

    /**
     * Returns empty text, not null, when no location is stored.
     */
    public String getLocation() {
        return getString(R.string.pref_key__temp_location, "");
    }

    /**
     * Each of the first to fourth max/min pairs has its own keys, and every pair defaults to 10
     * and 5.
     */
    public int getFirstMaxTemp() {
        return getInt(R.string.pref_key__first_max_temp, 10);
    }

    public int getFirstMinTemp() {
        return getInt(R.string.pref_key__first_min_temp, 5);
    }

    public int getSecondMaxTemp() {
        return getInt(R.string.pref_key__second_max_temp, 10);
    }

    public int getSecondMinTemp() {
        return getInt(R.string.pref_key__second_min_temp, 5);
    }

    public int getThirdMaxTemp() {
        return getInt(R.string.pref_key__third_max_temp, 10);
    }

    public int getThirdMinTemp() {
        return getInt(R.string.pref_key__third_min_temp, 5);
    }

    public int getFourthMaxTemp() {
        return getInt(R.string.pref_key__fourth_max_temp, 10);
    }

    public int getFourthMinTemp() {
        return getInt(R.string.pref_key__fourth_min_temp, 5);
    }

    /** Address of the weather service; stubs/weather-server.py stands in for it on this machine. */
    public String getWeatherUrl() {
        return getString(R.string.pref_key__weather_url, "http://127.0.0.1:8642");
    }

    /** Position in QuoteRepository.quotes of the quote the quote panel shows. */
    public int getQuoteIndex() {
        return getInt(R.string.pref_key__quote_index, 0);
    }

    /**
     * Stores the index as given; keeping it inside QuoteRepository.quotes is left to callers.
     */
    public void setQuoteIndex(int index) {
        setInt(R.string.pref_key__quote_index, index);
    }

    /**
     * The resource lookup runs on every read and write, so the keys always follow the string
     * resources.
     */
    private String key(int keyRes) {
        return context.getString(keyRes);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type. So
     * each key must always be used with the same typed getter and setter.
     */
    public int getInt(int keyRes, int defaultValue) {
        return prefs.getInt(key(keyRes), defaultValue);
    }

    public void setInt(int keyRes, int value) {
        // apply returns at once and writes to disk later, yet a following read in this process
        // already sees the new value.
        prefs.edit().putInt(key(keyRes), value).apply();
    }

    public String getString(int keyRes, String defaultValue) {
        return prefs.getString(key(keyRes), defaultValue);
    }

    public void setString(int keyRes, String value) {
        prefs.edit().putString(key(keyRes), value).apply();
    }

    public boolean getBoolean(int keyRes, boolean defaultValue) {
        return prefs.getBoolean(key(keyRes), defaultValue);
    }

    public void setBoolean(int keyRes, boolean value) {
        prefs.edit().putBoolean(key(keyRes), value).apply();
    }

    /** A colour is stored as its hex text without '#'. */
    public void setColor(int keyRes, String hex) {
        setString(keyRes, hex);
    }
}
