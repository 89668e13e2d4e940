/*
 * Builds three theme descriptions and shows them in a full-screen ViewPager overlay, one preview
 * page per theme in list order. The pager field is shared state: open assigns it before the
 * adapter is built. ThemePreviewClickListener reads the pager's current item to pick the theme to
 * apply, so page order must match the themes list.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.attractivelauncher.Launcher;

import java.util.ArrayList;

import app.launcher.pager.LauncherPagerAdapter;
import app.model.AppInfo;
import app.util.UiUtils;

/**
 * Previews of the launcher's themes, one page each; a tap on a preview applies its theme.
 */
public final class HomePages {
    public final Context context;
    public final ArrayList<AppInfo> themes = new ArrayList<>();
    public final int pageCount;
    public final int pageWidth;
    public final int pageHeight;
    public final ArrayList<RelativeLayout> pageViews = new ArrayList<>();
    public ViewPager pager;

    public HomePages(Launcher launcher) {
        context = launcher;
        // Theme 0 takes homeManager's current palette, colour pairs and icon padding; themes 1 and
        // 2 are fixed.
        themes.add(new AppInfo(0, launcher.homeManager.colorPalette, launcher.homeManager.colorPairs, launcher.homeManager.iconPaddingPercent));
        themes.add(new AppInfo(1, new String[]{"00000000", "ffffff", "00bfff"}, new String[][]{{"00000000", "2196f3"}}, 30));
        themes.add(new AppInfo(2, new String[]{"ff101010", "ffffff", "ff9800"}, new String[][]{{"00000000", "e91e63"}}, 5));
        // Counted after all the adds, so it is 3 here.
        pageCount = themes.size();
        pageWidth = launcher.screenWidth;
        pageHeight = launcher.screenHeight;
    }

    /** Shows the previews over the launcher. */
    public static void open(Launcher launcher) {
        HomePages homePages = new HomePages(launcher);
        homePages.pager = new ViewPager(launcher);
        homePages.pager.setBackgroundColor(Color.BLACK);
        homePages.pager.setAdapter(new LauncherPagerAdapter(homePages));
        UiUtils.showOverlay(homePages.pager, "themes");
    }
}
