/*
 * Holds the sizes, theme and package names of one theme preview as public fields that the caller
 * fills, and builds its round app icons. init copies the context, live preferences and screen
 * metrics from the Launcher instance. It must run before createIcon, which also needs theme to be
 * set.
 */
package app.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lwsipl.attractivelauncher.Launcher;

import java.util.ArrayList;

import app.model.AppInfo;
import app.util.PreferenceStore;

/**
 * The sizes and icons of one theme preview; LauncherPagerAdapter fills the sizes after init().
 */
public final class AppPageBuilder {
    public int iconIndex;
    public int previewWidth;
    public int previewHeight;
    public int frameWidth;
    public int frameHeight;
    public int gridWidth;
    public int gridHeight;
    public int rowWidth;
    public int iconSize;
    public int screenWidth;
    public int screenHeight;
    public int spacing;
    public AppInfo theme;
    public PreferenceStore themeSettings;
    public ArrayList<String> packageNames;
    public Context context;

    /** Takes the launcher's screen size, spacing and live theme settings. */
    public void init() {
        Launcher launcher = Launcher.instance;
        context = launcher;
        themeSettings = launcher.preferences;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        spacing = launcher.spacing;
    }

    /**
     * The app's icon in a ring of the theme colour, filled with the theme's gradient and inset by
     * the theme's icon padding.
     */
    public View createIcon(int size, String packageName) {
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Integer steps run left to right: size 120 with iconPadding 30 gives 120/6 = 20, then
        // 3600/100 = 36, times 15 = 540, divided by 100 = 5, so padding is 25.
        int padding = size / 6 + theme.iconPadding * size / 100 * 15 / 100;
        icon.setPadding(padding, padding, padding, padding);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // Ring stroke is a thirtieth of the size plus one, e.g. 5 for size 120; theme.colorCodes
        // needs at least three entries.
        ring.setStroke(size / 30 + 1, Color.parseColor("#" + theme.colorCodes[2]));
        // The fill runs between the two codes of the first gradient pair, so gradientCodes[0]
        // needs two entries.
        ring.setColors(new int[]{Color.parseColor("#" + theme.gradientCodes[0][0]), Color.parseColor("#" + theme.gradientCodes[0][1])});
        icon.setBackground(ring);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // An app removed since the names were read keeps an empty ring.
        }
        return icon;
    }
}
