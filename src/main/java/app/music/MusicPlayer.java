/*
 * Wires the player view's buttons and seek bar to a Playlist and reads the device's music from
 * MediaStore into it. Construction registers this object as the click listener for all seven
 * buttons, gives the list adapter playlist.songs and loads songs once. Clicks change the
 * playlist's currentIndex, position and mediaPlayer and call Playlist.play. Playlist.play calls
 * next() when a song completes, so next() is where repeat and shuffle pick what follows. The
 * shuffle and repeat flags live here and only next() reads them.
 */
package app.music;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lwsipl.attractivelauncher.Launcher;

import java.util.Random;

import app.util.UiUtils;

/**
 * Plays the device's songs on the home page's MusicPlayerView: the songs list button shows them,
 * play pauses and resumes, previous and next step through them, shuffle and repeat change what
 * next picks.
 */
public final class MusicPlayer implements View.OnClickListener {
    public final Context context;
    public final Activity activity;
    public final MusicPlayerView view;
    public final Playlist playlist;
    public boolean shuffle;
    public boolean repeat;
    /**
     * Used only for shuffle picks in next().
     */
    Random random = new Random();

    public MusicPlayer(Launcher launcher, MusicPlayerView view) {
        this.context = launcher;
        this.activity = launcher;
        this.view = view;
        playlist = new Playlist(this, view);
        // The adapter is given playlist.songs, which loadSongs clears and refills in place before
        // notifying the adapter.
        view.getSongListView().setAdapter(new MenuAdapter(launcher, playlist.songs, launcher.screenWidth,
                launcher.getThemeColor(), launcher.textColor, launcher.getFontScale(), launcher.getTypeface(), 0));
        View[] buttons = {view.getSongsListButtonView(), view.getMusicSongListBackView(), view.getPlayButtonView(),
                view.getPreviousButtonView(), view.getNextButtonView(), view.getShuffleButtonView(),
                view.getRepeatButtonView()};
        // One listener for all seven buttons; onClick tells them apart by identity.
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        // Shuffle and repeat show half transparent while off.
        view.getShuffleButtonView().setAlpha(0.5f);
        view.getRepeatButtonView().setAlpha(0.5f);
        view.getSeekBarView().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips the ticker's own setProgress calls. The null check covers
                // dragging before any song has played or after a load that failed.
                if (fromUser && playlist.mediaPlayer != null) {
                    playlist.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Songs load here and again each time the song list opens.
        loadSongs();
    }

    /** Reads the device's music (title, artist, duration) into the playlist, by title. */
    public void loadSongs() {
        // Clearing first means a null cursor leaves an empty list rather than stale songs.
        playlist.songs.clear();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Positions 1 to 3 follow the columns array; the uri is built from the _ID at
                // position 0.
                playlist.songs.add(new SongItem(cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
            cursor.close();
        }
        // Notifies even when the cursor was null, so the list shows the emptied state.
        view.getSongListView().getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == view.getSongsListButtonView()) {
            // API 33 and up needs READ_MEDIA_AUDIO; older versions need READ_EXTERNAL_STORAGE.
            String permission = Build.VERSION.SDK_INT >= 33
                    ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer to the request arrives later, so loadSongs below runs with the
                // permission as it stands now. Once granted, a later open fills the list.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            }
            loadSongs();
            view.getMusicSongListBackView().setVisibility(View.VISIBLE);
            // The system bars take the panel's black backdrop colour and turn transparent again
            // when the panel closes.
            UiUtils.setBarColors("E6000000", "E6000000");
        } else if (v == view.getMusicSongListBackView()) {
            v.setVisibility(View.GONE);
            UiUtils.setBarColors("00000000", "00000000");
        } else if (v == view.getPlayButtonView()) {
            MediaPlayer mediaPlayer = playlist.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Playback resumes from here later, because play seeks to position.
                playlist.position = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            } else if (!playlist.songs.isEmpty()) {
                // When not playing (never started, paused or failed), this replays currentIndex
                // from the saved position. An empty list does nothing.
                playlist.play(context, playlist.currentIndex, activity);
            }
        } else if (v == view.getPreviousButtonView()) {
            int count = playlist.songs.size();
            if (count > 0) {
                // Adding count before the modulo keeps the index non-negative: at index 0 of 5
                // songs, (0 + 5 - 1) % 5 = 4, the last song.
                start((playlist.currentIndex + count - 1) % count);
            }
        } else if (v == view.getNextButtonView()) {
            next();
        } else if (v == view.getShuffleButtonView()) {
            shuffle = !shuffle;
            v.setAlpha(shuffle ? 1f : 0.5f);
        } else if (v == view.getRepeatButtonView()) {
            repeat = !repeat;
            v.setAlpha(repeat ? 1f : 0.5f);
        }
    }

    /**
     * Plays the next song: with repeat the current one again, else with shuffle a random one,
     * else the following one (the first after the last).
     */
    public void next() {
        int count = playlist.songs.size();
        if (count == 0) {
            return;
        }
        // Repeat wins when both flags are on. With 5 songs at index 4 and neither flag, (4 + 1) %
        // 5 = 0.
        start(repeat ? playlist.currentIndex : shuffle ? random.nextInt(count) : (playlist.currentIndex + 1) % count);
    }

    private void start(int index) {
        // Zeroing position starts the chosen song from its beginning, unlike the play button,
        // which resumes.
        playlist.position = 0;
        playlist.currentIndex = index;
        // Scrolls the list to the new song before it plays.
        playlist.playerView.select(index);
        playlist.play(context, index, activity);
    }
}
