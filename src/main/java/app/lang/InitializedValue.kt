/*
 * Lazy that is initialized from the start: it holds the given value, and toString prints it.
 */
package app.lang

import java.io.Serializable

internal class InitializedValue<T>(override val value: T):
    Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String {
        return value.toString()
    }
}
