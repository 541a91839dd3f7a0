/*
 * Reads okio's internal segments and directory, which the suppressed visibility errors allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.search

import okio.SegmentedByteString

/**
 * 在 directory 的前 segments.size 项中二分查找 value + 1，找到时返回其下标，否则返回插入点
 */
fun SegmentedByteString.findIndexForValue(value: Int): Int {
    val ranges = segments
    val bounds = directory
    val rangeIndex = bounds.binarySearch(value + 1, toIndex = ranges.size)
    // With directory entries 3, 7, 10, value 3 misses 4 and yields insertion point 1, and value 6
    // finds 7, also at 1.
    return if (rangeIndex >= 0) rangeIndex else -rangeIndex - 1
}
