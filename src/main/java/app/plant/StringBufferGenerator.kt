/*
 * Each invoke builds a new empty StringBuffer, suitable as a lazy initializer.
 */
package app.plant

internal object StringBufferGenerator : Function0<StringBuffer> {
    override fun invoke(): StringBuffer = StringBuffer()
}
