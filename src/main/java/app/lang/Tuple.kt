/*
 * Serializable pair with value-based equality and hashing over both components, printed as (first,
 * second).
 */
package app.lang

import java.io.Serializable

internal class Tuple<A, B>(
    val first: A,
    val second: B
): Serializable {
    override fun toString(): String {
        return "($first, $second)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Tuple<*, *>) {
            return this.first == other.first && this.second == other.second
        }
        return false
    }
    override fun hashCode(): Int {
        // Null components count as 0, so hashes 2 and 5 combine to 2*31+5 = 67.
        return (
                (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0))
    }
}
