/*
 * Bundles publicly mutable maps, one keeping insertion order, with a "~" separator and a lazily
 * built Gson; it defines no methods.
 */
package app.cache

import com.google.gson.Gson

class KeyedCacheStore {

    val separator: String = "~"
    val firstMap: HashMap<String, Any> = HashMap()
    val secondMap: HashMap<String, Any> = HashMap()
    val orderedMap: LinkedHashMap<String, Any> = LinkedHashMap()
    val gsonLazy = lazy { Gson() }

}
