/*
 * Holds one theme's settings. The id is fixed, while colour codes, gradient pairs and icon padding
 * are public and replaceable. The arrays are stored as passed, so the caller shares them.
 */
package app.model;

/**
 * A launcher theme: its id, colour codes (background, text, theme colour), gradient pairs and
 * icon padding percent.
 */
public final class AppInfo {
    public final int id;
    public String[] colorCodes;
    public String[][] gradientCodes;
    public int iconPadding;

    public AppInfo(int id, String[] colorCodes, String[][] gradientCodes, int iconPadding) {
        this.id = id;
        this.colorCodes = colorCodes;
        this.gradientCodes = gradientCodes;
        this.iconPadding = iconPadding;
    }
}
