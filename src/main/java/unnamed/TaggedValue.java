/*
 * Immutable pairing of an integer tag with an arbitrary value object.
 */
package unnamed;

import j8.TagProvider;

public final class TaggedValue implements TagProvider {
    public final int tag;
    public final Object value;

    public TaggedValue(int i, Object obj) {
        this.tag = i;
        this.value = obj;
    }
}
