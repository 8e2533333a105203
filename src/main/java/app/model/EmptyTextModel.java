package app.model;

import android.graphics.Rect;

import java.util.List;

/** Smallest recognised-text part (no language, no children), read by MatrixTransformedEmptyText. */
public class EmptyTextModel {
    public String text;
    public Rect bounds;
    public List points;
}
