/*
 * Value key made of two points and a finder group. Equality and hashing use all three parts, so it
 * can serve as a map or set key. toString prints both points and the group's numeric value field.
 */
package app.keys;

import finder2.FinderGroup;
import finder2.Point2;

public final class ItemKey {
    public final Point2 first;
    public final Point2 second;
    public final FinderGroup third;

    public ItemKey(Point2 point, Point2 point2, FinderGroup finderGroup) {
        this.first = point;
        this.second = point2;
        this.third = finderGroup;
    }

    /**
     * Each part matches when both sides are the same reference, or when the left side is non-null
     * and equals the right; the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemKey)) {
            return false;
        }
        ItemKey itemKey = (ItemKey) obj;
        Point2 point2 = itemKey.first;
        Object obj2 = this.first;
        if (!(obj2 == point2 || (obj2 != null && obj2.equals(point2)))) {
            return false;
        }
        Point2 point22 = itemKey.second;
        Object obj3 = this.second;
        if (!(obj3 == point22 || (obj3 != null && obj3.equals(point22)))) {
            return false;
        }
        FinderGroup finderGroup = itemKey.third;
        Object obj4 = this.third;
        if (obj4 == finderGroup) {
            return true;
        }
        return obj4 != null && obj4.equals(finderGroup);
    }

    /**
     * XORs the three part hashes, counting null as 0. Swapping first and second gives the same
     * hash, but equals still tells the two keys apart.
     */
    public final int hashCode() {
        Point2 point2 = this.first;
        int i = 0;
        int hashCode = (point2 == null ? 0 : point2.hashCode()) ^ 0;
        Point2 point22 = this.second;
        int hashCode2 = (point22 == null ? 0 : point22.hashCode()) ^ hashCode;
        FinderGroup finderGroup = this.third;
        if (finderGroup != null) {
            i = finderGroup.hashCode();
        }
        return hashCode2 ^ i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        FinderGroup finderGroup = this.third;
        // Prints the group's value number, not the group object, e.g. "[ <first> , <second> : 3
        // ]"; a null group prints the text null.
        sb.append(finderGroup == null ? "null" : (Object) Integer.valueOf(finderGroup.value));
        sb.append(" ]");
        return sb.toString();
    }
}
