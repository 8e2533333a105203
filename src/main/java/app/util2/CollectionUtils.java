package app.util2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** List helper of app.transform. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list of mapper(element) for each element, in order; a null list throws. */
    public static List mapAll(List list, Function1 mapper) {
        ArrayList out = new ArrayList(list.size());
        for (Object o : list) {
            out.add(mapper.invoke(o));
        }
        return out;
    }
}
