package com.elsadex.i2wrapper.helpers;

public class RuntimeUtil {
    private RuntimeUtil() {
    }

    /**
     * Bytes the Java heap can still grow by: the maximum heap size minus what is in use now.
     */
    public static long getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return runtime.maxMemory() - used;
    }
}
