/*
 * Immutable map with exactly one entry: the key is keyValuePairs[0] and the value is
 * keyValuePairs[1]. Its views are ImmutableArrayList windows over that same array, and its size is
 * fixed at 1.
 */
package app.util2;

import app.format.ImmutableMap;

public final class SingletonImmutableMap extends ImmutableMap {
  public final transient Object[] keyValuePairs;
  public SingletonImmutableMap(Object[] keyValuePairs) {
    super(1);
    this.keyValuePairs = keyValuePairs;
  }
  @Override
  public final ImmutableArrayList createValues() {
    // Offset 1 and length 1 make the values list's only element keyValuePairs[1].
    return new ImmutableArrayList(1, 1, keyValuePairs);
  }
  @Override
  public final Object get(Object key) {
    Object obj2;
    // A null key or a non-matching key returns null. A stored null value throws
    // NullPointerException at getClass.
    if(key != null && keyValuePairs[0].equals(key)) {
      Object obj = keyValuePairs[1];
      obj.getClass();
      obj2 = obj;
    }
    else {
      obj2 = null;
    }
    if(obj2 == null) {
      return null;
    }
    return obj2;
  }
  @Override
  public final ImmutableKeySet createKeySet() {
    return new ImmutableKeySet(this, keyValuePairs, 1);
  }
  @Override
  public final ImmutableEntrySet createEntrySet() {
    Object[] arr = keyValuePairs;

    // Offset 0 makes the list's only element keyValuePairs[0].
    ImmutableArrayList arrayList = new ImmutableArrayList(0, 1, arr);
    return new ImmutableEntrySet(this, arrayList);
  }
  @Override
  public final int size() {
    return 1;
  }
}
