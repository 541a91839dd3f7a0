/*
 * Immutable value of icon id, title and subtitle text, a Long size and integer type.
 */
package app.model

data class DeepCleanBean(val icon: Int, val title: CharSequence, val subtitle: CharSequence, val cleanSize: Long, val fileType: Int)
