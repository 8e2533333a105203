// Stand-in for GridColorPicker (com.panshen.gridcolorpicker): a grid of colour swatches; a tap selects one and reports it.
package com.panshen.gridcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GridColorPicker extends View {

    /** Receives the colour of the tapped swatch. */
    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }

    private static final int COLUMNS = 8;
    private static final int ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = new int[COLUMNS * ROWS];
    private int selectedIndex = -1;
    private OnColorSelectListener listener;

    public GridColorPicker(Context context) {
        this(context, null);
    }

    public GridColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // First row: greys from white to black; other rows: hues at falling lightness.
        for (int column = 0; column < COLUMNS; column++) {
            int grey = 255 - column * 255 / (COLUMNS - 1);
            colors[column] = Color.rgb(grey, grey, grey);
        }
        for (int row = 1; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                float hue = 360f * column / COLUMNS;
                float value = 1f - (row - 1) * 0.2f;
                colors[row * COLUMNS + column] = Color.HSVToColor(new float[]{hue, 0.8f, value});
            }
        }
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /** The selected colour, or null when nothing is selected. */
    public Integer getSelectedColor() {
        return selectedIndex < 0 ? null : colors[selectedIndex];
    }

    /** Selects the swatch of the given "#RRGGBB" colour, or clears the selection if it has none. */
    public void selectColor(String colorCode) {
        selectedIndex = -1;
        if (colorCode != null) {
            try {
                int color = Color.parseColor(colorCode) | 0xFF000000;
                for (int i = 0; i < colors.length; i++) {
                    if (colors[i] == color) {
                        selectedIndex = i;
                        break;
                    }
                }
            } catch (IllegalArgumentException ignored) {
                // Not a colour code: nothing is selected.
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        for (int i = 0; i < colors.length; i++) {
            float left = (i % COLUMNS) * cellWidth;
            float top = (i / COLUMNS) * cellHeight;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
            if (i == selectedIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4f);
                paint.setColor(Color.WHITE);
                canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + cellHeight - 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX() * COLUMNS / getWidth())));
            int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() * ROWS / getHeight())));
            selectedIndex = row * COLUMNS + column;
            invalidate();
            if (listener != null) {
                listener.onColorSelected(colors[selectedIndex]);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
