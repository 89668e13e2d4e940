package app.util;

import com.lwsipl.attractivelauncher.Launcher;

/**
 * Small UI helpers shared by the launcher's screens.
 */
public final class UiUtils {
    private UiUtils() {
    }
}
