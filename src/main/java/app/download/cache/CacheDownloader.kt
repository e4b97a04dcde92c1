/*
 * Downloads a file from a URL into a fixed folder of the disk cache and reports its progress to a
 * DownloadCallback under a fileId chosen by the caller. download works out the file name and
 * builds an OkDownload task. If OkDownload already marks that file as complete, download returns
 * it at once; otherwise it hands a DownloadRunnable to the shared executor.
 * DownloadProgressListener turns OkDownload events into callback calls, keeping the total length
 * from infoReady so that progress can work out percentages.
 */
package app.download.cache

import android.text.TextUtils
import app.api3.ApiRepository
import app.json.DownloadExecutor
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.math.BigDecimal
import java.util.UUID
import kotlin.random.Random

class CacheDownloader {

    private val managerLazy = lazy { ApiRepository() }

    // 下载缓存
    interface DownloadCallback {

        /**
         * A run that starts calls onStart, then onProgress any number of times, then onError if it
         * failed and onSuccess if a completed file exists, then onFinish; a file already cached
         * gets only onSuccess, and an empty URL gets no call at all.
         */
        fun onStart(fileId: String)                       // 开始下载
        fun onSuccess(url: File, fileId: String)          // 下载完成
        /**
         * The body is empty by default, so implementers may leave progress out.
         */
        fun onProgress(progress: Int, fileId: String) {   // 下载进度
        }
        fun onError(fileId: String)                       // 下载失败
        fun onFinish(fileId: String)                      // 下载结束
    }

    // 获得文件名称
    private fun getFileName(url: String?): String {
        // An empty URL falls back to a random UUID, which has no extension.
        if (TextUtils.isEmpty(url)) {
            return UUID.randomUUID().toString()
        }
        val fileUrl = AppTools.textNull(url)!!
        // Only the text after the last slash is kept, so "files/fw/pkg_1.2.zip" gives
        // "pkg_1.2.zip"; any query string stays part of the name.
        return if (fileUrl.indexOf("/") == -1) {
            fileUrl
        } else
            fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
    }

    // 获得文件名称
    private fun getUniqueFileName(url: String?, isUnique: Boolean): String {
        val fileName = getFileName(url)
        if (!isUnique) {
            return fileName
        }
        // With isUnique the name becomes a fresh UUID plus the original extension, e.g.
        // "pkg_1.2.zip" becomes "<uuid>.zip"; a name with no dot, or only a leading dot, is left
        // unchanged.
        if (fileName.indexOf(".") > 0) {
            val extension = fileName.substring(fileName.lastIndexOf("."))
            return UUID.randomUUID().toString() + extension
        }
        return fileName
    }

    // 下载
    fun download(
        url: String?,
        file: File?,
        fileId: String,
        isUnique: Boolean = false,
        listener: DownloadCallback?,
        connectionCount: Int = 1,
    ) {
        // Returns without calling the listener, so a caller waiting for onFinish gets no signal
        // here.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val urlInfo = AppTools.textNull(url)

        // 监听下载进度
        val progressListener = DownloadProgressListener(listener, fileId, urlInfo)

        // 目标目录
        val fileName = getUniqueFileName(urlInfo, isUnique)
        val cacheDir = File(
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val filenameTag = Random.nextInt(0, Integer.MAX_VALUE)
        // The task keeps a file it already completed instead of fetching it again, delivers
        // listener callbacks on the UI thread, and reports progress at most every 300 ms.
        val downloadTask =
            DownloadTask.Builder(urlInfo, cacheDir)
                .setPreAllocateLength(false)
                .setFilename(fileName)
                .setConnectionCount(connectionCount)
                .setAutoCallbackToUIThread(true)
                .setMinIntervalMillisCallbackProcess(300) // 间隔回调
                .setPassIfAlreadyCompleted(true)
                .setSyncBufferIntervalMillis(300)
                .build()
                .addTag(filenameTag, fileName)
        // 判断是否下载过
        val status = StatusUtil.getStatus(downloadTask)
        // When OkDownload marks the file complete and it is still on disk, onSuccess runs at once
        // on the calling thread and the method returns, so onStart and onFinish are skipped; if
        // the file was deleted, the task runs again.
        if (StatusUtil.Status.COMPLETED == status) {
            downloadTask.file?.let {
                if (it.exists()) {
                    listener?.onSuccess(downloadTask.file!!, fileId)
                    return
                }
            }
        }
        // 开始下载
        val downloadRunnable = DownloadRunnable(downloadTask, progressListener)
        // 下载
        DownloadExecutor.getInstance().getExecutor().execute(downloadRunnable)
    }

    // 下载任务
    class DownloadRunnable(
        private val task: DownloadTask,
        private val listener: DownloadListener4WithSpeed,
    ) : Runnable {

        override fun run() {
            // execute is OkDownload's blocking call, so this executor thread stays busy until the
            // task ends.
            task.execute(listener)
        }
    }

    // 监听下载进度
    class DownloadProgressListener(
        private val listener: DownloadCallback?,
        private val fileId: String,
        private val url: String?,
    ) : DownloadListener4WithSpeed() {

        /**
         * Set by infoReady before progress is reported; while it is 0 or less, progress stays
         * silent.
         */
        private var totalLength = 0L

        override fun taskStart(task: DownloadTask) {
            listener?.onStart(fileId)
        }

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
            totalLength = info.totalLength
        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
            if (totalLength <= 0L) return
            val totalLength = BigDecimal(totalLength)
            val currentOffset = BigDecimal(currentOffset)
            // The ratio is rounded half up to two decimals and then scaled to a whole percent:
            // 1234 of 5000 bytes is 0.2468, which rounds to 0.25 and is reported as 25; 4996 of
            // 5000 already reports 100 before the task ends.
            val progress = currentOffset.divide(totalLength, 2, BigDecimal.ROUND_HALF_UP)
            val scaleProgress =
                progress.multiply(BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN)
            val progressValue = scaleProgress.toInt()
            LogUtil.d("下载：${progressValue}%")
            listener?.onProgress(progressValue, fileId)
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, exception: Exception?, taskSpeed: SpeedCalculator) {
            // On an error the listener gets onError and a network toast is shown, yet the method
            // still goes on to the success check and onFinish.
            if (EndCause.ERROR == cause) {
                listener?.onError(fileId)
                ToastUtil.showShort(R.string.view_app_net_error)
            }
            val status = StatusUtil.getStatus(task)
            LogUtil.d("下载结果：$status - $cause => $url")
            // Either the stored status or this end cause counts as success, but onSuccess fires
            // only if the file exists.
            if (StatusUtil.Status.COMPLETED == status
                || EndCause.COMPLETED == cause
            ) {
                task.file?.let {
                    if (it.exists()) {
                        listener?.onSuccess(task.file!!, fileId)
                    }
                }
            }
            // Called for every end cause, after any onError or onSuccess.
            listener?.onFinish(fileId)
        }
    }
}
