/*
 * Custom view that draws PALETTE as a 7-column grid of cells, each shaded vertically from its
 * colour down to black, and reports taps to a ColorSelectHandler. setColorCode chooses which code
 * gets the ring and triggers onDraw to redraw the grid. onTouchEvent maps a lifted touch back to a
 * palette index using the same cell-plus-gap layout.
 */
package app.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import app.color.ColorSelectHandler;

/**
 * Two rows of seven colour cells, each shaded from its colour to black; a tap picks that colour
 * and the cell of the chosen colour gets a white ring.
 */
public final class ColorGradientView extends View {
    /**
     * Fourteen codes without '#', read in rows of seven; equalsIgnoreCase compares them with the
     * selected code.
     */
    public static final String[] PALETTE = {
            "ffffff", "ff0000", "ff5722", "ff9800", "ffeb3b", "8bc34a", "00ff00",
            "00e5ff", "00bfff", "2196f3", "3f51b5", "9c27b0", "e91e63", "9e9e9e"};
    private final int cellSize;
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setColorCode runs, which leaves every cell without a ring.
     */
    private String selected;
    private ColorSelectHandler listener;

    public ColorGradientView(Context context, int cellSize, float gap) {
        super(context);
        this.cellSize = cellSize;
        this.gap = gap;
    }

    /** Marks the cell of the last code, the colour a gradient ends in. */
    public void setColorCode(String[] codes) {
        // Needs a non-empty array; a code not in PALETTE shows no ring.
        selected = codes[codes.length - 1];
        invalidate();
    }

    public void setOnColorSelectListener(ColorSelectHandler listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < PALETTE.length; i++) {
            // Each cell owns a slot of cellSize + gap, with one gap above the first row.
            float x = (i % 7) * (cellSize + gap);
            float y = gap + (i / 7) * (cellSize + gap);
            int color = Color.parseColor("#" + PALETTE[i]);
            // Style and shader are reset for every cell because the ring branch leaves the shared
            // paint stroked with no shader.
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(x, y, x, y + cellSize, color, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(x, y, x + cellSize, y + cellSize, paint);
            if (PALETTE[i].equalsIgnoreCase(selected)) {
                paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE);
                // The ring is a quarter of the gap wide.
                paint.setStrokeWidth(gap / 4);
                paint.setColor(Color.WHITE);
                canvas.drawRect(x, y, x + cellSize, y + cellSize, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Casts truncate, so a touch in the gap after a cell counts as that cell: cellSize 40,
            // gap 10 and touch (125, 70) give column 2, row 1, index 9.
            int column = (int) (event.getX() / (cellSize + gap));
            int row = (int) ((event.getY() - gap) / (cellSize + gap));
            int index = row * 7 + column;
            // Rejects touches right of the seventh column, above the grid or past the last code.
            if (column < 7 && row >= 0 && index < PALETTE.length) {
                listener.onColorSelected(PALETTE[index]);
            }
        }
        // Returning true for every event keeps the view receiving the gesture through to
        // ACTION_UP.
        return true;
    }
}
