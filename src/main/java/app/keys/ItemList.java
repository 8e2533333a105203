/*
 * Holds a copy of an item list along with an index. Equality and hashing use only the items and
 * the pinned flag, which is always false here, and ignore index.
 */
package app.keys;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;
    public final int index;
    public final boolean pinned;

    public ItemList(int i, ArrayList arrayList) {
        // Copies the passed list, so later changes to the caller's list do not show up in items.
        this.items = new ArrayList(arrayList);
        this.index = i;
        this.pinned = false;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemList)) {
            return false;
        }
        ItemList itemList = (ItemList) obj;
        return this.items.equals(itemList.items) && this.pinned == itemList.pinned;
    }

    public final int hashCode() {
        return Boolean.valueOf(this.pinned).hashCode() ^ this.items.hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
