/*
 * Holds one shared Constant, built from 5 at class load.
 */
package app.util2;

import values.Constant;

public abstract class SharedConstants {
    public static final Constant constants = new Constant(5);
}
