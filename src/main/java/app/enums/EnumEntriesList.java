/*
 * Fixed, read-only List over an array of enum constants, where each constant's ordinal doubles as
 * its index. contains and indexOf find a constant by its ordinal and compare by identity, so they
 * never scan the array.
 */
package app.enums;

import java.io.Serializable;

import oi.AbstractList;

import a5.StringFormatter;

public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    /**
     * Expected in ordinal order (entries[k].ordinal() == k); contains and indexOf depend on this.
     */
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        int ordinal = ((Enum) element).ordinal();
        Enum[] enumArr = this.entries;
        // The identity check rejects a constant of another enum whose ordinal is in range, e.g.
        // ordinal 2 finds a different constant there and gives false.
        return (ordinal >= 0 && ordinal <= enumArr.length - 1 ? enumArr[ordinal] : null) == element;
    }

    @Override
    public final Object get(int index) {
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(StringFormatter.concat("index: ", index, ", size: ", length));
        }
        return enumArr[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) element).ordinal();
        Enum[] enumArr = this.entries;
        return (ordinal >= 0 && ordinal <= enumArr.length - 1 ? enumArr[ordinal] : null) == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        // Enum constants are unique, so the last index always equals the first.
        return indexOf(element);
    }
}
