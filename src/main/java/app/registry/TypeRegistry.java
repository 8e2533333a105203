/*
 * Finds the types reachable from a source type. If to is directly assignable from from, resolve
 * returns only to. Otherwise it returns, in list order and without duplicates, each entry's
 * targetType whose source accepts from and whose target fits to. resolve is synchronized on the
 * instance.
 */
package app.registry;

import java.util.ArrayList;

public final class TypeRegistry {
    public final ArrayList entries;

    public final synchronized ArrayList resolve(Class from, Class to) {
        ArrayList result = new ArrayList<>();

        // A direct match returns a one-element list and skips the entries entirely.
        if (to.isAssignableFrom(from)) {
            result.add(to);
            return result;
        }

        for (ConverterEntry entry : (ArrayList<ConverterEntry>) entries) {
            boolean matchesFrom = entry.sourceType.isAssignableFrom(from);
            boolean matchesTo = matchesFrom && to.isAssignableFrom(entry.targetType);

            // contains keeps a target type from being added twice when several entries lead to it.
            if (matchesFrom && matchesTo && !result.contains(entry.targetType)) {
                result.add(entry.targetType);
            }
        }

        return result;
    }

    /**
     * Both variants start with an empty list.
     */
    public TypeRegistry(int variant) {
        if (variant != 1) {
            this.entries = new ArrayList<>();
            return;
        }
        this.entries = new ArrayList<>();
    }
}
