/*
 * Binds setenv to the C library through JNA direct mapping when the class initializes.
 */
package com.elsadex.i2wrapper;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

class StandardLibrary {
   static {
      Native.register(StandardLibrary.class, NativeLibrary.getInstance("c"));
   }

   public StandardLibrary() {
   }

   /**
    * Follows C setenv, where a nonzero overwrite replaces an existing variable.
    */
   public static native void setenv(String name, String value, int overwrite);
}
