package modelloader

import android.net.Uri
import java.io.InputStream

/** Builds a loader for Uri models from the loaders already registered. */
interface LoaderFactory {
    fun buildUriLoader(loaderRegistry: LoaderRegistry): ModelLoader<Uri, InputStream>
}
