package app.model

/**
 * isSelected is part of equals and hashCode, so toggling it changes both.
 */
data class CleanFileInfoBean(
    @JvmField val fileName: String,
    @JvmField val filePath: String,
    val index: Int,
    var isSelected: Boolean,
    val lastmodify: Long,
    @JvmField val length: Long,
    val needdelete: Boolean
)
