// Stand-in for ML Kit text recognition (bundled) internals (not served here): the UTF-8 helper R8 moved into this class (protobuf's Utf8.incompleteStateFor).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class dl {
    private static final int MALFORMED = -1;

    private dl() {
    }

    /**
     * State of the UTF-8 sequence whose lead byte is bytes[index - 1] and which the range ends
     * inside: -1 when what is there is already malformed, otherwise a non-zero value made of the
     * bytes seen.
     */
    public static int a(byte[] bytes, int index, int limit) {
        int byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return byte1 > (byte) 0xF4 ? MALFORMED : byte1;
            case 1: {
                int byte2 = bytes[index];
                return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) ? MALFORMED : byte1 ^ (byte2 << 8);
            }
            case 2: {
                int byte2 = bytes[index];
                int byte3 = bytes[index + 1];
                return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF)
                        ? MALFORMED : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
            }
            default:
                throw new AssertionError();
        }
    }
}
