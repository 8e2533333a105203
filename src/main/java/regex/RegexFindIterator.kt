/*
 * Yields the index ranges of text between regex matches, in the way a split works. The first range
 * starts at startIndex, clamped into the input. Each range runs from the previous match end to the
 * next match start. Once the limit is reached or no match remains, one last range covers the rest
 * of the input and the iteration ends. The state values are -1 for not yet computed, 1 for a range
 * ready and 0 for finished.
 */
package regex

@PublishedApi
internal class RegexFindIterator(
    private val source: MatchInput
) : Iterator<IntRange> {

    private var nextRange: IntRange? = null
    private var nextSearchIndex: Int = source.startIndex.coerceIn(0, source.input.length)
    private var matchEnd: Int = nextSearchIndex
    private var matchCount: Int = 0
    private var state = -1

    private fun calculateNext() {
        // A value of -1 is set only after the tail range is produced, so the next call marks the
        // iterator finished.
        if (nextSearchIndex < 0) {
            state = 0
            nextRange = null
            return
        }

        // With limit 2, the first call counts 1 and searches. The second call counts 2, which is
        // at least the limit, so it yields the tail. This gives at most limit ranges.
        if (source.limit > 0 && ++matchCount >= source.limit || nextSearchIndex > source.input.length) {
            state = 1
            nextRange = matchEnd..source.input.lastIndex
            nextSearchIndex = -1
        } else {
            val match = source.nextMatch(source.input, nextSearchIndex)
            if (match == null) {
                state = 1
                nextRange = matchEnd..source.input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                // For example, with matchEnd 0 and a match at index 4 of length 2, this yields
                // 0..3 and sets matchEnd to 6.
                nextRange = matchEnd.until(index)
                matchEnd = index + length

                // An empty match moves the search on by one, so the same spot is not matched
                // again.
                nextSearchIndex = matchEnd + if (length == 0) 1 else 0

                state = 1
            }
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            calculateNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }
}
