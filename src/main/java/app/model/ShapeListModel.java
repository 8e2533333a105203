package app.model;

import java.util.List;

/** The whole recognition result: its ShapeModel blocks, read by TransformedShapeList. */
public class ShapeListModel {
    public List children;
}
