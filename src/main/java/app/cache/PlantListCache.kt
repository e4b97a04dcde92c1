/*
 * Keeps one app-wide list that setList replaces wholesale; getList hands out that same list, so
 * later changes show through.
 */
package app.cache

object PlantListCache {

    private val listLazy = lazy { ArrayList<Any>() }

    fun setList(list: MutableList<Any>) {
        getBackingList().clear()
        if (list.size > 0) {
            getBackingList().addAll(list)
        }
    }

    fun clearList() {
        getBackingList().clear()
    }

    fun getList(): List<Any> {
        return getBackingList()
    }

    fun getBackingList(): MutableList<Any> {
        return listLazy.value
    }
}
