package com.google.android.material.datepicker;

import android.graphics.Color;
import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;

import app.model.AppInfo;
import app.theme.HomePages;
import app.util.UiUtils;

/**
 * A click dispatcher: kind 6 applies the theme of the preview shown, stores its settings and
 * rebuilds the launcher's pages with them.
 */
public final class m_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                HomePages homePages = (HomePages) target;
                AppInfo theme = homePages.themes.get(homePages.pager.getCurrentItem());
                Launcher launcher = Launcher.instance;
                launcher.preferences.prefs.edit()
                        .putInt("theme_id", theme.id)
                        .putString("bg_color", theme.colorCodes[0])
                        .remove("BG_GRADIENT")
                        .putString("theme_color", theme.colorCodes[2])
                        .putString("NEON_GRADIENT", theme.gradientCodes[0][1])
                        .putInt("icon_padding", theme.iconPadding)
                        .apply();
                UiUtils.dismissOverlay();
                launcher.rebuildPages();
                launcher.pager.setBackgroundColor(Color.parseColor("#" + theme.colorCodes[0]));
                break;
            default:
                break;
        }
    }
}
