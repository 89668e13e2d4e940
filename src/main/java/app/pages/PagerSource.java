/*
 * Builds preview pages for a ViewPager overlay. createPreviewPage stacks a time view and lineCount
 * divider lines on a RelativeLayout, sized from the Launcher instance's screen metrics. open wraps
 * a PagerSource in a LauncherPagerAdapter and shows the pager as an overlay tagged "preview".
 */
package app.pages;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.attractivelauncher.Launcher;

import java.util.ArrayList;

import app.launcher.pager.LauncherPagerAdapter;
import app.theme.PageViews;
import app.util.UiUtils;

/**
 * The preview pager's pages: this one shows the time above a number of divider lines, as the
 * home page does in the current theme.
 */
public final class PagerSource {
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    /**
     * Number of divider lines; open passes 0, so that preview shows only the time.
     */
    private final int lineCount;

    public PagerSource(int lineCount) {
        this.lineCount = lineCount;
    }

    public View createPreviewPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.addView(PageViews.createTimeView(launcher.screenWidth, launcher.screenHeight));
        for (int i = 1; i <= lineCount; i++) {
            // Width is 83% of the screen; height is half the spacing plus one, so a spacing of 0
            // or 1 still gives a 1-pixel line.
            View line = PageViews.createDividerLine(launcher.screenWidth * 83 / 100, launcher.spacing / 2 + 1);
            line.setY(launcher.screenHeight / 8f + 4 * launcher.spacing * i);
            line.setBackgroundColor(Color.parseColor("#" + launcher.getThemeColor()));
            page.addView(line);
        }
        return page;
    }

    /** Shows the preview pager over the launcher. */
    public static void open(Launcher launcher) {
        ViewPager pager = new ViewPager(launcher);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new LauncherPagerAdapter(new PagerSource(0)));
        UiUtils.showOverlay(pager, "preview");
    }
}
