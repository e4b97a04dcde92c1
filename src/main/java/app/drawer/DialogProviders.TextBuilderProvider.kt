/*
 * Returns a new, empty StringBuilder each time it is invoked.
 */
package app.drawer

internal object TextBuilderProvider : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
