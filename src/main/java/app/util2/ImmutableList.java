/*
 * A read-only, random-access List base built on size() and get(). Search, equality, hashing and
 * array copying all loop over indices, and iteration goes through ImmutableListIterator. Every
 * mutator declared here throws UnsupportedOperationException. Empty lists share one iterator.
 * subList returns this, the shared empty list or an ImmutableSubList view, depending on the
 * requested length.
 */
package app.util2;

import base.ObserverEntry;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * A shared iterator at position 0 over the empty list, returned by listIterator for every
     * empty list.
     */
    public static final ImmutableListIterator r = new ImmutableListIterator(EmptyImmutableList.EMPTY, 0);

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        boolean result = true;
        // indexOf returns -1 for null, so contains(null) is always false.
        if (indexOf(obj) < 0) {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        int i = 0;
        // A RandomAccess list is compared by index. Any other list is walked with an iterator, so
        // a sequential list is not indexed position by position.
        if (list instanceof RandomAccess) {
            while (i < size) {
                Object first = get(i);
                Object second = list.get(i);
                if (first != second && (first == null || !first.equals(second))) {
                    return false;
                }
                i++;
            }
            return true;
        }
        ElementIterator listIterator = listIterator(0);
        Iterator it = list.iterator();
        while (listIterator.hasNext()) {
            // The sizes already matched. This check and the one after the loop still reject a list
            // whose iterator yields fewer or more elements than its size reports.
            if (!it.hasNext()) {
                return false;
            }
            Object first = listIterator.next();
            Object second = it.next();
            if (first != second && (first == null || !first.equals(second))) {
                return false;
            }
        }
        if (it.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public int h(Object[] array) {
        // Copies the elements into array starting at index 0 and returns the count. The array must
        // hold at least size() elements, or the loop throws ArrayIndexOutOfBoundsException.
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public final int hashCode() {
        int size = size();
        // Follows the List hash formula, starting at 1 and multiplying by 31 per element. Example:
        // ["a"] gives 31 * 1 + 97 = 128.
        int i = 1;
        for (int index = 0; index < size; index++) {
            i = (i * 31) + get(index).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument returns -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so for [a, b, a] lastIndexOf(a) is 2 while indexOf(a) is 0.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // ObserverEntry.checkRange receives both bounds and the current size before the length is
        // used.
        ObserverEntry.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // Example: on a list of 10, subList(0, 10) returns this, subList(4, 4) returns the shared
        // empty list, and subList(2, 5) returns a view of 3 elements starting at index 2.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // Valid positions run from 0 to size inclusive. On a list of 3, position 3 gives an
        // iterator at the end, and position 4 throws.
        if (i >= 0) {
            if (i <= size) {
                // An empty list hands out the shared r instead of allocating a new iterator.
                return isEmpty() ? r : new ImmutableListIterator(this, i);
            }
        }
        throw new IndexOutOfBoundsException(ObserverEntry.indexMessage("index", i, size));
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
