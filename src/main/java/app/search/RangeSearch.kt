package app.search

import s5.w_2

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
