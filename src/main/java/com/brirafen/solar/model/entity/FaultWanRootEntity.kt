/*
 * Groups fault entries (F) and warning entries (W) and returns each as a new list, so callers can
 * change the result without touching the stored lists.
 */
package com.brirafen.solar.model.entity

data class FaultWanRootEntity(val F: MutableList<FaultWanEntity>, val W: MutableList<FaultWanEntity>){

    fun getFaultList(): MutableList<FaultWanEntity> {
        val faults = mutableListOf<FaultWanEntity>()
        if (null != F && F.size > 0) {
            faults.addAll(F)
        }
        return faults
    }

    fun getWanList(): MutableList<FaultWanEntity> {
        val wans = mutableListOf<FaultWanEntity>()
        if (null != W && W.size > 0) {
            wans.addAll(W)
        }
        return wans
    }

}
