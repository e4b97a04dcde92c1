/*
 * Holds at most one plant entity with its ID on a stack, because cachePlant wipes both before
 * storing; getCurrentPlant returns the entity for the remaining ID or null.
 */
package app.cache

import android.text.TextUtils
import com.brirafen.solar.model.entity.PlantRootEntity
import java.util.Stack

object PlantRootCache {

    private val cacheLazy = lazy { HashMap<String, PlantRootEntity>() }
    private val idStack = Stack<String>()

    val instance: PlantRootCache get() = this

    fun cachePlant(plantID: String, entity: PlantRootEntity?) {
        clearCache()

        // An empty ID leaves everything cleared; a null entity still records the ID, and
        // getCurrentPlant then returns null.
        if (TextUtils.isEmpty(plantID)) return
        idStack.add(plantID)

        if (entity != null) {
            getCache()[plantID] = entity
        }
    }

    fun getCache(): MutableMap<String, PlantRootEntity> {
        return cacheLazy.value
    }

    fun getCurrentPlant(): PlantRootEntity? {
        if (idStack.size > 0) {
            val key = idStack.peek()
            if (getCache().containsKey(key)) {
                return getCache()[key]
            }
        }
        return null
    }

    fun clearCache() {
        idStack.clear()
        getCache().clear()
    }
}
