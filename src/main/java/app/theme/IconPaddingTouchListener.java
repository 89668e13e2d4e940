/*
 * Forwards every touch x to IconPaddingPicker.setProgressAt and marks only ACTION_UP as done, so
 * the bar redraws during a drag and the listener is told once.
 */
package app.theme;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the icon padding picker: the value follows the finger and is given when it lifts.
 * The context and mode the adapter passes are not needed.
 */
public final class IconPaddingTouchListener implements View.OnTouchListener {
    private final IconPaddingPicker picker;

    public IconPaddingTouchListener(Context context, IconPaddingPicker picker, int mode) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        picker.setProgressAt(event.getX(), event.getAction() == MotionEvent.ACTION_UP);
        // Consuming the touch keeps the move and up events coming.
        return true;
    }
}
