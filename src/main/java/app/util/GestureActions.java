/*
 * Converts the touches of whatever view it is set on into callbacks. onTouch first reports every
 * event to onTouchDown, then feeds it to a GestureDetector whose listener maps a single tap to
 * onTap, a long press to onBindView and a fling to one of four swipe methods. Subclasses override
 * the hooks they need. The swipe hooks by default move the launcher's pager through
 * Launcher.performGesture, so Launcher.instance must be set before a swipe arrives.
 */
package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;

/**
 * A touch listener that turns a view's touches into taps, swipes (page moves by default) and a
 * long press.
 */
public abstract class GestureActions implements View.OnTouchListener {
    /**
     * Minimum travel along the dominant axis, in the event's pixel coordinates, for a fling to
     * count as a swipe; the fling's velocity is never checked.
     */
    private static final int SWIPE_DISTANCE = 100;
    private final GestureDetector detector;

    public GestureActions(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming. Returning false
                // here would make onTouch return false on ACTION_DOWN, and the view would then get
                // no tap, fling or long press.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onBindView();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector may report a fling without its starting event, and with no start
                // point there is no distance to measure.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger distance picks the axis, and ties go vertical. Example: dx -150 and
                // dy 40 is horizontal, past 100 and negative, so onSwipeLeft moves the pager to
                // the next page. dx 80 and dy 30 is horizontal but short, so nothing fires and no
                // vertical swipe is tried.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE) {
                        return false;
                    }
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Runs for every event of the gesture, not only ACTION_DOWN, and always before the
        // detector sees it.
        onTouchDown(event);
        // The detector's answer becomes the listener's return value; for the down event it is true
        // because onDown always answers true.
        return detector.onTouchEvent(event);
    }

    public void onTap() {
    }

    // Swipes move the pager: codes 1 up, 2 right, 3 left, 4 down.
    public void onSwipeUp() {
        Launcher.instance.performGesture(1);
    }

    public void onSwipeDown() {
        Launcher.instance.performGesture(4);
    }

    public void onSwipeLeft() {
        Launcher.instance.performGesture(3);
    }

    public void onSwipeRight() {
        Launcher.instance.performGesture(2);
    }

    public void onTouchDown(MotionEvent event) {
    }

    public void onBindView() {
    }
}
