/*
 * Thread-safe lazy holder: the first read of value runs the initializer under a lock and caches
 * the result. Later reads return the cache without locking. A sentinel in cached marks the unset
 * state, so null is a valid cached result. When serialized, it is replaced by an InitializedValue,
 * which forces initialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lang

import java.io.Serializable

internal class SynchronizedLazy<
        out T>(
    initializer: () -> T
):
    Lazy<T>, Serializable {
    private var initializer: (() ->
            T)? = initializer
    @Volatile
    private var cached: Any? = UNINITIALIZED_VALUE
    /**
     * Locking on this means outside code that synchronizes on the same instance contends with
     * initialization.
     */
    private val lock = this
    override val value: T get() {
        val cached = this.cached
        if (cached !== UNINITIALIZED_VALUE) {
            @Suppress("UNCHECKED_CAST")
            return cached as T
        } else {
            synchronized(lock) {
                // Re-read under the lock because another thread may have stored a value between
                // the unlocked check and entering the block.
                val cachedAfterSync = this.cached
                if (cachedAfterSync !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    return cachedAfterSync as T
                } else {
                    val newValue: T = initializer!!()
                    this.cached = newValue
                    // Drops the initializer so whatever it captures can be collected. If
                    // the initializer throws, cached stays unset and the next call retries.
                    this.initializer = null
                    return newValue
                }
            }
        }
    }

    override fun toString(): String {
        return if (cached !== UNINITIALIZED_VALUE) {
            this.value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }

    override fun isInitialized(): Boolean = cached !== UNINITIALIZED_VALUE

    private fun writeReplace(): Any {
        return InitializedValue(this.value)
    }
}
