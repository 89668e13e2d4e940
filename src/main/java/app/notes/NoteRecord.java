/*
 * Immutable holder of one note's id, title and description, all fixed at construction.
 */
package app.notes;

/**
 * One stored note.
 */
public final class NoteRecord {
    public final int id;
    public final String title;
    public final String description;

    public NoteRecord(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }
}
