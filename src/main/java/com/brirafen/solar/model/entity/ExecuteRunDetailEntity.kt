/*
 * Holds one run-detail record, linking a command status to its device, plant, tag and task
 * identifiers.
 */
package com.brirafen.solar.model.entity

data class ExecuteRunDetailEntity(
    val alias: String,
    val commandId: Any,
    val commandStatus: String,
    val deviceId: String,
    val deviceSn: String,
    val id: String,
    val plantId: String,
    val plantName: String,
    val tagId: Any,
    val tagName: Any,
    val taskId: String
){
    /**
     * True only when commandStatus is exactly "1" or "0"; any other string, including empty, gives
     * false.
     */
    fun canShow(): Boolean{
        return "1" == commandStatus || "0" == commandStatus
    }
}
