/*
 * What a weather view offers: theming, string loading and reloading of the stored weather.
 */
package listeners;

import android.graphics.Typeface;

/**
 * A weather view: themed like a Labelable, and reloads its strings and stored weather.
 */
public interface DialListener {
    void setText(String colorHex);

    void setTypeface(Typeface typeface);

    void loadStrings();

    void reload();
}
