/*
 * Runnable that dispatches by kind to a widget action on target, whose class must match the kind
 * or the cast fails. Kind 17 reposts itself through the clock's handler, forming a one-second
 * loop; the other kinds run once per post. Kinds not listed, such as 20, do nothing.
 */
package app.util;

import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView;
import listeners.DialListener;
import pager.PagerFragment;

/**
 * A delayed task for a widget, chosen by kind: 17 clock tick, 18 battery, 19 calendar, 21 to 23
 * weather views; 16 scrolls the page-animation chooser.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Uses the current scrollPosition, then advances it for the next run.
            case 16:
                // Auto-scroll of the animation chooser's pager: the next sample page.
                PagerFragment.pager.setCurrentItem(PagerFragment.scrollPosition++, true);
                break;
            case 17: {
                // Redraws the clock each second while it stays attached.
                ClockView clock = (ClockView) target;
                // Once the clock detaches, the task stops reposting and the loop ends.
                if (clock.attached) {
                    clock.invalidate();
                    clock.handler.postDelayed(this, 1000L);
                }
                break;
            }
            case 18: {
                BatteryView battery = (BatteryView) target;
                // The level is read again before the redraw, so the new value is what gets drawn.
                battery.refreshBatteryLevel();
                battery.invalidate();
                break;
            }
            case 19:
                ((CalendarView) target).updateDate();
                break;
            case 21:
            case 22:
            // These three kinds share the same reload of a DialListener target.
            case 23:
                ((DialListener) target).reload();
                break;
            default:
                break;
        }
    }
}
