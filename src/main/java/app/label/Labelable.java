/*
 * Lets callers restyle a themed view by giving it colour hex text and a typeface and asking it to
 * redraw.
 */
package app.label;

import android.graphics.Typeface;

/**
 * A themed view: takes the theme colour as hex text, the app typeface, and redraws on refresh.
 */
public interface Labelable {
    void setText(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
