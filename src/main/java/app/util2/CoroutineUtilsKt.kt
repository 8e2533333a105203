/*
 * Small helpers around coroutines, flows, comparison, combinatorics and strings, most of them
 * standalone. firstElement and awaitResult both wrap collect: the first aborts after one value,
 * and the second tells apart exceptions raised by its downstream collector from those raised
 * upstream. countPartitions relies on binomial for each term. isNewerThan caches its result in the
 * receiving AtomicReference, so later calls skip the comparison.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.internal.Segment
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

public suspend fun <T> Flow<T>.firstElement(): T {
    var result: Any? = NO_ELEMENT
    // Stores the first value and aborts the collection right away
    val aborting = object : FlowCollector<T> {
        // The abort carries this collector as its owner, so the catch below can tell its own abort
        // from one thrown by a nested flow.
        override suspend fun emit(value: T) {
            result = value
            throw AbortFlowException(this)
        }
    }
    try {
        this.collect(aborting)
    } catch (e: AbortFlowException) {
        // An abort owned by another collector belongs to someone else and is rethrown.
        if (e.owner !== aborting) throw e
    }
    // Compared by identity with the NO_ELEMENT marker, so a flow whose first value is null still
    // returns null instead of failing.
    if (result === NO_ELEMENT) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * Nulls sort first: (null, x) gives -1, (x, null) gives 1, and two nulls give 0 through the
 * identity check.
 */
public fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
    if (a === b) return 0

    if (a == null) return -1
    if (b == null) return 1

    return a.compareTo(b)
}


public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        // When a handler is present it takes the exception and the function returns without
        // reaching the fallback call.
        context[CoroutineExceptionHandler]?.run { handleException(context, exception); return }
    } catch (t: Throwable) {
        // If the handler threw something new, that error is wrapped and the original is attached
        // as suppressed, so neither is lost.
        val ex = if (exception !== t) {
            RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                addSuppressed(exception)
            }
        } else exception
        t6.x0_2.i(context, ex)
        return
    }
    t6.x0_2.i(context, exception)
}


@OptIn(InternalCoroutinesApi::class)
public suspend fun Flow<Any>.awaitResult(collector: FlowCollector<Any>): Any? {
    val safeCollector = Ref.ObjectRef<Throwable?>()
    return try {
        // Remembers exceptions thrown downstream, by the given collector
        this.collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                safeCollector.element = e
                throw e
            }
        }
        null
    } catch (e: Throwable) {
        val originalExceptionCause = safeCollector.element
        // The failure came from the collector, so it propagates unchanged.
        if (originalExceptionCause != null && originalExceptionCause == e) throw e
        val collectingJob = coroutineContext[Job]
        if (collectingJob != null && collectingJob.isCancelled && collectingJob.getCancellationException() == e) throw e
        // The collector did not fail, so the exception came from upstream and is handed back as
        // the result.
        if (originalExceptionCause == null) return e

        // A cancellation on top of a collector failure is reported as the collector failure with
        // the cancellation suppressed; otherwise the newer exception leads.
        if (e is CancellationException) {
            originalExceptionCause.addSuppressed(e)
            throw originalExceptionCause
        }
        e.addSuppressed(originalExceptionCause)
        throw e
    }
}


/**
 * For each position h except the last, adds one term for each value k from 1 to modalities[h]
 * minus 1, each term counting ways to share the remaining total over the remaining positions,
 * minus corrections when n_distinct is set or parts exceed n.
 */
public fun countPartitions(modalities: IntArray, n: Int, n_distinct: Boolean): Int {
    var n_assort = modalities.sum()
    val n_character = modalities.size

    var patterns = 0
    var h = 0
    var totalCount = 0
    var currentmodality: Int

    while (h < n_character - 1) {
        // Bit of the current element; it stays set only while the element is one unit wide
        currentmodality = (1 shl h)
        // The bit is cleared after the first pass of the inner loop, so the n_distinct correction
        // is possible only from the second k of a position onward and only if no earlier position
        // left its bit set.
        patterns = patterns or currentmodality

        var k = 1
        while (k < modalities[h]) {

            val n_remain = n_assort - k
            val n_bars = n_character - h - 1

            var partnum = binomial(n_remain - 1, n_bars - 1)

            if (n_distinct && patterns == 0 && n_remain - n_bars >= n_bars) {
                partnum -= binomial(n_remain - (n_character - h), n_bars - 1)
            }
            if (n_character - h - 1 > 1) {
                var n_repeat_assort = 0
                var n_remain_max = n_remain - (n_bars - 1)
                while (n_remain_max > n) {
                    n_repeat_assort += binomial(n_remain - n_remain_max - 1, n_character - h - 3)
                    n_remain_max--
                }
                partnum -= n_repeat_assort * (n_character - 1 - h)
            } else {
                if (n_remain > n) partnum -= 1
            }
            totalCount += partnum
            k++
            patterns = patterns and currentmodality.inv()
        }
        // Subtracts the last k, which equals modalities[h] when that is at least 1, and 1
        // otherwise.
        n_assort -= k
        h++
    }
    return totalCount
}


// Binomial coefficient "n choose k", dividing while multiplying to keep intermediate values small
public fun binomial(n: Int, k: Int): Int {
    var nVal = n
    val minDenom: Int
    val maxDenom: Int
    // Picks the smaller of k and n-k as the divisor range; for binomial(5, 2), minDenom is 2 and
    // maxDenom is 3.
    if (n - k > k) {
        minDenom = k
        maxDenom = n - k
    } else {
        minDenom = n - k
        maxDenom = k
    }
    var c = 1
    var j = 1
    while (nVal > maxDenom) {
        // For (5, 2): c goes 5, 5/1 = 5, then 20, 20/2 = 10; the loop stops at nVal 3 and the
        // result is 10.
        c *= nVal
        if (j <= minDenom) {
            c /= j
            j++
        }
        nVal--
    }
    // Divides by any divisors left when the numerator had fewer factors than minDenom.
    while (j <= minDenom) {
        c /= j
        j++
    }
    return c
}

public fun Any?.isClosedMarker(): Boolean {
    return this === CLOSED
}

public fun Any?.requireSegment(): Segment<*> {
    // The CLOSED marker holds no segment; any other receiver is cast and throws ClassCastException
    // if it is not a Segment.
    if (this === CLOSED) error("Does not contain segment")
    return this as Segment<*>
}

public fun String.trimMarginPrefix(): String {
    val prefixString = "|"

    require(prefixString.isNotBlank()) { "marginPrefix must be non-blank string." }

    val s = lines()
    val lastIndex = s.lastIndex

    return s.mapIndexedNotNull { index, value ->
        if ((index == 0 || index == lastIndex) && value.isBlank()) null else {
            val firstNonWhitespace = value.indexOfFirst { !it.isWhitespace() }
            (if (firstNonWhitespace != -1 && value.startsWith(prefixString, firstNonWhitespace)) {
                value.substring(firstNonWhitespace + prefixString.length)
            } else null) ?: value
        }
    }
        .joinTo(StringBuilder(length + 0 * s.size), "\n").toString()

}

public fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element goes through append(CharSequence), which appends the text "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

public fun AtomicReference<Boolean?>.isNewerThan(other: String): Boolean {
    // A stored result is returned at once; only the first call, while the value is null, runs the
    // comparison.
    if (get() != null) {
        return get()!!
    }

    val isNewer = m6.c_2.a(jc.g_2.c().b(), other) > 0

    set(isNewer)
    return isNewer
}
