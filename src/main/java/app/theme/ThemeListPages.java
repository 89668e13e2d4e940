/*
 * Builds colour picker pages for the theme settings from an AppInfo made of the stored colour
 * codes, gradient and icon padding. Each page centres a ColorGradientView whose selection goes to
 * a ColorSelectHandler with a mode: 1 theme colour, 2 background colour, 3 icon gradient, 4
 * background gradient. pageIndex must name the current page type before createGradientPage runs.
 */
package app.theme;

import android.widget.RelativeLayout;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.color.ColorSelectHandler;
import app.model.AppInfo;
import app.util.PreferenceStore;

/**
 * The theme settings pages, one per entry of pageTypes, built by LauncherPagerAdapter over the
 * current theme's stored settings.
 */
public final class ThemeListPages {
    /**
     * Static, so one list is shared by every instance.
     */
    public static final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public final Launcher launcher;
    /**
     * The order here sets the page order and pageCount.
     */
    public final List<String> pageTypes = Arrays.asList(
            "ICON_GRADIENT", "BG_COLOR", "ICON_PADDING", "ICON_COLOR", "NEON_GRADIENT", "BG_GRADIENT");
    public final int pageCount = pageTypes.size();
    public int pageIndex;
    public final AppInfo theme;

    public ThemeListPages(Launcher launcher) {
        this.launcher = launcher;
        PreferenceStore settings = launcher.preferences;
        // The stored gradient becomes the only row of the gradient table.
        theme = new AppInfo(launcher.getCurrentThemeId(), settings.getColorCodes(),
                new String[][]{settings.getGradientCodes()}, settings.getIconPadding());
    }

    /** The theme colour page. */
    public RelativeLayout createColorPage() {
        // Preselects colorCodes[2].
        return createPage(1, theme.colorCodes[2]);
    }

    public RelativeLayout createBackgroundColorPage() {
        // Preselects colorCodes[0].
        return createPage(2, theme.colorCodes[0]);
    }

    /** The icon or background gradient page, after the type at pageIndex. */
    public RelativeLayout createGradientPage() {
        String type = pageTypes.get(pageIndex);
        boolean background = type.equals("BG_GRADIENT");
        // Preselects the stored gradient string; an empty or non-palette value leaves no cell
        // ringed.
        return createPage(background ? 4 : 3, launcher.preferences.getString(background ? R.string.pref_key__bg_gradient : R.string.pref_key__icon_gradient, ""));
    }

    /** A colour picker sized like the adapter's neon page, its choice handled in the given mode. */
    private RelativeLayout createPage(int mode, String selected) {
        RelativeLayout layout = new RelativeLayout(launcher);
        float screenW = launcher.screenWidth;
        float gap = 0.028f * screenW;
        int pickerWidth = (int) (screenW - 2.0f * gap);
        // Seven cells and six gaps fill the picker: a 1000-wide screen gives gap 28, width 944 and
        // cellSize (944 - 168) / 7 = 110.
        int cellSize = (int) ((pickerWidth - 6.0f * gap) / 7.0f);
        ColorGradientView colorGradientView = new ColorGradientView(launcher, cellSize, gap);
        // Height is two cells and three gaps, matching the view's top gap and the gap after each
        // row; that is 304 in the example above.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pickerWidth, (int) (gap * 3.0f + cellSize * 2));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorGradientView.setLayoutParams(params);
        // Wrapped in a one-element array because the view rings the array's last code.
        colorGradientView.setColorCode(new String[]{selected});
        colorGradientView.setOnColorSelectListener(new ColorSelectHandler(this, colorGradientView, mode));
        layout.addView(colorGradientView);
        return layout;
    }
}
