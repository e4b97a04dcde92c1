/*
 * Supplies a separate empty StringBuffer per invoke, suitable for a lazy initializer.
 */
package app.plant

internal object StringBufferSupplier : Function0<StringBuffer> {
    override fun invoke(): StringBuffer = StringBuffer()
}
