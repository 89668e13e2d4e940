/*
 * Fills a given RelativeLayout with a full-size ScrollView holding a vertical list of text rows,
 * one per app that UiUtils.launchableApps reports, in that order. Each row shows the app's label,
 * and its click hands the package name to UiUtils.launchApp. Rows are built once, in the
 * constructor, so apps installed later appear only in a new controller.
 */
package app.panel;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;

import app.util.UiUtils;

/**
 * The app list: one row for each launchable app on the device; a tap starts it.
 */
public final class PanelController {
    public final RelativeLayout layout;
    public final LinearLayout list;

    public PanelController(RelativeLayout layout) {
        this.layout = layout;
        Context context = layout.getContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        layout.addView(scroll);
        // Row padding is three launcher spacings on every side; Launcher.instance must already
        // exist.
        int padding = Launcher.instance.spacing * 3;
        for (ResolveInfo app : UiUtils.launchableApps(context)) {
            TextView row = new TextView(context);
            row.setText(app.loadLabel(context.getPackageManager()));
            row.setTextColor(Color.WHITE);
            row.setTextSize(18);
            row.setPadding(padding, padding, padding, padding);
            // Captured in an effectively final local so each click lambda keeps its own row's
            // package.
            String pkg = app.activityInfo.packageName;
            row.setOnClickListener(v -> UiUtils.launchApp(pkg));
            list.addView(row);
        }
    }
}
