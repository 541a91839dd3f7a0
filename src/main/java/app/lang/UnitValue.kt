/*
 * Singleton whose toString gives the same text as kotlin.Unit.
 */
package app.lang

internal object UnitValue {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
