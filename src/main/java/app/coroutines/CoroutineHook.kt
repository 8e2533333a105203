package app.coroutines

/**
 * Marks LensBridge as one of the app's shared singletons; no member is called through it.
 */
interface CoroutineHook
