package windows

/**
 * AppCompat's Window.Callback wrapper class, looked up once by name; null when AppCompat is not
 * on the class path.
 */
object WindowCallbackHolders {
    val wrapperClass: Lazy<Class<*>?> = lazy {
        try {
            Class.forName("androidx.appcompat.view.WindowCallbackWrapper")
        } catch (t: Throwable) {
            null
        }
    }
}
