/*
 * Returns a new, empty mutable list of Option on every call.
 */
package app.drawer

internal object ListFactory : () -> ArrayList<Option> {
        override fun invoke(): ArrayList<Option> {
            return arrayListOf()
        }
    }
