package com.google.android.libraries.vision.visionkit.pipeline;

import app.firmware2.IntelHexParser;

/**
 * Cursor over one Intel HEX record line, used by IntelHexParser.parseHexField: a holds the line's
 * ASCII bytes, d the index of the first digit to read, e the number of digits, and b receives the
 * parsed value.
 */
public final class m_2 {
    public final IntelHexParser owner;
    public byte[] a;
    public long b;
    public int d;
    public int e;

    public m_2(IntelHexParser owner) {
        this.owner = owner;
    }
}
