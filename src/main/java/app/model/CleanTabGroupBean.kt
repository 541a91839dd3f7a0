/*
 * Immutable value pairing an integer type code with a tab name string.
 */
package app.model

data class CleanTabGroupBean(val type: Int, val tabName: String)
