package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filters of the edit forms: length limits, passwords without blanks, phone numbers of
 * digits only and whole numbers within a range.
 */
object InputFilterFactory {

    object InputFilterHolder {
        @JvmStatic
        fun maxLength(length: Int): InputFilter = InputFilter.LengthFilter(length)
    }

    /**
     * At most [length] characters and no whitespace.
     */
    @JvmStatic
    fun passwordFilters(length: Int): InputFilter.LengthFilter = KeepingLengthFilter(length) { !it.isWhitespace() }

    /**
     * At most [length] characters, digits only.
     */
    @JvmStatic
    fun phoneFilters(length: Int): InputFilter.LengthFilter = KeepingLengthFilter(length) { it.isDigit() }

    /**
     * A whole number of at most [digits] digits that does not exceed [max]; an edit that would break
     * this is dropped. [min] is checked only against a negative sign, since a smaller number may
     * still be on its way to a valid one while typing.
     */
    @JvmStatic
    fun createRangeFilter(min: Int, max: Int, digits: Int): InputFilter {
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            if (result.isEmpty()) return@InputFilter null
            if (result == "-" && min < 0) return@InputFilter null
            val value = result.toIntOrNull()
            if (value == null || result.trimStart('-').length > digits || value > max || (value < 0 && min >= 0)) "" else null
        }
    }

    /**
     * A length limit that first drops the typed characters [keep] refuses.
     */
    private class KeepingLengthFilter(length: Int, private val keep: (Char) -> Boolean) : InputFilter.LengthFilter(length) {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val typed = source.subSequence(start, end)
            if (typed.all(keep)) return super.filter(source, start, end, dest, dstart, dend)
            val kept = typed.filter(keep)
            return super.filter(kept, 0, kept.length, dest, dstart, dend) ?: kept
        }
    }
}
