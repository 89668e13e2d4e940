/*
 * Builds the player's child views in code and hands them out through getters. It sizes nothing
 * itself apart from the time texts and the list panel. Children are added in construction order,
 * which is also drawing order, so the list panel added last draws over the rest while visible.
 * MusicPlayer attaches listeners and the adapter through the getters, and Playlist writes names,
 * times and seek bar values through them. select keeps the list in step with the song chosen.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The home page's music player: buttons, song and singer names, seek bar and times, which
 * HomeLayout sizes and places, and the song list panel shown over them.
 */
public final class MusicPlayerView extends RelativeLayout {
    private final RelativeLayout playButtonView;
    private final RelativeLayout previousButtonView;
    private final RelativeLayout nextButtonView;
    private final TextView songNameView;
    private final TextView singerNameView;
    private final SeekBar seekBarView;
    private final TextView songStartTimeView;
    private final TextView songEndTimeView;
    private final RelativeLayout songsListButtonView;
    private final RelativeLayout shuffleButtonView;
    private final RelativeLayout repeatButtonView;
    private final RelativeLayout musicSongListBackView;
    private final RecyclerView songListView;

    public MusicPlayerView(Context context) {
        super(context);
        // add returns its argument, so each child is created, attached and stored in one step.
        playButtonView = add(new RelativeLayout(context));
        previousButtonView = add(new RelativeLayout(context));
        nextButtonView = add(new RelativeLayout(context));
        songNameView = add(new TextView(context));
        singerNameView = add(new TextView(context));
        seekBarView = add(new SeekBar(context));
        songStartTimeView = add(new TextView(context));
        songEndTimeView = add(new TextView(context));
        // HomeLayout makes the times four spacings tall; this size fits them.
        songStartTimeView.setTextSize(10);
        songEndTimeView.setTextSize(10);
        songsListButtonView = add(new RelativeLayout(context));
        shuffleButtonView = add(new RelativeLayout(context));
        repeatButtonView = add(new RelativeLayout(context));
        // Added last so that it covers the player while shown.
        musicSongListBackView = add(new RelativeLayout(context));
        // The panel fills the whole player. MusicPlayer gives it a click listener that hides it
        // again.
        musicSongListBackView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // About 90% opaque black; MusicPlayer gives the system bars the same value while the panel
        // shows.
        musicSongListBackView.setBackgroundColor(Color.parseColor("#E6000000"));
        // Hidden until the songs list button opens it.
        musicSongListBackView.setVisibility(View.GONE);
        songListView = new RecyclerView(context);
        songListView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        songListView.setLayoutManager(new LinearLayoutManager(context));
        musicSongListBackView.addView(songListView);
    }

    /**
     * Generic, so each field keeps its concrete type, such as TextView or SeekBar, without a cast.
     */
    private <T extends View> T add(T view) {
        addView(view);
        return view;
    }

    /** Scrolls the song list to the song at pos. */
    public void select(int pos) {
        // Only scrolls; no row is highlighted here.
        songListView.scrollToPosition(pos);
    }

    /** The player itself: HomeLayout gives it its size. */
    public RelativeLayout getMusicBaseView() {
        // Returns this view itself; there is no separate base layout.
        return this;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public RecyclerView getSongListView() {
        return songListView;
    }
}
