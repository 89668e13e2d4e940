/*
 * Holds the song list, the current index and the start offset, and owns the single MediaPlayer.
 * play releases any earlier player, then prepares a new one synchronously, seeks to position and
 * starts it. It then fills the view's names, seek bar range and end time and starts a
 * once-a-second ticker. Completion calls MusicPlayer.next, which picks an index and calls play
 * again.
 */
package app.music;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

import app.util.UiUtils;

/**
 * The device's songs, the current one and where in it playback starts; plays a song through
 * MediaPlayer and shows its names and times on the player view.
 */
public final class Playlist {
    /**
     * Raw list whose elements are SongItem values; play casts each one it reads.
     */
    public final ArrayList songs = new ArrayList();
    public final MusicPlayer player;
    public final MusicPlayerView playerView;
    /** Where playback of the current song starts, in milliseconds. */
    public int position;
    /**
     * Index into songs; MusicPlayer derives new values modulo the list size.
     */
    public int currentIndex;
    public MediaPlayer mediaPlayer;

    /** Shows the elapsed time and progress each second while a song plays. */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int at = mediaPlayer.getCurrentPosition();
                playerView.getSeekBarView().setProgress(at);
                playerView.getSongStartTimeView().setText(UiUtils.formatDuration(at));
                // Reposts itself only while playing. Pausing or finishing ends the loop until play
                // starts it again.
                playerView.postDelayed(this, 1000);
            }
        }
    };

    public Playlist(MusicPlayer player, MusicPlayerView playerView) {
        this.player = player;
        this.playerView = playerView;
    }

    /** Plays song index from position; when it ends the player picks the next one. */
    public void play(Context context, int index, Activity activity) {
        SongItem song = (SongItem) songs.get(index);
        if (mediaPlayer != null) {
            // Only one player exists at a time; releasing the old one stops its sound.
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, song.uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A song that cannot be opened leaves mediaPlayer null, which the play button and seek
            // bar check for.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> player.next());
        // position is 0 for a newly chosen song and the saved offset when resuming.
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
        playerView.getSongNameView().setText(song.title);
        playerView.getSingerNameView().setText(song.artist);
        playerView.getSeekBarView().setMax(mediaPlayer.getDuration());
        playerView.getSongEndTimeView().setText(UiUtils.formatDuration(mediaPlayer.getDuration()));
        // Removing any pending ticker first keeps just one update chain running.
        playerView.removeCallbacks(ticker);
        activity.runOnUiThread(ticker);
    }
}
