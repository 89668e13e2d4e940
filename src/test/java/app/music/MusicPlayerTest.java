/*
 * Drives the music player through its views under Robolectric, with a fake media store provider
 * and a shadow media player. setUp registers the provider, makes every audio source 3 seconds
 * long, grants the audio permission and starts the launcher. It then takes the view and player
 * from static hosts that the launcher fills during setup. Tests click buttons and list rows,
 * advance the main looper so posted work and playback time run, and check the shown titles, times
 * and player state.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.attractivelauncher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Random;

import app.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * The permission the provider checks, and that tests grant or deny.
     */
    static final String AUDIO = Manifest.permission.READ_MEDIA_AUDIO;

    /**
     * The device's media store: three songs (id, title, artist, duration in ms), shown only with
     * the audio permission.
     */
    public static class SongsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Without the permission the cursor keeps the requested columns but has no rows, so
            // the song list loads empty.
            if (getContext().checkCallingOrSelfPermission(AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return cursor;
            }
            // Durations are in milliseconds: 185000 shows in the list as 03:05 and 61000 as 01:01.
            cursor.addRow(new Object[]{1L, "Alpha", "Ann", 185000});
            cursor.addRow(new Object[]{2L, "Beta", "Bob", 61000});
            cursor.addRow(new Object[]{3L, "Gamma", "Cy", 3000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Launcher launcher;
    MusicPlayerView view;
    MusicPlayer player;

    @Before
    public void setUp() {
        // Registered under the authority media, which is MediaStore's authority, so queries on
        // MediaStore.Audio URIs are answered here.
        Robolectric.setupContentProvider(SongsProvider.class, "media");
        // Every data source reports 3000 ms, whatever duration the provider lists, so a playing
        // song ends after 3 seconds and shows an end time of 00:03.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Granted on the application before the launcher is built, so the first list load already
        // sees the songs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // These casts rely on the launcher having filled AppState.musicHost and MenuAdapter.host
        // during setup, so they must come after buildActivity.
        view = (MusicPlayerView) AppState.musicHost.target;
        player = (MusicPlayer) MenuAdapter.host.target;
    }

    /** Opens the list from its button on the home page and taps row index. */
    void tapRow(int index) {
        view.getSongsListButtonView().performClick();
        // The list's rows are bound on the main looper, so the looper must be idled before
        // getChildAt can reach them.
        shadowOf(Looper.getMainLooper()).idle();
        view.getSongListView().getChildAt(index).performClick();
    }

    String playing() {
        return view.getSongNameView().getText() + "/" + view.getSingerNameView().getText();
    }

    Uri songUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Test
    public void listShowsSongsAndRowTapPlaysIt() {
        view.getSongsListButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getMusicSongListBackView().getVisibility());
        RecyclerView list = view.getSongListView();
        assertEquals(3, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ViewGroup info = (ViewGroup) row.getChildAt(1);
        assertEquals("Alpha", ((TextView) info.getChildAt(0)).getText().toString());
        assertEquals("Ann", ((TextView) info.getChildAt(1)).getText().toString());
        // Row layout: child 1 holds the title and artist, child 2 the formatted duration.
        assertEquals("03:05", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("01:01", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(2)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(View.GONE, view.getMusicSongListBackView().getVisibility());
        assertEquals("Beta/Bob", playing());
        // The end time comes from the media player's 3000 ms, not from Beta's listed 61000 ms.
        assertEquals("00:03", view.getSongEndTimeView().getText().toString());
        assertTrue(player.playlist.mediaPlayer.isPlaying());
        // The player is given the content URI of the tapped song's id, here 2 for Beta.
        assertEquals(DataSource.toDataSource(launcher, songUri(2)),
                shadowOf(player.playlist.mediaPlayer).getDataSource());
    }

    @Test
    public void grantingTheAskedAudioPermissionFillsTheOpenList() {
        // Denied on the activity, so opening the list asks for the permission, and the playlist
        // stays empty until the grant arrives.
        shadowOf(launcher).denyPermissions(AUDIO);
        view.getSongsListButtonView().performClick();
        assertEquals(AUDIO, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, player.playlist.songs.size());

        shadowOf(launcher).grantPermissions(AUDIO);
        // The grant is delivered by calling the result callback directly; that callback plus an
        // idle must reload the list that is already open.
        launcher.onRequestPermissionsResult(0, new String[]{AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.getSongListView().getChildCount());
    }

    @Test
    public void playPausesAndResumesWhereItStopped() {
        tapRow(0);
        // 1500 ms of playback shows as 00:01 because the start time counts only whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:01", view.getSongStartTimeView().getText().toString());
        view.getPlayButtonView().performClick();
        assertFalse(player.playlist.mediaPlayer.isPlaying());
        // Pausing saves the player's position so the next play can resume from it.
        assertEquals(1500, player.playlist.position);
        view.getPlayButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playlist.mediaPlayer.isPlaying());
        // Resuming seeks back to the saved 1500 ms instead of restarting at zero.
        assertEquals(1500, player.playlist.mediaPlayer.getCurrentPosition());
        assertEquals("Alpha/Ann", playing());
    }

    @Test
    public void nextAndPreviousStepThroughTheListAndWrap() {
        // Starting on Gamma, the last row, next wraps to Alpha and previous wraps back to Gamma.
        // Previous again gives Beta.
        tapRow(2);
        view.getNextButtonView().performClick();
        assertEquals("Alpha/Ann", playing());
        view.getPreviousButtonView().performClick();
        assertEquals("Gamma/Cy", playing());
        view.getPreviousButtonView().performClick();
        assertEquals("Beta/Bob", playing());
        // A song that ends plays the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Gamma/Cy", playing());
    }

    @Test
    public void repeatPlaysTheSameSongAndShufflePicksAtRandom() {
        tapRow(0);
        view.getRepeatButtonView().performClick();
        view.getShuffleButtonView().performClick();
        // With repeat and shuffle both on, next stays on the current song.
        view.getNextButtonView().performClick();
        assertEquals("Alpha/Ann", playing());

        // Turns repeat off again, leaving only shuffle on.
        view.getRepeatButtonView().performClick();
        // The stubbed random always returns the largest allowed index, so with three songs shuffle
        // picks index 2, Gamma.
        player.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
        view.getNextButtonView().performClick();
        assertEquals("Gamma/Cy", playing());
        // Button alpha shows the state: 1 for on, 0.5 for off.
        assertEquals(1f, view.getShuffleButtonView().getAlpha(), 0f);
        assertEquals(0.5f, view.getRepeatButtonView().getAlpha(), 0f);
    }
}
