package app.viewmodel

/* Mutable extras passed during ViewModel creation */
class MutableExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras
) : CreationExtras() {

    /**
     * Entries are copied once, so later changes to initialExtras are not seen here.
     */
    init {
        /* Copy given extras to this extras map */
        this.extras.putAll(initialExtras.extras)
    }

    override fun get(key: Key): Any? = extras[key]

    operator fun set(key: Key, value: Any?) {
        extras[key] = value
    }
}
