package app.function

/**
 * Computes the value of a SynchronizedLazy.
 */
fun interface LazyInitializer<out T> {
    fun initialize(): T
}
