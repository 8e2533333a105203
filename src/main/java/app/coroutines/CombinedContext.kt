/*
 * Keeps an immutable chain of TouchCallback elements as a left-leaning list. Each CombinedContext
 * puts one element to the right of an AlertController left part, and the chain ends in a link that
 * is not a CombinedContext. Lookup, removal, folding, equality and printing all walk this chain
 * link by link.
 */
package app.coroutines

import app.action.ContextFunctions
import java.io.Serializable
import zi.Function2

internal class CombinedContext(private val element: TouchCallback, private val left: AlertController) :
    AlertController, Serializable {
    /**
     * The left part is folded first, so operation sees elements from the leftmost one through to
     * this node's element.
     */
    override fun <R> fold(initial: R, operation: Function2<R, TouchCallback, R>) =
        operation(
            left.fold(
                initial,
                operation
            ), element
        )

    /**
     * Searches from the rightmost element leftward and returns the first match, so a later element
     * hides an earlier one with the same key.
     */
    override fun get(key: CardTouchCallback): TouchCallback? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CardTouchCallback): AlertController {
        // If this node's own element matches, the whole node collapses to its left part.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The same object is returned when the key was absent, so no new node is built; if the
            // left part shrinks to FilmEffectCountLoader.INSTANCE, only element remains.
            newLeft === left -> this
            newLeft === FilmEffectCountLoader.INSTANCE -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the last node holds two links, its element and its non-combined
        // left; for example, two nested nodes give 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: TouchCallback): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as TouchCallback)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal when sizes match and every element of this is found in other by key, so the order
        // of elements is not compared.
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold(
            "",
            ContextFunctions.STRING_JOINER
        ) + "]"
}
