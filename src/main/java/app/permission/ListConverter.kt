package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions from code that has no screen of its own. [callback] receives
 * (all granted, granted permissions, denied permissions). Permissions already held are answered
 * at once without a prompt; otherwise the system dialog is shown over [activity], which must be
 * a ComponentActivity (every screen of the app is one).
 */
object ListConverter {
    private val nextKey = AtomicInteger()

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: (Boolean, Array<String>, Array<String>) -> Unit
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true, permissions, emptyArray())
            return
        }
        val host = activity as ComponentActivity
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(
            "permission_request_${nextKey.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = permissions.filter {
                result[it] ?: (ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED)
            }
            val denied = permissions.filter { it !in granted }
            callback(denied.isEmpty(), granted.toTypedArray(), denied.toTypedArray())
        }
        launcher.launch(missing.toTypedArray())
    }
}
