/*
 * A timer task that steps the page-animation chooser's sample pager. Timer runs tasks on its own
 * thread, so each step is posted to the main looper, where views may be changed. The task reads
 * the chooser's static pager and scrollPosition, so a PagerFragment must be built before the timer
 * is scheduled.
 */
package pager;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the scroll step on the main thread each time the timer fires, and stops the timer once
 * the chooser's pager has shown its last page.
 */
public final class AutoScrollTask extends TimerTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step;
    private final Timer timer;

    public AutoScrollTask(Runnable step, Timer timer) {
        this.step = step;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Once scrollPosition reaches the page count (3 with PagerAdapter), the timer is cancelled
        // and runs no more tasks.
        if (PagerFragment.scrollPosition >= PagerFragment.pager.getAdapter().getCount()) {
            timer.cancel();
        } else {
            handler.post(step);
        }
    }
}
