/*
 * Routes an icon padding change by kind; only kind 7 acts, and any other kind ignores the value.
 */
package app.theme;

import com.lwsipl.attractivelauncher.R;

/**
 * A listener dispatcher: kind 7 stores a new icon padding and rebuilds the launcher's pages so
 * the dock icons take it.
 */
public final class IconPaddingListener {
    private final Object target;
    private final int kind;

    public IconPaddingListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onIconPaddingChange(int padding) {
        switch (kind) {
            case 7:
                // Kind 7 requires a ThemeListPages target; the cast fails on anything else.
                ThemeListPages pages = (ThemeListPages) target;
                pages.theme.iconPadding = padding;
                // The in-memory theme is updated first, then the stored value, then the pages are
                // rebuilt.
                pages.launcher.preferences.setInt(R.string.pref_key__icon_padding, padding);
                pages.launcher.rebuildPages();
                break;
            default:
                break;
        }
    }
}
