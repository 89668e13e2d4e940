package app.color;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.theme.ColorGradientView;
import app.theme.ThemeListPages;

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
        SharedPreferences.Editor editor = pages.launcher.preferences.prefs.edit();
        int color = Color.parseColor("#" + hex);
        switch (mode) {
            case 1:
                editor.putString("theme_color", hex).apply();
                pages.launcher.rebuildPages();
                break;
            case 2:
                editor.putString("bg_color", hex).remove("BG_GRADIENT").apply();
                pages.launcher.pager.setBackgroundColor(color);
                break;
            case 4:
                editor.putString("BG_GRADIENT", hex).apply();
                pages.launcher.pager.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, color}));
                break;
            default:
                // The icon and neon gradients run from transparent to this colour, behind the dock
                // icons and behind the theme previews' icons.
                editor.putString(mode == 3 ? "ICON_GRADIENT" : "NEON_GRADIENT", hex).apply();
                pages.launcher.rebuildPages();
                break;
        }
        view.setColorCode(new String[]{hex});
    }
}
