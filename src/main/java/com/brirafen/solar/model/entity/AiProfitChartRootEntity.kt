/*
 * Holds profit chart data: four revenue and expense totals plus units, kept as strings, with the
 * coordinate data, drawing type and headers passed to DataMateCoordinateRootEntity.
 */
package com.brirafen.solar.model.entity

class AiProfitChartRootEntity(
    val totalGreenRevenue: String,
    val totalAiOffExpenses: String,
    val totalSaveRevenue: String,
    val totalAiOnExpenses: String,
    val unit: String,
    val chartUnit: String,
    dataTime: List<String>,
    storageMateDTOS: List<DataMateCoordinateEntity>,
    chartDrawingType: String,
    header: List<ChartHeaderEntity>
) : DataMateCoordinateRootEntity(dataTime, storageMateDTOS, chartDrawingType, header) {

    /**
     * Returns 0 when header is null or empty.
     */
    fun headerSize(): Int {
        return if (header.isNullOrEmpty()) 0 else header.size
    }
}
