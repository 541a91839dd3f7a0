package app.lang

import app.function.LazyInitializer
import java.io.Serializable

internal class SynchronizedLazy<
        out T>(
    initializer: LazyInitializer<T>
):
    LazyValue<T>, Serializable {
    private var initializer: LazyInitializer<
            T>? = initializer
    @Volatile
    private var cached: Any? = UninitializedValue
    private val lock = this
    override fun getValue(): T {
        // Reads the volatile field once without locking. Only callers that find it unset take the
        // lock.
        val cached = this.cached
        if (cached !== UninitializedValue) {
            @Suppress("UNCHECKED_CAST")
            return cached as T
        } else {
            synchronized(lock) {
                // Checks again under the lock so only one thread runs the initializer.
                val cachedAfterSync = this.cached
                if (cachedAfterSync !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST")
                    return cachedAfterSync as T
                } else {
                    val newValue: T = initializer!!.initialize()
                    this.cached = newValue
                    // Drops the initializer so whatever it captures can be collected. If
                    // initialize() throws, cached stays unset and the next call retries.
                    this.initializer = null
                    return newValue
                }
            }
        }
    }

    override fun toString(): String {
        return if (cached !== UninitializedValue) {
            this.getValue().toString()
        } else {
            "Lazy value not initialized yet."
        }
    }
    /**
     * Forces initialization, then serializes as an InitializedValue.
     */
    private fun writeReplace(): Any {
        return InitializedValue(this.getValue())
    }
}
