/*
 * Draws the current month as a grid: a header line, seven weekday labels, then six rows of seven
 * cells, with today's cell in a separate paint. Every draw rebuilds a 42-entry cells list from the
 * calendar: blanks before the first weekday, then the day numbers, then blanks to the end.
 * updateDate only compares the freshly formatted date with today, which onDraw sets, and
 * invalidates on a change so the next draw picks up the new day; it also fetches headerText. The
 * paints, dateFormat, colorHex, width and weekday labels must be assigned before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.DelayedTask;
import app.util.UiUtils;
import app.util.Refreshable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarView extends RelativeLayout implements Refreshable {
	
	public final static int BASE_INDEX = 0;
	
	public Context appContext;
	public Calendar calendar;
	public SimpleDateFormat dateFormat;
	public Date now;
	public String today;
	public String headerText;
	
	public boolean attached;
	public TextPaint cellPaint;
	public TextPaint weekdayPaint;
	public TextPaint todayPaint;
	public String colorHex;
	public Typeface typeface;
	
	public Date firstDay;
	public Date lastDay;

	public int padding;
	public int width;
	
	public String firstDayName;
	
	public String sunLabel;
	public String monLabel;
	public String tueLabel;
	public String wedLabel;
	public String thuLabel;
	public String friLabel;
	public String satLabel;
	
	public int originX;
	public int originY;
	public float gap;
	
	public int startDayOfWeek;
	public String blank;
	public int rowHeight;
	public int cellWidth;
	public int daysInMonth;
	/**
	 * Raw list whose entries are all Strings, either a blank or a day number, which is why every
	 * read in onDraw casts back to String.
	 */
	public ArrayList cells;
	public int cellIndex;
	/**
	 * Used only by drawCell to offset the highlighted cell; it is never set in this class.
	 */
	public int cellTextSize;
	
	/**
	 * Draws one cell. A cell whose trimmed text equals today (ignoring case) gets todayPaint and
	 * moves left by half and down by a third of cellTextSize; for example, 30 gives 15 left and 10
	 * down. A highlight appears only when dateFormat's output matches a day string as built in
	 * onDraw, such as "7" or "17".
	 */
	public final void drawCell(Canvas canvas, String text, int x, int y, TextPaint paint) {
		
		// today is set earlier in the same onDraw, so it is not null here.
		if(today.equalsIgnoreCase(text.trim())) 
			canvas.drawText(text, x - (cellTextSize / 2), y + (cellTextSize / 3), todayPaint);
		else 
			canvas.drawText(text, x, y, paint);
	}
	
	public final void updateDate() {
		
		now = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(now);
		String newText = dateFormat.format(calendar.getTime());
		// today stays null until the first draw, so no invalidate is requested before then.
		if(today != null) { 
			// Only a changed date requests a redraw. today itself is updated in onDraw, not here,
			// so the mismatch persists until the view is redrawn.
			if(!today.trim().equals(newText.trim()))
				invalidate();
		}
		headerText = UiUtils.getHeaderText();
	}
	
	@Override public final void onAttachedToWindow() { 
		super.onAttachedToWindow(); 
		attached = true; 
		// A Handler built with no arguments uses the calling thread's looper, which is the UI
		// thread during attach.
		Handler handler = new Handler(); 
		handler.postDelayed(new DelayedTask(this, 19), 350L);
	}
	
	@Override public final void onDetachedFromWindow() { 
		attached = false; 
		super.onDetachedFromWindow(); 
	}
	
	@Override public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//Initialize
		todayPaint.setColor(Color.parseColor("#" + colorHex));
		weekdayPaint.setColor(Color.parseColor("#" + colorHex));
		todayPaint.setTypeface(typeface);
		cellPaint.setTypeface(typeface);
		weekdayPaint.setTypeface(typeface);
		
		now = new Date();
		calendar = Calendar.getInstance();
		cells = new ArrayList();
		// today is taken before calendar is moved to the first and last days below, so it holds
		// the current date.
		today = dateFormat.format(calendar.getTime());
		// Example with width 1040: originX 80 and originY 208, then cellWidth 130 and rowHeight
		// 104.
		originX = width / 13;
		originY = width / 5;
		
		// Header text
		calendar.setTime(now);
		// The header is drawn before this draw sets the text size. It therefore uses whatever size
		// cellPaint already has: its initial size on the first draw and width/22 on later ones.
		canvas.drawText(headerText, (width * 40) / 100, width / 8, cellPaint);
		rowHeight = width / 10;
		cellWidth = width / 8; 
		// Set Weekday Text
		cellPaint.setTextSize(width / 22);
		canvas.drawText(sunLabel, originX, originY, cellPaint);
		canvas.drawText(monLabel, originX + cellWidth, originY, cellPaint);
		canvas.drawText(tueLabel, originX + (cellWidth * 2), originY, cellPaint);
		canvas.drawText(wedLabel, originX + (cellWidth * 3), originY, cellPaint);
		canvas.drawText(thuLabel, originX + (cellWidth * 4), originY, cellPaint);
		canvas.drawText(friLabel, originX + (cellWidth * 5), originY, cellPaint);
		canvas.drawText(satLabel, originX + (cellWidth * 6), originY, cellPaint);
	    // First day of the month
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		firstDay = calendar.getTime();
	    // Formatted with an English locale so the comparisons below match whatever the device
	    // locale is.
	    firstDayName = new SimpleDateFormat("EEE", Locale.ENGLISH).format(firstDay); 
	    // Set Cells Layout
	    blank = "  ";
	    // Values 1 to 7 run from Sunday to Saturday and also give the number of leading blanks
	    // (startDayOfWeek - 1). The value stays 3 if no name matches.
	    startDayOfWeek = 3;
	    if(firstDayName.equals("Sun")) startDayOfWeek = 1;
	    else if(firstDayName.equals("Mon")) startDayOfWeek = 2;
	    else if(firstDayName.equals("Tue")) startDayOfWeek = 3;
	    else if(firstDayName.equals("Wed")) startDayOfWeek = 4;
	    else if(firstDayName.equals("Thu")) startDayOfWeek = 5;
	    else if(firstDayName.equals("Fri")) startDayOfWeek = 6;
	    else if(firstDayName.equals("Sat")) startDayOfWeek = 7;
	    // Last day of the month
	    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
	    lastDay = calendar.getTime();   
	    // Formatting the last day as "dd" and parsing it yields the month length, e.g. 28 for
	    // February in a non-leap year.
	    daysInMonth = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(lastDay));
	    // Clear
	    cells.clear();
	    // cellIndex always equals cells.size() in the loops below, so each add(cellIndex, ...)
	    // appends.
	    cellIndex = BASE_INDEX;
	    //Paste in the blanks
	    for(int index = 1; index < startDayOfWeek; index++){
            cells.add(cellIndex, blank); 
            cellIndex = cellIndex + 1;
        }
	    //Paste the days
		for(int index = 1; index <= daysInMonth; index++){
			
			// Single-digit days get a leading space, which drawCell trims away before comparing
			// with today.
			if(index > 0 && index < 10) cells.add(cellIndex,  " " + String.valueOf(index));
			else cells.add(cellIndex, String.valueOf(index));
			
			cellIndex = cellIndex + 1;
		}
		//Pad if needed
		for(int index = cellIndex; index < 42; index++){
            // Fills the list to exactly 42 cells, six rows of seven. At most 6 blanks plus 31 days
            // is 37, so the list never exceeds 42 and every index read below exists.
            cells.add(cellIndex, blank);
            cellIndex = cellIndex + 1;
        }
		// With originX 80, the day grid moves 16 right to 96 while the weekday labels stay at 80.
		originX = originX + (originX / 5); // shift the day grid right
		// Row one holds cells 0 to 6 at originY + rowHeight, and each later row adds rowHeight and
		// takes the next seven cells. A month starting on Tuesday (value 3) opens with two blanks,
		// so day 1 lands in the third column.
		drawCell(canvas, (String) cells.get(BASE_INDEX), originX,                 originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 1), originX + cellWidth,     originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 2), originX + (cellWidth * 2), originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 3), originX + (cellWidth * 3), originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 4), originX + (cellWidth * 4), originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 5), originX + (cellWidth * 5), originY + rowHeight, cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 6), originX + (cellWidth * 6), originY + rowHeight, cellPaint);

		drawCell(canvas, (String) cells.get(BASE_INDEX + 7), originX,                    originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 8), originX + cellWidth,        originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 9), originX + (cellWidth * 2),     originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 10), originX + (cellWidth * 3),     originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 11), originX + (cellWidth * 4),     originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 12), originX + (cellWidth * 5),     originY + (rowHeight * 2), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 13), originX + (cellWidth * 6),     originY + (rowHeight * 2), cellPaint);

		drawCell(canvas, (String) cells.get(BASE_INDEX + 14), originX,                    originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 15), originX + cellWidth,        originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 16), originX + (cellWidth * 2),     originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 17), originX + (cellWidth * 3),     originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 18), originX + (cellWidth * 4),     originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 19), originX + (cellWidth * 5),     originY + (rowHeight * 3), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 20), originX + (cellWidth * 6),     originY + (rowHeight * 3), cellPaint);

		drawCell(canvas, (String) cells.get(BASE_INDEX + 21), originX,                    originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 22), originX + cellWidth,        originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 23), originX + (cellWidth * 2),     originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 24), originX + (cellWidth * 3),     originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 25), originX + (cellWidth * 4),     originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 26), originX + (cellWidth * 5),     originY + (rowHeight * 4), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 27), originX + (cellWidth * 6),     originY + (rowHeight * 4), cellPaint);

		drawCell(canvas, (String) cells.get(BASE_INDEX + 28), originX,                    originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 29), originX + cellWidth,        originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 30), originX + (cellWidth * 2),     originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 31), originX + (cellWidth * 3),     originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 32), originX + (cellWidth * 4),     originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 33), originX + (cellWidth * 5),     originY + (rowHeight * 5), cellPaint);
		drawCell(canvas, (String) cells.get(BASE_INDEX + 34), originX + (cellWidth * 6),     originY + (rowHeight * 5), cellPaint);

		// A sixth row for months that start late in the week, e.g. 31 days from a Friday.
		for(int index = 35; index < 42; index++)
			drawCell(canvas, (String) cells.get(BASE_INDEX + index), originX + (cellWidth * (index - 35)), originY + (rowHeight * 6), cellPaint);

	}
	
	/**
	 * No field is set here; everything onDraw reads must be assigned before the view is drawn.
	 */
	public CalendarView(Context context) { super(context); }
}
