/*
 * Static fields shared app-wide; each holds null, an empty list or false until other code sets it.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

import host.DialogHost;

/**
 * State shared between the launcher's screens and their click handlers.
 */
public final class AppState {
    public static Activity activity;
    public static DialogHost musicHost;
    public static DialogHost notesPage;
    /**
     * A raw list, so its element type is not checked.
     */
    public static ArrayList notes = new ArrayList();
    public static boolean editingNote;

    private AppState() {
    }
}
