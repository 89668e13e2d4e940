/*
 * Applies a previewed theme on click, by kind; only kind 6 acts. It reads the theme at the pager's
 * current item, writes that theme's settings, closes the overlay and rebuilds the launcher's
 * pages.
 */
package app.theme;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.model.AppInfo;
import app.util.PreferenceStore;
import app.util.UiUtils;

/**
 * A click dispatcher: kind 6 applies the theme of the preview shown, stores its settings and
 * rebuilds the launcher's pages with them.
 */
public final class ThemePreviewClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public ThemePreviewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                HomePages homePages = (HomePages) target;
                // The page index is used as the theme index, so pages must be in the same order as
                // themes.
                AppInfo theme = homePages.themes.get(homePages.pager.getCurrentItem());
                Launcher launcher = Launcher.instance;
                PreferenceStore prefs = launcher.preferences;
                prefs.setInt(R.string.pref_key__theme_id, theme.id);
                prefs.setString(R.string.pref_key__bg_color, theme.colorCodes[0]);
                // The background gradient is cleared rather than taken from the theme.
                prefs.setString(R.string.pref_key__bg_gradient, "");
                prefs.setString(R.string.pref_key__theme_color, theme.colorCodes[2]);
                // The neon gradient takes the second code of the first gradient pair.
                prefs.setString(R.string.pref_key__neon_gradient, theme.gradientCodes[0][1]);
                prefs.setInt(R.string.pref_key__icon_padding, theme.iconPadding);
                // All settings are written before the overlay closes and the pages are rebuilt.
                UiUtils.dismissOverlay();
                launcher.rebuildPages();
                launcher.showBackground();
                break;
            default:
                break;
        }
    }
}
