/*
 * Pairs a screen's controller with its view holder, so click handlers can reach both through one
 * object.
 */
package host;

/**
 * Holds a screen's controller (target) and its view holder (content), handed between the layout
 * code and the click handlers.
 */
public final class DialogHost {
    public Object target;
    public Object content;

    public DialogHost(Object target, Object content) {
        this.target = target;
        this.content = content;
    }
}
