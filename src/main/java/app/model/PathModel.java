package app.model;

import android.graphics.Rect;

import java.util.List;

/** Recognised-text result part read by app.transform's constructors: text, box, corners, language, child parts. */
public class PathModel {
    public String text;
    public Rect bounds;
    public List points;
    public String label;
    public List children;
}
