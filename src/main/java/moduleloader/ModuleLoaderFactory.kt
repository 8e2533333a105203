package moduleloader

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule

/** Chooses which copy of a dynamically loaded module to use. */
interface ModuleLoaderFactory {
    fun resolveModule(
        context: Context,
        moduleId: String,
        loader: ModuleLoader
    ): DynamiteModule.VersionPolicy.SelectionResult
}
