/*
 * Immutable record of one MediaStore audio row: title, artist, duration in milliseconds and the
 * content uri Playlist plays from.
 */
package app.music;

import android.net.Uri;

/**
 * One song of the device: title, artist, length in milliseconds and the address it plays from.
 */
public final class SongItem {
    public final String title;
    public final String artist;
    public final int duration;
    public final Uri uri;

    public SongItem(String title, String artist, int duration, Uri uri) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.uri = uri;
    }
}
