/*
 * Base for read-only sets that follows the Set equality contract. equals needs the same size and
 * that this set contains every element of the other set, and hashCode sums the element hashes, so
 * an instance compares and hashes equal to any other Set holding the same elements.
 */
package app.util2;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractImmutableSet extends ImmutableCollection implements Set {
    /**
     * Declared transient, so Java serialization leaves it out.
     */
    public transient ImmutableList asList;

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (size() != set.size()) {
                    return false;
                }
                z = containsAll(set);
                return z;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            int elementHash;
            Object obj = it.next();
            if (obj != null) {
                elementHash = obj.hashCode();
            } else {
                // Null elements add 0, so a set holding "a" and null hashes to 97.
                elementHash = 0;
            }
            i += elementHash;
        }
        return i;
    }
}
