package app.model;

import java.util.ArrayList;

/** Already transformed parts, copied by TransformedShapeList. */
public class ItemCollection extends ArrayList<Object> {
}
