package common

/** An object that carries the context it works in (ActionRunner kind 18 reads it). */
interface ContextHolder {
    val ctx: Any
}
