package app.action

import java.io.FilterOutputStream
import java.io.OutputStream

/**
 * Passes writes through to out but ignores close, so a serializer cannot close the stream its
 * caller still owns. flush still reaches out.
 */
class WrappedOutputStream(out: OutputStream) : FilterOutputStream(out) {
    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
    }

    override fun close() {
        // the caller closes the underlying stream
    }
}
