/*
 * Stores notes in an SQLite file. The constructor opens a writable database once and keeps it for
 * every query. The table is created when the file is first made. Callers read with loadNotes and
 * write with addNote or updateNote; after a write, the list must be loaded again.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.notes.NoteRecord;

/**
 * The notes table TAB_NOTES, one row per note keyed by NOTES_SEQ.
 */
public final class NotesDbHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public NotesDbHelper(Context context) {
        super(context, "notes.db", null, 1);
        // Creates the file and runs onCreate on first use, so the database is ready as soon as the
        // constructor returns.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With autoincrement, new rows get growing keys, so sorting by NOTES_SEQ gives creation
        // order.
        db.execSQL("create table TAB_NOTES (NOTES_SEQ integer primary key autoincrement, TITLE text, DESCRIPTION text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Refills the list with every stored note, oldest first. */
    public void loadNotes(ArrayList list) {
        // The list is cleared first, so a reload never duplicates notes. Each row becomes a
        // NoteRecord of id, title and description.
        list.clear();
        Cursor cursor = database.rawQuery("select NOTES_SEQ, TITLE, DESCRIPTION from TAB_NOTES order by NOTES_SEQ", null);
        while (cursor.moveToNext()) {
            list.add(new NoteRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
    }

    public void addNote(String title, String description) {
        // The values are bound to the ? placeholders, so quotes in a title need no escaping.
        // NOTES_SEQ is assigned by the database.
        database.execSQL("insert into TAB_NOTES (TITLE, DESCRIPTION) values (?, ?)", new Object[]{title, description});
    }

    public void updateNote(int id, String title, String description) {
        // Only the row with this key changes. An unknown id changes nothing.
        database.execSQL("update TAB_NOTES set TITLE = ?, DESCRIPTION = ? where NOTES_SEQ = ?", new Object[]{title, description, id});
    }
}
