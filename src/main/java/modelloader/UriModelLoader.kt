package modelloader

import android.net.Uri
import java.io.InputStream

/**
 * Loads a Uri model through uriLoader. kind tells the variants of the same wrapper apart (0 for a
 * stream loader).
 */
class UriModelLoader(val uriLoader: ModelLoader<Uri, InputStream>, val kind: Int) : ModelLoader<Uri, InputStream>
