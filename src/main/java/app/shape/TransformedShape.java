package app.shape;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of recognised text (block, line, element or symbol): its text, bounding box, corner
 * points and language label. A non-null matrix maps the box and the points into view coordinates.
 */
public class TransformedShape {
    public final String text;
    public final Rect bounds;
    public final List points;
    public final String label;

    public TransformedShape(String text, Rect bounds, List points, String label, Matrix matrix) {
        this.text = text;
        this.label = label;
        List mapped = new ArrayList();
        if (points != null) {
            for (Object o : points) {
                if (matrix != null && o instanceof Point) {
                    Point p = (Point) o;
                    float[] xy = {p.x, p.y};
                    matrix.mapPoints(xy);
                    o = new Point(Math.round(xy[0]), Math.round(xy[1]));
                }
                mapped.add(o);
            }
        }
        this.points = mapped;
        if (matrix != null && bounds != null) {
            RectF r = new RectF(bounds);
            matrix.mapRect(r);
            this.bounds = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
        } else {
            this.bounds = bounds;
        }
    }
}
