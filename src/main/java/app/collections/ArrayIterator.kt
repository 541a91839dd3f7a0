/*
 * Walks the given array in order as a read-only iterator. A read past the end restores index to
 * the array size and throws NoSuchElementException, and remove always throws.
 */
package app.collections

import java.util.Iterator

class ArrayIterator<T>(val items: Array<T>) : Iterator<T> {
    var index = 0
    override fun hasNext() = index < items.size
    override fun next() = try {
        items[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        index--
        throw NoSuchElementException(e.message)
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
