/*
 * Immutable value holding title, color, description and button text strings plus an integer icon
 * resource.
 */
package app.model

data class CommonCleanEntity(val title: String, val color: String, val desc: String, val iconResource: Int, val btnDesc: String)
