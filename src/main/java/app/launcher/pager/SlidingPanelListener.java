/*
 * Cross-fades the app list and the dock seat on every step of the dock panel's slide.
 */
package app.launcher.pager;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Fades the dock bar out and the app list in as the dock panel slides up.
 */
public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final View dockSeat;

    public SlidingPanelListener(Launcher launcher, View dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 collapsed to 1 expanded and the seat gets 1 - offset. At 0.25
        // the list is 25% opaque and the seat 75%.
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1 - slideOffset);
    }

    /**
     * State changes need no work, since the alphas already follow every slide step.
     */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
    }
}
