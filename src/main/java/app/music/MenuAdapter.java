/*
 * Adapts a list to a RecyclerView, building each row's views in code and choosing one of two
 * layouts by kind. A kind of 0 gives a song row with a coloured icon, a title-and-artist column
 * and a duration label; any other value gives a note card with a bold title and a description.
 * onCreateViewHolder builds the view tree and stores its children in the holder by child index.
 * onBindViewHolder then fills those views from items, cast to SongItem or NoteRecord according to
 * kind. The static host is where a tapped song row finds its player.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.notes.NoteRecord;
import app.notes.NoteViewHolder;
import app.shape.GeometryUtils;
import host.DialogHost;
import recycler.BaseViewHolder;
import app.util.UiUtils;

import java.util.ArrayList;

// kind 0: music list, otherwise note list
public final class MenuAdapter extends recycler.BaseRecyclerAdapter
{
	public final Context context;
	/**
	 * The element type must match kind: SongItem objects for kind 0 and NoteRecord objects
	 * otherwise, or the casts in onBindViewHolder throw.
	 */
	public final ArrayList items;
	public final int screenWidth;
	/**
	 * Hex colour without a leading '#', since '#' is prefixed before parsing. The field is not
	 * final, so a new value shows on rows bound afterwards.
	 */
	public String color;
	public final int textScale;
	public Typeface typeface;
	public final String textColor;
	public final int kind;
	/**
	 * SongViewHolder.onClick casts host.target to MusicPlayer, so host must be set before any song
	 * row is tapped.
	 */
	public static DialogHost host;
	public static DialogHost notesHost;

	public MenuAdapter(Context context,
	                   ArrayList items,
	                   int screenWidth,
	                   String color,
	                   String textColor,
	                   int textScale,
	                   Typeface typeface,
	                   int kind)
	{
		this.kind = kind;
		this.context = context;
		this.items = items;
		this.screenWidth = screenWidth;
		this.textScale = textScale;
		this.color = color;
		this.typeface = typeface;
		this.textColor = textColor;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
	{
		switch (kind)
		{

			case 0:
				// Sizes scale with screen width: at 1080 px the icon padding is 18 px and the
				// square icon is 135 px.
				int padding = (int) (screenWidth / 60);

				LinearLayout linearLayout = new LinearLayout(this.context);
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayoutParams.setMargins(30, 15, 30, 15);
				linearLayout.setLayoutParams(linearLayoutParams);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				int size = (screenWidth / 8);

				ImageView imageView = new ImageView(context);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				imageView.setLayoutParams(layoutParams);
				// Color.parseColor accepts only six or eight hex digits after '#' and throws
				// IllegalArgumentException for anything else.
				imageView.setBackgroundColor(Color.parseColor("#" + color));
				imageView.setPadding(padding, padding, padding, padding);
				imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.music_node));
				linearLayout.addView(imageView);

				LinearLayout infoLayout = new LinearLayout(this.context);
				// Zero width with weight 1 makes the info column take all the width left between
				// the icon and the duration label.
				linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				infoLayout.setLayoutParams(linearLayoutParams);
				// These margins change the params object the view already holds, so they still
				// take effect at layout.
				linearLayoutParams.setMargins(30, 0, 30, 0);
				infoLayout.setGravity(Gravity.CENTER);
				infoLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.addView(infoLayout);
				TextView textviewTitle = new TextView(context);
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				textviewTitle.setLayoutParams(layoutParams);
				UiUtils.styleText(textviewTitle, 8, this.textScale, this.textColor, this.typeface, Typeface.NORMAL);
				infoLayout.addView(textviewTitle);

				TextView textviewSubTitle = new TextView(this.context);
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				textviewSubTitle.setLayoutParams(layoutParams);
				infoLayout.addView(textviewSubTitle);
				UiUtils.styleText(textviewSubTitle, 4, this.textScale, this.textColor, this.typeface, Typeface.NORMAL);
				TextView textviewDuration = new TextView(this.context);
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				textviewDuration.setLayoutParams(layoutParams);
				linearLayout.addView(textviewDuration);

				textviewDuration.setGravity(Gravity.CENTER);
				UiUtils.styleText(textviewDuration, 6, this.textScale, this.textColor, this.typeface, Typeface.NORMAL);

				// The holder finds its views by child index, which follows addView order: icon 0,
				// info column 1, duration 2, and inside the column title 0, subtitle 1. Reordering
				// the addView calls breaks these casts.
				SongViewHolder songViewHolder = new SongViewHolder(linearLayout);
				songViewHolder.colorView = (ImageView) linearLayout.getChildAt(0);
				LinearLayout linearLayoutSongInfo = (LinearLayout) linearLayout.getChildAt(1);
				songViewHolder.titleView = (TextView) linearLayoutSongInfo.getChildAt(0);
				songViewHolder.subtitleView = (TextView) linearLayoutSongInfo.getChildAt(1);
				songViewHolder.infoView = (TextView) linearLayout.getChildAt(2);
				linearLayout.setOnClickListener(songViewHolder);
				return songViewHolder;
			default:
				// The card margin is 4% of screen width and the inner padding a sixtieth: at 1080
				// px that is 43 px at the sides, 21 px top and bottom, and 18 px padding.
				int p = (int) (4 * screenWidth / 100);
				int pmm = (int) (screenWidth / 60);


				LinearLayout ll = new LinearLayout(context);
				LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				llP.setMargins(p, p / 2, p, p / 2);
				ll.setLayoutParams(llP);
				ll.setGravity(Gravity.CENTER);
				ll.setPadding(pmm, pmm, pmm, pmm);
				// The 26 hex alpha prefix only forms a valid eight-digit colour if the theme
				// colour is six hex digits.
				ll.setBackgroundColor(Color.parseColor("#26" + Launcher.instance.getThemeColor()));
				ll.setOrientation(LinearLayout.VERTICAL);

				TextView tv = new TextView(context);
				RelativeLayout.LayoutParams llPMain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(llPMain);
				UiUtils.styleText(tv, 18, textScale, textColor, typeface, Typeface.BOLD);
				ll.addView(tv);


				TextView tv2 = new TextView(context);
				llPMain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tv2.setLayoutParams(llPMain);
				ll.addView(tv2);
				UiUtils.styleText(tv2, 16, textScale, textColor, typeface, Typeface.NORMAL);

				// The same index rule as the song row applies: title is child 0, description child
				// 1. The holder takes both click and long click.
				var noteRecordHolder = new NoteViewHolder(ll);
				noteRecordHolder.titleView = (TextView) ll.getChildAt(0);
				noteRecordHolder.descriptionView = (TextView) ll.getChildAt(1);
				ll.setOnClickListener(noteRecordHolder);
				ll.setOnLongClickListener(noteRecordHolder);
				return noteRecordHolder;
		}
	}

	@Override
	public void onBindViewHolder(BaseViewHolder viewHolder, int position)
	{
		switch (kind)
		{
			case 0:
				var songViewHolder = (SongViewHolder) viewHolder;
				//Get element from your dataset at this position and replace the
				// contents of the view with that element
				int pos = songViewHolder.getAdapterPosition();
				// Binds by getAdapterPosition, not the position argument; when it is -1 or outside
				// items, the row is left unchanged.
				if (items!=null && pos>=0 && pos<items.size())
				{
					String title = ((SongItem) items.get(pos)).title;
					songViewHolder.titleView.setText(title);
					songViewHolder.titleView.setTypeface(typeface);

					String artist = ((SongItem) items.get(pos)).artist;

					songViewHolder.subtitleView.setText(artist);
					songViewHolder.subtitleView.setTypeface(typeface);
					String duration;
					int songDuration;
					try
					{
						songDuration = ((SongItem) items.get(pos)).duration;
					}
					catch (NumberFormatException e)
					{
						songDuration = 3;
					}

					duration = UiUtils.formatDuration(songDuration);
					songViewHolder.infoView.setText(duration);
					songViewHolder.infoView.setTypeface(typeface);
					// The icon background is set again on every bind, so a change to color reaches
					// recycled rows.
					int c = GeometryUtils.parseColor(new StringBuilder("#"), color);
					songViewHolder.colorView.setBackgroundColor(c);
				}
				break;
			default:
				var noteViewHolder = (NoteViewHolder) viewHolder;
				int notePosition = noteViewHolder.getAdapterPosition();
				if (items!=null && notePosition>=0 && notePosition<items.size())
				{
					String title = ((NoteRecord) items.get(notePosition)).title;
					noteViewHolder.titleView.setText(title);
					noteViewHolder.titleView.setTypeface(typeface);
					String data = ((NoteRecord) items.get(notePosition)).description;
					noteViewHolder.descriptionView.setText(data);
					noteViewHolder.descriptionView.setTypeface(typeface);
					// The theme colour is read on each bind, with alpha prefix 40 hex, so a theme
					// change shows on rows bound after it.
					String color = Launcher.instance.getThemeColor();
					UiUtils.setRoundedBackground((ViewGroup) noteViewHolder.itemView, "40" + color, "00000000", 0, 20);
				}
		}
	}

	@Override
	public int getItemCount()
	{
		// Both kinds count all of items, so items must be non-null whenever the RecyclerView asks.
		switch (kind)
		{
			case 0:
				return items.size();
			default:
				return items.size();
		}
	}
}
