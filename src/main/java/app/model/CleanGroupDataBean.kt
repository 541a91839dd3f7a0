package app.model

import java.util.ArrayList

/**
 * Groups a mutable list of file entries under a lastDate string, with open and selected flags.
 */
data class CleanGroupDataBean(
    var cleanFileInfos: ArrayList<CleanFileInfoBean>,
    var isOpen: Boolean,
    var isSelected: Boolean,
    val lastDate: String
)
