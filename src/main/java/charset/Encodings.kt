package charset

import java.nio.charset.Charset

/** Character sets used for percent encoding. */
object Encodings {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8

    @JvmField
    val ASCII: Charset = Charsets.US_ASCII
}
