package com.brirafen.solar.model.entity

data class DisplayClassifyRootEntity (
        val displayClassifyList:List<DisplayClassifyEntity>
) {
    /**
     * Callers get one check covering both a null and a zero-size list.
     */
    fun isEmpty(): Boolean {
        // The list may still be null when filled in by reflection
        return displayClassifyList == null || displayClassifyList.size == 0
    }
}
