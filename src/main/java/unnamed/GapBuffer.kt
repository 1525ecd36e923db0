package unnamed

import androidx.compose.foundation.text.input.internal.toCharArray

/**
 * A gap buffer for holding char array with small DELETE or INSERT diff.
 * This class holds only 2 operations; INSERT(i, c) and DELETE(i).
 * The [replace] function calculates the diff and apply it to the buffer.
 *
 * @param initBuffer The initial buffer.
 * @param initGapStart The initial gap's start offset. 0 means gap starts at the beggining of the
 *                     string.
 * @param initGapEnd The initial gap's end offset. 0 means gap ends at the beggining of the
 *                   string.
 */
class GapBuffer(
    initBuffer: CharArray,
    initGapStart: Int,
    initGapEnd: Int,
) {
    /**
     * The total buffer size including both contents and gaps.
     */
    var capacity: Int = initBuffer.size

    /**
     * The buffer for contents and gaps.
     */
    var buffer: CharArray = initBuffer

    /**
     * The start offset of the gap.
     *
     * Content before the gap are [0, gapStart).
     */
    var gapStart: Int = initGapStart

    /**
     * The end offset of the gap.
     *
     * Content after the gap are [gapEnd, capacity).
     */
    var gapEnd: Int = initGapEnd

    fun gapLength() = gapEnd - gapStart

    fun charAt(index: Int): Char {
        // Indices at or past gapStart skip the gap: with gapStart 2 and gapEnd 5, index 3 reads
        // buffer[6].
        return if (index < gapStart) buffer[index] else buffer[index - gapStart + gapEnd]
    }

    val length: Int get() = capacity - gapLength()

    /**
     * Grow first so the gap can hold the net growth, then move the gap over [start, end) so the
     * replaced chars become gap, then write the text at gapStart.
     */
    fun replace(start: Int, end: Int, text: CharSequence, textStart: Int, textEnd: Int) {
        val textLength = textEnd - textStart
        // Net growth in chars; when the text is shorter it is negative and ensureCapacity returns
        // at once.
        ensureCapacity(textLength - (end - start))
        moveGap(start, end)
        text.toCharArray(buffer, gapStart, textStart, textEnd)
        gapStart += textLength
    }

    fun appendTo(builder: StringBuilder) {
        builder.appendRange(buffer, 0, gapStart)
        builder.appendRange(buffer, gapEnd, capacity)
    }

    /**
     * @throws IndexOutOfBoundsException if start or end is out of range.
     */
    fun moveGap(textStart: Int, textEnd: Int) {
        // Gap moves left: chars [textEnd, gapStart) shift to just before gapEnd. E.g. gap [6,9),
        // range [2,4): chars 4..5 go to 7..8, giving gap [2,7).
        if (textStart < gapStart && textEnd <= gapStart) {
            val changeSize = gapStart - textEnd
            buffer.copyInto(
                destination = buffer,
                destinationOffset = gapEnd - changeSize,
                startIndex = textEnd,
                endIndex = gapStart,
            )
            gapStart = textStart
            gapEnd -= changeSize
        } else if (textStart < gapStart && textEnd >= gapStart) {
            gapEnd = textEnd + gapLength()
            gapStart = textStart
        } else { // textStart >= gapStart
            // Range is at or after the gap, so logical positions map to physical ones plus
            // gapLength.
            val gapLen = gapEnd - gapStart
            val newGapStart = textStart + gapLength()
            val newGapEnd = textEnd + gapLength()

            buffer.copyInto(
                destination = buffer,
                destinationOffset = gapStart,
                startIndex = gapEnd,
                endIndex = newGapStart,
            )

            // Simplifies to gapStart = textStart.
            gapStart += gapLen + textStart - gapEnd
            gapEnd = newGapEnd
        }
    }

    fun ensureCapacity(requestSize: Int) {
        if (requestSize <= gapLength()) return

        val changeSize = requestSize - gapLength()
        // Capacity doubles until the added space covers the shortfall: capacity 8 with 10 more
        // needed gives 32.
        var newCapacity = capacity.shl(1)
        while ((newCapacity - capacity) < changeSize) {
            newCapacity = newCapacity.shl(1)
        }
        val newBuffer = CharArray(newCapacity)
        buffer.copyInto(
            destination = newBuffer,
            destinationOffset = 0,
            startIndex = 0,
            endIndex = gapStart,
        )
        // The suffix moves to the end of the new buffer, so all added space joins the gap.
        val suffixLength = capacity - gapEnd
        val newGapEnd = newCapacity - suffixLength
        buffer.copyInto(
            destination = newBuffer,
            destinationOffset = newGapEnd,
            startIndex = gapEnd,
            endIndex = gapEnd + suffixLength,
        )
        buffer = newBuffer
        capacity = newCapacity
        gapEnd = newGapEnd
    }

    /**
     * Return the string as the debugging information does not have buffer contents and cursor
     * information.
     */
    override fun toString(): String = ""
}
