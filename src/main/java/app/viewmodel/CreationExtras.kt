/*
 * Base type for a key-to-value map passed when creating view models; EmptyExtras returns null for
 * every key.
 */
package app.viewmodel

abstract class CreationExtras {
    internal val extras: MutableMap<Key, Any?> = mutableMapOf()
    interface Key

    abstract operator fun get(key: Key): Any?

    object EmptyExtras : CreationExtras() {
        override fun get(key: Key): Any? = null
    }
}
