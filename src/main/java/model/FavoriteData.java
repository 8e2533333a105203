/*
 * Wraps a favorites list and gives it value equality, hashing and a readable string, all based on
 * that list.
 */
package model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteData {

    public final ArrayList info;

    public FavoriteData(ArrayList arraylist) {
        info = arraylist;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoriteData) {
                obj = (FavoriteData) obj;
                // areEqual treats two null lists as equal, so equals does not throw on a null
                // info.
                if (Intrinsics.areEqual(info, ((FavoriteData) (obj)).info))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null list hashes to 0, which keeps hashCode consistent with equals.
        if (info != null)
            return info.hashCode();
        else
            return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("FavoriteData(info=");
        stringbuilder.append(info);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

}
