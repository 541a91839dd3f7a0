package app.lang

/**
 * A value that is computed at most once and then kept (see SynchronizedLazy, InitializedValue).
 */
interface LazyValue<out T> {
    fun getValue(): T
}
