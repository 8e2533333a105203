package encoder

import com.bumptech.glide.load.Options
import java.io.File

/** Writes data to file; false when it could not be written. */
interface Encoder {
    fun writeBufferToFile(data: Any, file: File, options: Options): Boolean
}
