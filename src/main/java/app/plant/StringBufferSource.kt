/*
 * Produces a new empty StringBuffer on every invoke, usable as a lazy initializer.
 */
package app.plant

internal object StringBufferSource : Function0<StringBuffer> {
    override fun invoke(): StringBuffer = StringBuffer()
}
