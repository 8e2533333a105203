// Stand-in for top.defaults colorpicker (ColorPickerView): a hue/saturation wheel; touching it selects a colour.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a wheel where the angle is hue and the distance from the centre is saturation, with value
 * held at 1, using a sweep shader and a white radial shader rebuilt in onSizeChanged. Each touch
 * moves the marker, but listeners hear the colour only on ACTION_UP, and setInitialColor never
 * tells them.
 */
public class ColorPickerView extends View {

    /** Told of each colour the user selects on the wheel. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int color);
    }

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnSelectionChangedListener> listeners = new ArrayList<>();
    private final float[] hsv = {0f, 0f, 1f};

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.BLACK);
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /** Shows the colour as the wheel's selection, without telling the listeners. */
    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
    }

    public void addOnSelectionChangedListener(OnSelectionChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(cx, cy, hues, null));
        float radius = Math.max(1f, Math.min(w, h) / 2f);
        saturationPaint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (Math.cos(angle) * hsv[1] * radius);
        float y = cy + (float) (Math.sin(angle) * hsv[1] * radius);
        canvas.drawCircle(x, y, 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0f) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = hue < 0 ? hue + 360f : hue;
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int color = getColor();
            for (OnSelectionChangedListener listener : listeners) {
                listener.onSelectionChanged(color);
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
