package app.bytes;

/**
 * Bytes held in several arrays. The first array.length entries of directory are the running end
 * positions of the arrays (sorted ascending); the entries after them are each array's start
 * offset. RxUtils.findIndex searches that directory.
 */
public final class IndexedArray {

    public final byte[][] array;
    public final int[] directory;

    public IndexedArray(byte[][] array, int[] directory) {
        this.array = array;
        this.directory = directory;
    }
}
