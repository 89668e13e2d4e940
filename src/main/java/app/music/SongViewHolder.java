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
		{
			// Clicking a row resets the playlist position to 0 and makes this row's adapter
			// position both the current index and the list selection before playback starts.
			final var pos = getAdapterPosition();
			final var ctrl = MenuAdapter.host;
			final var c = (MusicPlayer) ctrl.target;
			var sel = c.playlist;
			sel.position = 0;
			sel.currentIndex = pos;
			sel.listView.select(pos);
			final var v_ = c.context;
			final var idx = pos;
			sel.play(v_, idx, AppState.activity);
			final var smlb = ((MusicPlayerView) AppState.musicHost.target).getMusicSongListBackView();
			smlb.setVisibility(View.GONE);
			UiUtils.setBarColors("00000000", "00000000");
			return;
		}
	}
}
