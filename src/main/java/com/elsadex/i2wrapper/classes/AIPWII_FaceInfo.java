package com.elsadex.i2wrapper.classes;

/**
 * Face rectangles found in the input image, in pixels. Only the first faceNum entries count.
 */
public class AIPWII_FaceInfo {
   public static final int FACE_MAX = 10;
   public int faceNum = 0;
   public int[] left = new int[FACE_MAX];
   public int[] top = new int[FACE_MAX];
   public int[] right = new int[FACE_MAX];
   public int[] bottom = new int[FACE_MAX];
}
