package app.image

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points the media readers of a video frame decoder at their source. */
interface ImageDecoder {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any)

    fun setExtractorSource(extractor: MediaExtractor, source: Any)
}
