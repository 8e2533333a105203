package converter

import java.io.Serializable

/** Converts a value to the bytes that carry it, and back. */
interface Converter {
    fun percentEncode(value: Serializable): ByteArray

    fun percentDecode(input: ByteArray): Any
}
