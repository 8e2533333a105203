package buffers

import okio.Buffer
import java.io.IOException

/**
 * An in-memory byte buffer that holds at most [capacity] bytes: a write that would go past the
 * cap fails with IOException and writes nothing.
 */
class CappedBuffer(val sink: Buffer, val capacity: Int) {

    /** Bytes held so far. */
    val size: Long
        get() = sink.size

    @Throws(IOException::class)
    fun write(bytes: ByteArray) {
        if (sink.size + bytes.size > capacity) {
            throw IOException("Buffer capacity of $capacity bytes exceeded")
        }
        sink.write(bytes)
    }

    /** Everything written so far, leaving the buffer empty. */
    fun readAll(): ByteArray = sink.readByteArray()
}
