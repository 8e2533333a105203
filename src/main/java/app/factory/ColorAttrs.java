/*
 * Holds one public static array of nine integer attribute ids in a fixed order.
 */
package app.factory;

public abstract class ColorAttrs {

    public static final int[] colorAttrIds = {
            2130903598,
            2130903599,
            2130903600,
            2130903601, 2130903602,
            2130903603, 2130903604,
            2130903605, 2130903606
    };
}
