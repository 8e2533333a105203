@file:JvmName("ValueCallbacks")

package app.util2

import callback.ValueCallback

/**
 * Reports [code] to the callback together with [value] (none by default, as for failures that
 * carry only a code). The callback's value type is not checked: it must accept what is passed.
 */
fun ValueCallback<*>.invokeWithOptional(code: Int, value: Any? = null) {
    @Suppress("UNCHECKED_CAST")
    (this as ValueCallback<Any?>).accept(code, value)
}
