/*
 * Holds one page of a task run's details with its counts and status, and derives display and
 * polling values from string fields parsed to BigDecimal by AppTools.textToBigDecimal. A
 * taskStatus of "0" means keep polling and "1" means stop. loopTime uses both the status and
 * remainTime to pick the poll interval. percentageToValue and timeInitValue turn counts and times
 * into label text.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal

data class ExecuteRunDetailRootEntity(
    val createTime: Long,
    val currentPage: String,
    val detailListVOList: List<ExecuteRunDetailEntity>,
    val failCount: String,
    val id: String,
    val modifyTime: Long,
    val pageSize: String,
    val remainTime: String,
    val runTaskRecordId: String,
    val runType: Any,
    val successCount: String,
    val taskName: String,
    val taskStatus: String,
    val taskType: String,
    val templateId: String,
    val templateName: Any,
    val total: String,
    val totalPage: String
) : BaseEnergyEntity() {


    /**
     * compareTo ignores scale, so "0.00" also counts as empty.
     */
    fun executeEmpty(): Boolean {
        return BigDecimal.ZERO.compareTo(AppTools.textToBigDecimal(total)) == 0
    }

    fun isEmpty(): Boolean {
        return isPageEmpty(currentPage, totalPage)
    }

    /**
     * toInt drops any fraction of remainTime.
     */
    fun downTime(): Int {
        return AppTools.textToBigDecimal(remainTime).toInt()
    }

    /**
     * 是否还有下一次循环轮询的请求？
     * 0: 继续请求
     */
    fun isHasNextReq(): Boolean {
        return "0".equals(taskStatus)
    }


    /**
     * 1: 停止循环轮询
     */
    fun isStopLoopRunReq() = "1".equals(taskStatus)

    fun percentageToValue(): String {
        val total = AppTools.textToBigDecimal(total)
        //总数为0时显示0%
        if (BigDecimal.ZERO.compareTo(total) == 0) return "0%"
        val current = AppTools.textToBigDecimal(successCount).add(
            AppTools.textToBigDecimal(
                failCount
            )
        )
        // The ratio is rounded to two decimals before scaling, e.g. success 1 + fail 1 of total 3
        // gives 0.67, then 67.00, then "67%".
        return current.divide(total, 2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal(100))
            .setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString() + "%"
    }

    fun resultCountToInt() = successCountToInt() + failCountToInt()

    /**
     * For example, remainTime 2 with status "0" gives 3, and remainTime 2 with status "1" gives 5.
     */
    fun loopTime(): Long {
        //继续请求且剩余时间不超过3时，缩短轮询间隔
        return if ((downTime() > 3 || !isHasNextReq())) 5 else 3
    }

    fun failCountToInt() = AppTools.textToBigDecimal(failCount).toInt()
    fun successCountToInt() = AppTools.textToBigDecimal(successCount).toInt()


    fun timeInitValue(): String {
        val allTime = AppTools.textToBigDecimal(remainTime).toInt()
        // For example, 125 seconds gives mm 2 and ss 5, formatted "02:05". Minutes are not capped
        // at 59.
        val mm = allTime / 60
        val ss = allTime % 60
        val initMm = if (mm < 10) "0$mm" else "$mm"
        val initSs = if (ss < 10) "0$ss" else "$ss"

        // Checked in order: no record id while stopped shows the needed time, polling shows the
        // remaining time, otherwise the createTime record time.
        return if (TextUtils.isEmpty(runTaskRecordId) && "1".equals(taskStatus)) {
            "${BaseApplication.context.getString(R.string.view_instruction_task_time_need)}：${initMm}:${initSs}"
        } else if (isHasNextReq()) {
            "${BaseApplication.context.getString(R.string.view_instruction_task_time_remain)}：${initMm}:${initSs}"
        } else {
            val parseDate = AppTools.parseDate(createTime)
            // Falls back to "00:00" when createTime yields no date text.
            if (!TextUtils.isEmpty(parseDate))
                "${BaseApplication.context.getString(R.string.view_instruction_record_time)}：" + parseDate
            else
                "${BaseApplication.context.getString(R.string.view_instruction_task_time_need)}：00:00"
        }
    }
}
