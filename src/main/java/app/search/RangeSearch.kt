@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.search

import okio.SegmentedByteString as w_2

/**
 * 在 h 的前 g.size 项中二分查找 value + 1，找到时返回其下标，否则返回插入点
 */
fun w_2.findIndexForValue(value: Int): Int {
    val ranges = g
    val bounds = h
    val rangeIndex = bounds.binarySearch(value + 1, toIndex = ranges.size)
    // Example: with bounds [0,10,20] and value 14, binarySearch returns -3, giving 2.
    return if (rangeIndex >= 0) rangeIndex else -rangeIndex - 1
}

// okio keeps segments and directory internal; g and h name them as the callers above do.
private val w_2.g: Array<ByteArray>
    get() = segments
private val w_2.h: IntArray
    get() = directory
