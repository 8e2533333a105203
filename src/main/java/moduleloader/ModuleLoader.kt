package moduleloader

import android.content.Context

/** Reports the versions of a dynamically loaded module; 0 means not available. */
interface ModuleLoader {
    fun loadLocalVersion(context: Context, moduleId: String): Int

    fun loadRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}
