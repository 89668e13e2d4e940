/*
 * A single mutable static holding the current theme's name, shared across the app.
 */
package app.theme;

/**
 * The name of the theme this launcher draws.
 */
public final class ThemeConstants {
    public static String currentTheme = "";

    private ThemeConstants() {
    }
}
