/*
 * Immutable record of one data element's file position and length, with EMPTY as a shared zero
 * instance.
 */
package app.replay2;

public final class Element2 {

  public static final Element2 EMPTY = new Element2(0, 0);

  /** Position in file. */
  public final long position;
  /** The length of the data. */
  public final int length;

  /**
   * Length comes first in the argument list, before position.
   */
  public Element2(int length, long position) {
    this.position = position;
    this.length = length;
  }

  @Override
  public final String toString() {
    return Element2.class.getSimpleName()
        + "["
        + "position="
        + position
        + ", length="
        + length
        + "]";
  }
}
