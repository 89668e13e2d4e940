/*
 * Holds one song row's views and starts playback on tap. It takes the player from
 * MenuAdapter.host, resets the playlist's position to 0, and selects and plays the tapped index
 * through the playlist. It then hides the song list back view and passes 00000000 for both bar
 * colours.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;
import app.util.AppState;
import app.util.UiUtils;

public final class SongViewHolder extends BaseViewHolder implements View.OnClickListener
{
	public TextView titleView;
	public TextView subtitleView;
	public TextView infoView;
	public ImageView colorView;

	public SongViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	public void onClick(View v)
	{
		final var pos = getAdapterPosition();
		final var player = (MusicPlayer) MenuAdapter.host.target;
		var playlist = player.playlist;
		playlist.position = 0;
		playlist.currentIndex = pos;
		playlist.playerView.select(pos);
		playlist.play(player.context, pos, AppState.activity);
		((MusicPlayerView) AppState.musicHost.target).getMusicSongListBackView().setVisibility(View.GONE);
		UiUtils.setBarColors("00000000", "00000000");
	}
}
