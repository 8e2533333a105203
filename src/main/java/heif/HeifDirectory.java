/*
 * Maps numeric tag ids 1 to 7 to display labels in one static table built once at class load; l()
 * reports the name "HEIF" and r() returns that shared map.
 */
package heif;

import java.util.HashMap;

public final class HeifDirectory extends e3.a_2 {
    public static final HashMap tagNames;
    static {
        HashMap tagMap = new HashMap<>();
        int tagKeys[] = {1, 2, 3, 4, 5, 6, 7};
        String tagLabels[] = {
                "Major Brand",
                "Minor Version",
                "Compatible Brands",
                "Width",
                "Height",
                "Rotation",
                "Bits Per Channel"};
        // Keys and labels are paired by index, so both arrays must keep the same length and order.
        for (int i = 0; i < tagKeys.length; i++) {
            tagMap.put(tagKeys[i], tagLabels[i]);
        }
        tagNames = tagMap;
    }

    @Override
    public final String l() {
        return "HEIF";
    }

    @Override
    public final HashMap r() {
        return tagNames;
    }

    public HeifDirectory() {
        super();
        super.t(new f3.a_2(18, this));
    }
}
