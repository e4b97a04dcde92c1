/*
 * OkDownload listener that turns three of its callbacks into app broadcasts: taskStart, progress
 * and taskEnd each send an Intent carrying one of the actions below and the task's url. The
 * connection and per-block callbacks are left empty, so no broadcast comes from them. Receivers
 * can tell tasks apart only by the "url" extra.
 */
package app.permission

import android.content.Intent
import com.android.module_core.BaseApplication
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

/**
 * Download listener that tells the screens how a task goes by broadcasts: one when it starts,
 * one per progress report and one when it ends (ProductVideoFragment listens for the three
 * actions and redraws its list).
 */
class DownloadBroadcastListener : DownloadListener4WithSpeed() {

    /**
     * Action strings that receivers register for. Each one comes with only the url extra.
     */
    companion object {
        const val startAction = "com.brirafen.solar.download.START"
        const val progressAction = "com.brirafen.solar.download.PROGRESS"
        const val completeAction = "com.brirafen.solar.download.COMPLETE"
    }

    /**
     * Only the url goes into the Intent. Receivers get no offset, speed or end cause from it.
     */
    private fun send(action: String, task: DownloadTask) {
        val intent = Intent(action)
        intent.putExtra("url", task.url)
        BaseApplication.getContext().sendBroadcast(intent)
    }

    override fun taskStart(task: DownloadTask) {
        send(startAction, task)
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
    }

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
    }

    /**
     * Runs on every progress report from the library, so each report sends one broadcast. Nothing
     * here throttles them.
     */
    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        send(progressAction, task)
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
    }

    /**
     * Sent for every end cause, whether the task completed, was cancelled or failed, because cause
     * and realCause are not checked.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        send(completeAction, task)
    }
}
