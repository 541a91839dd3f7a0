package app.model

/**
 * isselected is part of equals and hashCode, so toggling it changes both.
 */
data class CleanFileInfoBean(
    val filename: String,
    val filepath: String,
    val index: Int,
    var isselected: Boolean,
    val lastmodify: Long,
    val length: Long,
    val needdelete: Boolean
)
