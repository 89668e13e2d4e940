/*
 * Theme wrapper that records the overlay id given to its constructor. The same id goes to the
 * superclass, so themeResId always names the overlay this context applies.
 */
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context wrapper that carries the theme overlay it was made with, so ThemeOverlays can tell
 * whether that overlay is already applied.
 */
public final class OverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public OverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
