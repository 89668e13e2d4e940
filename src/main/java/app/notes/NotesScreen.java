/*
 * Builds the notes screen's view tree and handles adding and editing notes. Construction loads
 * stored notes into AppState.notes and publishes a DialogHost on MenuAdapter. It then creates
 * three children of the full screen, the list page, the start button and the dialog, all starting
 * hidden. The dialog's fields start empty here; input expects an EditText inside each field's
 * first child. openDialog resets to new-note mode, and saveNote adds or updates according to
 * AppState.editingNote and selectedNoteId, reloads the notes and returns to the list.
 */
package app.notes;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.utils.WrapContentGridLayoutManager;

import app.music.MenuAdapter;
import app.util.AppState;
import database.NotesDbHelper;
import host.DialogHost;

/**
 * The notes screen's views: the list with its add button, the start button shown while there are
 * no notes, and the add/edit dialog. HomeLayout.setupWidgetPage sizes and decorates them.
 */
public final class NotesScreen {
    private final RelativeLayout notesFullScreen;
    private final RelativeLayout showNotes;
    private final RelativeLayout addNoteHeadingButton;
    private final RelativeLayout addNoteStartButton;
    private final RelativeLayout addNotesDialog;
    private final RelativeLayout titleEditText;
    private final RelativeLayout descriptionEditText;
    private final RelativeLayout saveNoteButton;
    private final NoteDialogState dialogState;

    public NotesScreen(Launcher launcher) {
        // The fifth argument is the same tenth of screen height used below as the list's top
        // margin.
        dialogState = new NoteDialogState(launcher, launcher.getThemeColor(), launcher.screenWidth, launcher.screenHeight, launcher.screenHeight / 10, launcher.getTypeface());
        dialogState.dbHelper = new NotesDbHelper(launcher);
        // Fills the shared AppState.notes list that the adapter below displays.
        dialogState.dbHelper.loadNotes(AppState.notes);
        // A static field, so the latest NotesScreen replaces any earlier host. The host gets the
        // same state object before its list and adapter are set and sees them once the lines below
        // run.
        MenuAdapter.notesHost = new DialogHost(dialogState, this);

        notesFullScreen = new RelativeLayout(launcher);
        showNotes = new RelativeLayout(launcher);
        // Hidden at first, as are the start button and the dialog.
        showNotes.setVisibility(View.GONE);
        notesFullScreen.addView(showNotes);
        RecyclerView recyclerView = new RecyclerView(launcher);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list starts below the heading row, which is a tenth of the screen height.
        listParams.topMargin = launcher.screenHeight / 10;
        recyclerView.setLayoutParams(listParams);
        dialogState.recyclerView = recyclerView;
        // A single-column grid, so notes show one per row.
        dialogState.layoutManager = new WrapContentGridLayoutManager(launcher, 1);
        recyclerView.setLayoutManager(dialogState.layoutManager);
        // The same adapter class as the song list, given 1 where the song list gives 0.
        dialogState.adapter = new MenuAdapter(launcher, AppState.notes, launcher.screenWidth, launcher.getThemeColor(), launcher.textColor, launcher.getFontScale(), launcher.getTypeface(), 1);
        recyclerView.setAdapter(dialogState.adapter);
        showNotes.addView(recyclerView);
        addNoteHeadingButton = new RelativeLayout(launcher);
        // Both add buttons open the same empty dialog.
        addNoteHeadingButton.setOnClickListener(view -> openDialog());
        showNotes.addView(addNoteHeadingButton);

        addNoteStartButton = new RelativeLayout(launcher);
        addNoteStartButton.setVisibility(View.GONE);
        addNoteStartButton.setOnClickListener(view -> openDialog());
        notesFullScreen.addView(addNoteStartButton);

        addNotesDialog = new RelativeLayout(launcher);
        addNotesDialog.setVisibility(View.GONE);
        notesFullScreen.addView(addNotesDialog);
        titleEditText = new RelativeLayout(launcher);
        addNotesDialog.addView(titleEditText);
        descriptionEditText = new RelativeLayout(launcher);
        addNotesDialog.addView(descriptionEditText);
        saveNoteButton = new RelativeLayout(launcher);
        saveNoteButton.setOnClickListener(view -> saveNote());
        addNotesDialog.addView(saveNoteButton);
    }

    /** The EditText HomeLayout puts first in the first child of the given field. */
    private static EditText input(RelativeLayout field) {
        // Throws a NullPointerException or ClassCastException if the field lacks that child
        // structure.
        return (EditText) ((RelativeLayout) field.getChildAt(0)).getChildAt(0);
    }

    /** Opens the dialog empty, for a new note. */
    private void openDialog() {
        // Resetting the flag and the id makes saveNote add rather than update.
        AppState.editingNote = false;
        dialogState.selectedNoteId = -1;
        // Clears text left over from an earlier note.
        input(titleEditText).setText("");
        input(descriptionEditText).setText("");
        // Hides both possible starting views so only the dialog shows.
        showNotes.setVisibility(View.GONE);
        addNoteStartButton.setVisibility(View.GONE);
        addNotesDialog.setVisibility(View.VISIBLE);
    }

    /** Stores a new note, or the open one when a row was tapped, and shows the list again. */
    private void saveNote() {
        String title = input(titleEditText).getText().toString();
        String description = input(descriptionEditText).getText().toString();
        // When editingNote is true, the note with selectedNoteId is updated. Otherwise a new row
        // is added, even with an empty title and description.
        if (AppState.editingNote) {
            dialogState.dbHelper.updateNote(dialogState.selectedNoteId, title, description);
        } else {
            dialogState.dbHelper.addNote(title, description);
        }
        // Cleared after every save, so the next dialog starts as a new note.
        AppState.editingNote = false;
        dialogState.selectedNoteId = -1;
        // Reloads from the database so the list shows the stored result, including new notes.
        dialogState.dbHelper.loadNotes(AppState.notes);
        dialogState.adapter.refresh();
        addNotesDialog.setVisibility(View.GONE);
        // Returns to the list even after the first note, while the start button stays hidden from
        // openDialog.
        showNotes.setVisibility(View.VISIBLE);
    }

    public RelativeLayout getNotesFullScreenBV() {
        return notesFullScreen;
    }

    public RelativeLayout getShowNotesBV() {
        return showNotes;
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButton;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButton;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialog;
    }

    public RelativeLayout getTitleEditTextBV() {
        return titleEditText;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditText;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButton;
    }
}
