/*
 * Immutable pair of integer icon and name values, compared by value through data class equality.
 */
package app.model

data class SettingsBean(val icon: Int, val name: Int)
