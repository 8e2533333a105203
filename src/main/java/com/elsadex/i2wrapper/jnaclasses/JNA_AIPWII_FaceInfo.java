/*
 * Copies AIPWII_FaceInfo into a JNA structure for a native call; this class has no native-to-Java
 * copy.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.classes.AIPWII_FaceInfo;
import com.sun.jna.Structure;

/**
 * Native layout of AIPWII_FaceInfo: the face count and four fixed-size coordinate arrays.
 */
@Structure.FieldOrder({"faceNum", "left", "top", "right", "bottom"})
public class JNA_AIPWII_FaceInfo extends Structure {
    public int faceNum;
    public int[] left = new int[AIPWII_FaceInfo.FACE_MAX];
    public int[] top = new int[AIPWII_FaceInfo.FACE_MAX];
    public int[] right = new int[AIPWII_FaceInfo.FACE_MAX];
    public int[] bottom = new int[AIPWII_FaceInfo.FACE_MAX];

    public JNA_AIPWII_FaceInfo() {
    }

    public JNA_AIPWII_FaceInfo(AIPWII_FaceInfo info) {
        this.faceNum = info.faceNum;
        copy(info.left, this.left);
        copy(info.top, this.top);
        copy(info.right, this.right);
        copy(info.bottom, this.bottom);
    }

    // Copies up to the shorter length and skips a null source, which leaves zeros in the target.
    // For example, a 3-entry source fills indices 0..2 and leaves the rest of the FACE_MAX array
    // at 0.
    private static void copy(int[] from, int[] to) {
        if (from != null) {
            System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
        }
    }
}
