/*
 * Copies a collection into an array. The starting size comes from the collection's reported size,
 * but the iterator decides how many elements are copied, so the result still fits when the
 * iterator yields more or fewer. toArray returns a new Object array, or the shared empty one.
 * toArrayInto fills the caller's array when it is large enough and otherwise allocates one with
 * the same component type.
 */
package app.collections

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)
@Suppress("UNCHECKED_CAST")

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i] = iterator.next()
        ++i
        if (i >= result.size) {
            // The iterator contains more elements than were returned by the size() method
            if (!iterator.hasNext()) {
                break
            }
            // Grows by about half: with i = 4, (4*3+1) ushr 1 = 6. If newSize is not larger than
            // i, the size is capped at Int.MAX_VALUE - 2, and an array already at that cap throws
            // OutOfMemoryError.
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(
                if (newSize > i) {
                    newSize
                } else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
            )
        } else if (!iterator.hasNext()) {
            // The iterator yielded fewer elements than size reported, so the array is trimmed:
            // size 5 with 3 elements gives an array of length 3.
            result = result.copyOf(i)
            break
        }
    }
    return result
}

@Suppress("UNCHECKED_CAST")

fun <T> toArrayInto(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        // Puts null in slot 0 to show that nothing was written; the rest of the caller's array is
        // left as it was.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    var result = if (size <= array.size)
        array
    else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    var i = 0
    while (true) {
        result[i] = iterator.next() as T
        ++i
        if (i >= result.size) {
            // The iterator contains more elements than were returned by the size() method
            if (!iterator.hasNext()) {
                break
            }
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(
                if (newSize > i) {
                    newSize
                } else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
            )
        } else if (!iterator.hasNext()) {
            // When the caller's array is reused, a null after the last element marks where the
            // copy ends; an allocated array is trimmed to i elements instead.
            if (result === array) {
                array[i] = null
            } else {
                result = result.copyOf(i)
            }
            return result
        }
    }
    return result
}
