/*
 * A mutable set whose storage form changes with its size: nothing when empty, the bare element at
 * one, a plain array for two to four, and a LinkedHashSet from five up. add, contains and iterator
 * each choose their branch by size, and insertion order is kept in every form. Removal, including
 * remove(), works only in the five-plus form, whose iterator switches storage back to a smaller
 * form once size falls below five. The smaller forms throw UnsupportedOperationException on
 * removal.
 */
package app.util6

import java.util.Collections

class SmartSet<T> private constructor() : AbstractMutableSet<T>() {

    // 存数据
    private var storage: Any? = null

    /**
     * Besides answering size, this count selects which form storage holds, so it must always
     * change together with storage.
     */
    override var size = 0

    override fun add(element: T): Boolean {
        if (size == 0) {
            storage = element
        }
        else if (size == 1) {
            // A duplicate, compared with equals, returns false and leaves size unchanged; the same
            // holds in the branches below.
            if (storage == element) return false
            // On the second element, storage turns from the bare element into a two-slot array.
            storage = arrayOf(storage, element)
        }
        else if (size < 5) {
            @Suppress("UNCHECKED_CAST")
            val list = storage as Array<Any?>
            if (list.contains(element)) return false
            // Example: a fifth distinct element added at size 4 moves the four array items, plus
            // the new one, into a LinkedHashSet.
            storage = if (size == 4) {
                val set = linkedSetOf(*list)
                set.add(element)
                set
            }
            else {
                // The array grows by one copy on each add, so at sizes 2 to 4 it is always exactly
                // full.
                list.copyOf(list.size + 1)
                        .also { it[it.size - 1] =
                                element }
            }
        }
        else {
            @Suppress("UNCHECKED_CAST")
            val set = storage as MutableSet<T>
            if (!set.add(element)) return false
        }

        size += 1
        return true
    }

    override fun clear() {
        storage = null
        size = 0
    }


    override fun contains(element: T): Boolean {
        return when {
            size == 0 -> false
            size == 1 -> storage == element
            size < 5 -> (storage as Array<Any?>).contains(element)
            else -> (storage as Set<Any?>).contains(element)
        }
    }

    override fun iterator(): MutableIterator<T> {
        return when {
            size == 0 -> {
                Collections.emptySet<T>().iterator()
            }
            size == 1 -> SingleElementIterator(storage as T)
            size < 5 -> {
                @Suppress("UNCHECKED_CAST")
                ArrayIterator(storage as Array<T>)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val set = storage as MutableSet<T>
                val inner = set.iterator()
                object : MutableIterator<T> {
                    override fun hasNext() = inner.hasNext()
                    override fun next(): T = inner.next()
                    override fun remove() {
                        inner.remove()
                        size -= 1
                        // Storage must match the new size. Dropping from 5 to 4 gives a
                        // four-element array in set order. Later removes in the same pass still
                        // work on the old set, which is why the 0 and 1 cases are handled here
                        // too.
                        if (size < 5) storage = when (size) {
                            0 -> null
                            1 -> set.first()
                            else -> (set as Set<Any?>).toTypedArray()
                        }
                    }
                }
            }
        }
    }

    private class ArrayIterator<T>(array: Array<T>) :
        MutableIterator<T> {
        private val iterator: Iterator<T> = array.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next(): T = iterator.next()
        override fun remove(): Nothing =
            throw UnsupportedOperationException()
    }

    private class SingleElementIterator<T>(private val element: T) : MutableIterator<T> {
        private var pending = true
        override fun hasNext() = pending
        override fun next(): T =
            if (pending) {
                pending = false
                element
            }
            else {
                throw NoSuchElementException()
            }

        override fun remove(): Nothing {
            throw UnsupportedOperationException();
        }
    }

    companion object {
        @JvmStatic
        fun <T> create(): SmartSet<T> = SmartSet ()

        /**
         * Fills the new set through add, so duplicates in the collection count only once.
         */
        fun <T> create(set: Collection<T>): SmartSet<T> {
            val t = SmartSet<T>()
            t.addAll(set)
            return t
        }
    }
}
