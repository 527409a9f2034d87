/*
 * Copies a collection's elements into an array by iterating it, like Collection.toArray. Function
 * a returns a new array, or the shared empty field a for an empty collection. Function b fills the
 * caller's array when it fits and otherwise allocates one of the same component type. Both
 * functions start from the reported size but follow the iterator, so they grow or trim the array
 * to match it.
 */
package g.r.b

import java.util.Arrays

/**
 * Collection-related Kotlin functions.
 */

object l {
  @JvmField
  val a: Array<Any?> = arrayOfNulls<Any>(0)

  @JvmStatic
  fun a(collection: Collection<*>): Array<Any?> {
    if (collection.size == 0) {
      return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
      return a
    }
    var result = arrayOfNulls<Any>(collection.size)
    var i = 0
    while (true) {
      result[i++] = iterator.next()
      if (i >= result.size) {
        if (!iterator.hasNext()) {
          return result
        }
        // the collection holds more elements than it reported: grow by about half
        var newSize = (i * 3) + 1 ushr 1
        // Example: i = 4 gives 13 ushr 1 = 6. If 3i + 1 overflows so that the result is not above
        // i, the size jumps to Integer.MAX_VALUE - 2, or OutOfMemoryError is thrown once i has
        // reached that size.
        if (newSize <= i) {
          newSize = if (i < Integer.MAX_VALUE - 2)
            Integer.MAX_VALUE - 2
          else
            throw OutOfMemoryError()
        }
        result = Arrays.copyOf(result, newSize)
      } else if (!iterator.hasNext()) {
        return Arrays.copyOf(result, i)
      }
    }
  }

  @JvmStatic
  fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    if (collection.size == 0) {
      if (a.size > 0) {
        a[0] = null
      }
      return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
      if (a.size > 0) {
        a[0] = null
      }
      return a
    }
    var result = if (collection.size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.getComponentType(), collection.size) as Array<Any?>
    var i = 0
    while (true) {
      result[i++] = iterator.next()
      if (i >= result.size) {
        if (!iterator.hasNext()) {
          return result
        }
        // the collection holds more elements than it reported: grow by about half
        var newSize = (i * 3) + 1 ushr 1
        if (newSize <= i) {
          newSize = if (i < Integer.MAX_VALUE - 2)
            Integer.MAX_VALUE - 2
          else
            throw OutOfMemoryError()
        }
        result = Arrays.copyOf(result, newSize)
      } else if (!iterator.hasNext()) {
        // When the caller's array got fewer elements than its length, the slot after the last
        // element is set to null to mark the end.
        if (result === a) {
          a[i] = null
          return a
        }
        return Arrays.copyOf(result, i)
      }
    }
  }
}
