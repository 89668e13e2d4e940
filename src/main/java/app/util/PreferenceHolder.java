/*
 * Wraps the PreferenceStore held by the launcher's HomeLayout. Each getInstance call builds a new
 * holder and reads Launcher.instance.homeManager at that moment, so both must already be set.
 */
package app.util;

import com.lwsipl.attractivelauncher.Launcher;

/**
 * Gives the views the launcher's PreferenceStore.
 */
public final class PreferenceHolder {
    public final PreferenceStore prefs;

    private PreferenceHolder(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    public static PreferenceHolder getInstance() {
        return new PreferenceHolder(Launcher.instance.homeManager.preferences);
    }
}
