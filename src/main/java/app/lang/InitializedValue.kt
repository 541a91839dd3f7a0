package app.lang

import java.io.Serializable

/**
 * Holds an already computed value. SynchronizedLazy serializes as this.
 */
internal class InitializedValue<T>(private val value: T):
    LazyValue<T>, Serializable {
    override fun getValue(): T {
        return value
    }

    override fun toString(): String {
        return value.toString()
    }
}
