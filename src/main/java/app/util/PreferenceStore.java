package app.util;

import android.content.Context;
import android.content.SharedPreferences;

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

    private String key(int keyRes) {
        return context.getString(keyRes);
    }

    public int getInt(int keyRes, int defaultValue) {
        return prefs.getInt(key(keyRes), defaultValue);
    }

    public void setInt(int keyRes, int value) {
        prefs.edit().putInt(key(keyRes), value).apply();
    }

    public void putInt(int keyRes, int value) {
        setInt(keyRes, value);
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
