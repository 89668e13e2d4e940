/*
 * Holds the settings and views shared by the notes list and its dialogs: the launcher context,
 * size, theme colour, typeface, database helper, adapter and the id of the note being edited.
 * NoteViewHolder reaches it through MenuAdapter.notesHost.target, and NoteActionListener uses its
 * dbHelper and adapter when deleting.
 */
package app.notes;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.utils.WrapContentGridLayoutManager;

import database.NotesDbHelper;
import app.music.MenuAdapter;

public final class NoteDialogState {
    public final Context context;
    public final int width;
    public final int height;
    public int selectedNoteId;
    public final int itemSize;
    public String themeColor;
    public Typeface typeface;
    public RecyclerView recyclerView;
    public WrapContentGridLayoutManager layoutManager;
    public NotesDbHelper dbHelper;
    public TextView titleText;
    public RelativeLayout rootLayout;
    public RelativeLayout dialogLayout;
    public MenuAdapter adapter;

    public NoteDialogState(Launcher launcher, String themeColor, int width, int height, int itemSize, Typeface typeface) {
        // -1 means no note is selected; NoteViewHolder.onClick sets it to the tapped note's id.
        this.selectedNoteId = -1;
        this.context = launcher;
        this.themeColor = themeColor;
        this.width = width;
        this.height = height;
        this.itemSize = itemSize;
        this.typeface = typeface;
    }
}
