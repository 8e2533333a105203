/*
 * Read-only list over an interleaved array. get(i) reads elements[2*i + offset], so offset 0 picks
 * even slots and offset 1 picks odd slots, and size reports the given length.
 */
package app.util2;

import app.util.Preconditions;

public final class ImmutableArrayList extends ImmutableList {
  public final transient Object[] elements;
  public final transient int offset;
  public final transient int length;
  public ImmutableArrayList(int offset, int length, Object[] elements) {
    this.elements = elements;
    this.offset = offset;
    this.length = length;
  }
  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, length);
    Object obj = elements[index + index + offset];
    // Calling getClass makes a null slot throw NullPointerException instead of being returned.
    obj.getClass();
    return obj;
  }
  @Override
  public final int size() {
    return length;
  }
}
