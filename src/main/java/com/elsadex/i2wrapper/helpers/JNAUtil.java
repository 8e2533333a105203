package com.elsadex.i2wrapper.helpers;

import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.WString;

import java.util.Arrays;

public class JNAUtil {
    private JNAUtil() {
    }

    public static char[] convertToCharArray(final String str, int maxLength) {
        return str != null ? Arrays.copyOf(str.toCharArray(), maxLength) : new char[maxLength];
    }

    public static WString convertToWString(final String str) {
        return str != null ? new WString(str) : null;
    }

    public static Pointer convertToPointer(final byte[] array) throws AIPW_Error {
        if (array == null) {
            return null;
        }
        if (RuntimeUtil.getAvailableMemory() < array.length) {
            throw new AIPW_Error(40001);
        }

        else {
            Memory buffer = new Memory(array.length);
            buffer.write(0, array, 0, array.length);

            return buffer;
        }
    }

    public static String convertToString(final char[] array) {
        if (array == null) {
            return null;
        }

        String ch = String.valueOf(array);

        return ch.substring(0, ch.indexOf('\u0000'));
    }

    public static String convertToString(final WString wStr) {
        if (wStr == null) {
            return null;
        }

        return wStr.toString();
    }

    public static boolean convertToBoolean(final byte value) {
        return (value != (byte) 0);
    }

    public static byte convertToByte(final boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static void convertToByteArray(final Pointer memory, byte[] buffer) {
        if ((memory != null) && (buffer != null)) {
            memory.read(0, buffer, 0, buffer.length);
        }
    }
}
