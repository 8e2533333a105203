/*
 * List of items filled once during construction. It holds either a shape list model's children
 * mapped through a MatrixFilter built with a null matrix, or every entry of an item collection
 * copied in.
 */
package app.transform;

import java.util.ArrayList;

import app.util2.CollectionUtils;

import app.model.ItemCollection;
import app.model.ShapeListModel;

import app.mapping.MatrixFilter;

public final class TransformedShapeList {
    public final ArrayList items = new ArrayList();

    public TransformedShapeList(ShapeListModel shapeListModel) {
        // mapAll's returned collection is added, so items holds the mapped results, not the
        // original children.
        this.items.addAll(CollectionUtils.mapAll(shapeListModel.children, new MatrixFilter(1, null)));
    }

    public TransformedShapeList(ItemCollection itemCollection) {
        this.items.addAll(itemCollection);
    }
}
