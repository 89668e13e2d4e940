/*
 * Writes a picked hex colour to the preference key chosen by mode, then refreshes whatever reads
 * that key. Theme and icon-gradient colours rebuild the pages, and background colour and gradient
 * redraw the background. The neon gradient is only stored. Every mode then shows the colour on the
 * picker's own view.
 */
package app.color;

import com.lwsipl.attractivelauncher.R;

import app.theme.ColorGradientView;
import app.theme.ThemeListPages;
import app.util.PreferenceStore;

/**
 * Stores a colour picked on a settings page and shows it on the launcher. Modes: 1 theme colour,
 * 2 background colour, 3 icon gradient, 4 background gradient, 5 neon gradient.
 */
public final class ColorSelectHandler {
    private final ThemeListPages pages;
    private final ColorGradientView view;
    private final int mode;

    public ColorSelectHandler(ThemeListPages pages, ColorGradientView view, int mode) {
        this.pages = pages;
        this.view = view;
        this.mode = mode;
    }

    public void onColorSelected(String hex) {
        PreferenceStore prefs = pages.launcher.preferences;
        switch (mode) {
            case 1:
                prefs.setString(R.string.pref_key__theme_color, hex);
                pages.launcher.rebuildPages();
                break;
            case 2:
                prefs.setString(R.string.pref_key__bg_color, hex);
                // Picking a plain background colour empties the stored background gradient. Mode 4
                // does the reverse only partly: it sets the gradient and leaves the colour key as
                // it was.
                prefs.setString(R.string.pref_key__bg_gradient, "");
                pages.launcher.showBackground();
                break;
            case 4:
                prefs.setString(R.string.pref_key__bg_gradient, hex);
                pages.launcher.showBackground();
                break;
            case 3:
                // The icon gradient runs from transparent to this colour behind the dock icons.
                prefs.setString(R.string.pref_key__icon_gradient, hex);
                pages.launcher.rebuildPages();
                break;
            // Any mode other than 1 to 4 lands here, not only 5.
            default:
                // The neon gradient runs likewise behind the theme previews' icons, which are built
                // when the previews open.
                prefs.setString(R.string.pref_key__neon_gradient, hex);
                break;
        }
        // Runs for every mode and wraps the single hex in a one-element array.
        view.setColorCode(new String[]{hex});
    }
}
