/*
 * Fixed colours and style of a drawn icon. BaseIcon.drawIcon treats any style other than 0 or 1 as
 * the outline style.
 */
package icons;

/**
 * What a drawn app icon shows: its two colours (hex without '#') and its style, 0 filled with a
 * gradient, 1 solid, 2 outline.
 */
public final class AppInfo {
    public final String color;
    public final String secondaryColor;
    public final int style;

    public AppInfo(String color, String secondaryColor, int style) {
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.style = style;
    }
}
