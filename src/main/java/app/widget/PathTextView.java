package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.attractivelauncher.R;

import app.label.Labelable;

/**
 * The constructor sets none of context, path, textPaint or text. The creator must assign them
 * before refresh or the first draw.
 */
public final class PathTextView extends RelativeLayout implements Labelable
{
	public Context context;
	public Path path;
	public TextPaint textPaint;
	public String text;
	public Typeface typeface;
	public boolean attached;

	public PathTextView(Context context)
	{
		super(context);
	}

	@Override
	public void setText(String s)
	{
	}

	@Override
	public void setTypeface(Typeface tf)
	{
		typeface = tf;
		// The typeface is stored at once but only repainted while attached. A detached view picks
		// it up on its next draw.
		if (attached)
		{
			invalidate();
		}
	}

	@Override
	public void refresh()
	{
		// refresh restores the default text from the string resource.
		text = context.getResources().getString(R.string.addnote);
		if (attached)
		{
			invalidate();
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public void onDetachedFromWindow()
	{
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint p = textPaint;
		p.setTypeface(typeface);
		canvas.drawTextOnPath(text, path, 0, 0, p);
	}
}
