/*
 * Moves files between the app and the server: two download paths, a size probe and
 * compress-then-upload helpers. The RxJava download streams a response body to a given file. The
 * OkDownload path picks a folder and runs a single-connection task on a shared executor. Both
 * report through DownloadCallback in the order onSubscribe, then success or onError, then
 * onComplete. Uploads optionally compress the file first and report through UploadListener.
 * Instances come only from Factory.create, and each one owns a lazily built ApiRepository.
 */
package app.download.cache

import android.text.TextUtils
import app.api3.ApiRepository
import app.json.DownloadExecutor
import com.android.module_core.dialog.VideoCompressDialog
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.DialogManager
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.android.module_core.util.MediaFileUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.FileResponseEntity
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import kotlin.random.Random

/**
 * 文件下载，上传
 */
class FileTransfer private constructor() {
    /**
     * Built on first use and reused by every request made through this instance; each create()
     * call gets its own repository.
     */
    val service: ApiRepository by lazy { ApiRepository() }

    /**
     * Shared by both download paths. Only downloadWithTask reports progress, so the default empty
     * progress body is all the RxJava path ever uses.
     */
    interface DownloadCallback {
        fun onSubscribe()
        fun onError()
        fun onComplete()
        fun success(file: File, params: Map<*,*>?)
        fun progress(progress: Int) {

        }
    }

    /**
     * Passes an empty params map, so success receives a non-null but empty map.
     */
    fun download(url: String?, outFile: File, cb: DownloadCallback?) {
        downloadWithParams(url, outFile, HashMap<Any, Any>(), cb)
    }

    /**
     * An empty URL returns at once without calling any callback. Otherwise the body is written on
     * an io thread and the callbacks run on the main thread.
     */
    fun downloadWithParams(url: String?, outFile: File, params: Map<*,*>?, cb: DownloadCallback?) {
        if (TextUtils.isEmpty(url)) return
        val strURL = AppTools.textNull(url)
        val observable = service.downloadFile(strURL!!)
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(object : Function<ResponseBody, File> {
            override fun apply(body: ResponseBody): File? {
                // Kept as the length the server declared, so the written file can be checked
                // against it. OkHttp gives -1 when the length is unknown, and then the check below
                // never rejects the file.
                val contentLength = BigDecimal(body.contentLength())
                val input = body.byteStream()
                input.use {
                FileOutputStream(outFile).use { output ->
                val data = ByteArray(4096)
                var crt = 0
                // The lambda stores each read count in crt and returns it, so the loop stops at
                // end of stream (-1) and writes exactly crt bytes per pass.
                while ({crt = input.read(data);crt}() != -1) {
                    output.write(data, 0, crt)
                }
                }
                }
                // 写入的文件比服务器声明的长度短时视为下载不完整
                return if (outFile != null && outFile.exists()) {
                    // Example: the server declares 1000 bytes and 800 were written, so the file is
                    // deleted and null is returned. RxJava 2 turns a null from map into an error,
                    // so the caller then gets onError and onComplete.
                    if (outFile.length() < contentLength.toLong()) {
                        outFile.delete()
                        return null
                    } else {
                        return outFile
                    }
                } else {
                    return outFile
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<File> {
            // Removes any partial file before reporting, so a failed download leaves nothing at
            // outFile.
            override fun onError(e: Throwable) {
                LogUtil.e("文件下载失败。。。$url")
                if (outFile != null && outFile.exists()) outFile.delete()
                if (cb != null) cb.onError()
                if (cb != null) cb.onComplete()
            }

            // If the file is gone by now, this is reported as an error rather than a success.
            // onComplete follows either way, which is why the Observer's own onComplete stays
            // empty.
            override fun onNext(t: File) {
                if (t.exists()) {
                    LogUtil.d("文件下载成功" + "(" + FileUtils.getTotalCacheSize(t) + ")。。。" + t.getAbsolutePath())
                    if (cb != null) cb.success(t, params)
                } else {
                    if (outFile != null && outFile.exists()) outFile.delete()
                    if (cb != null) cb.onError()
                }
                if (cb != null) cb.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                if (cb != null) cb.onSubscribe()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 使用 OkDownload 单连接下载
     * @param url
     * @param fileName
     * @param filepDir  下载目录
     * @param params
     * @param cb
     */
    fun downloadWithTask(url: String?, fileName: String, filepDir:File?, params: Map<*,*>?, cb: DownloadCallback?) {
        // The download folder is filepDir only if it already exists. A missing folder falls back
        // to the cache zip-out folder, which is created when absent.
        if (TextUtils.isEmpty(url)) return
        val strURL = AppTools.textNull(url)
        val sb = StringBuilder()
        if (filepDir != null && filepDir.exists()) {
            sb.append(filepDir.absolutePath)
        } else {

            val filePath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT
            val dirpath=File(filePath)
            if (!dirpath.exists()){
                dirpath.mkdirs()
            }
            sb.append(filePath)
        }
        //下载目录
        val dir = File(sb.toString())
        //下载文件名
        val fileName = AppTools.textNullValue(fileName, FileUtils.buildLocFileName(strURL))
        // Runs on the UI thread because the task is built with setAutoCallbackToUIThread(true).
        val downloadListener: DownloadListener4WithSpeed = object : DownloadListener4WithSpeed() {
            // Set in infoReady and stays 0 until then, so progress can tell when the total is
            // still unknown.
            var totalLength = 0L
            override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
                totalLength = info.totalLength
            }

            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String?, List<String?>?>) {

            }

            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String?, List<String?>?>) {

            }

            override fun taskStart(task: DownloadTask) {
                if (cb != null) cb.onSubscribe()
            }

            // An ERROR cause reports onError and shows the network toast. Success needs a
            // COMPLETED status or cause plus a file on disk. Causes that are neither error nor
            // completion only reach onComplete, which runs on every end.
            override fun taskEnd(task: DownloadTask,cause: EndCause,realCause: java.lang.Exception?,taskSpeed: SpeedCalculator) {
                if (EndCause.ERROR == cause) {
                    if (cb != null) cb.onError()
                    ToastUtil.showShort(R.string.view_app_net_error)
                }
                val status = StatusUtil.getStatus(task)
                LogUtil.d("下载结果：$status - $cause => $strURL")
                if (StatusUtil.Status.COMPLETED == status ||  EndCause.COMPLETED == cause) {
                    if (task.getFile() != null && task.getFile()!!.exists()) {
                        if (cb != null) cb.success(task.getFile()!!, params)
                    }
                }
                if (cb != null) cb.onComplete()
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                // Skips reports until the total is known, because BigDecimal.divide by zero would
                // throw.
                if (totalLength == 0L) return
                val currLength = BigDecimal(currentOffset)
                val vmax = BigDecimal(totalLength)
                // The ratio is rounded to two decimals first, so progress moves in whole percents.
                // Example: 335 of 1000 gives 0.34, then 34.00, then 34.
                val rate = currLength.divide(vmax, 2, BigDecimal.ROUND_HALF_UP)
                val process = rate.multiply(BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN).toInt()
                if (cb != null) cb.progress(process)
            }

            override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {

            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {

            }
        }
        // A random tag key is used so each task's tag holding the file name gets its own key.
        val rand = Random.nextInt(0, Int.MAX_VALUE)
        // Uses one connection with no pre-allocation, at most one progress callback per 300 ms,
        // and a buffer sync every 300 ms. setPassIfAlreadyCompleted lets a file that is already
        // complete end the task without downloading again.
        val task = DownloadTask.Builder(strURL, dir).setPreAllocateLength(false)
                .setFilename(fileName)
                .setConnectionCount(1)
                .setAutoCallbackToUIThread(true)
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(true)
                .setSyncBufferIntervalMillis(300)
                .build().addTag(rand,fileName)
        // task.execute blocks until the download ends, so it is handed to the shared executor
        // instead of running on the caller's thread.
        DownloadExecutor.getInstance().getExecutor().execute(object : Runnable {
            override fun run() {
             task.execute(downloadListener)
            }
        })
    }

    /**
     * 下载文件，并调用回调方法
     *
     * @param url
     * @param cb
     */
    fun downloadUrl(url: String, cb: DownloadCallback?) {
        // A null folder sends the file to the cache zip-out folder.
        downloadUrlTo(url, null, HashMap<Any, Any>(), cb)
    }

    /**
     * 下载到指定目录，未指定时下载到缓存目录
     *
     * @param url
     * @param cb
     * @param params
     */
    fun downloadUrlTo(url: String, cacheDir: File?, params: Map<*,*>?, cb: DownloadCallback?) {
        if (TextUtils.isEmpty(url)) return
            // The empty name lets AppTools.textNullValue supply the URL-derived name.
            downloadWithTask(url, "", cacheDir, params, cb)
    }

    /**
     * 仅获取文件大小
     *
     * @param url
     * @param cc
     */
    fun fetchContentLength(url: String?, cc: LengthCallback?) {
        // Unlike the download methods, there is no empty-URL guard here. The whole download
        // request is made, but only the declared length is used, which can be -1 when the server
        // sends none.
        val strURL = AppTools.textNull(url)
        val observable = service.downloadFile(strURL!!)
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(object : Function<ResponseBody, Long> {
            override fun apply(body: ResponseBody): Long {
                return body.contentLength()
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onError(e: Throwable) {
                if (cc != null) cc.onError()
                if (cc != null) cc.onComplete()
            }

            override fun onNext(t: Long) {
                if (cc != null) cc.onLength(t)
                if (cc != null) cc.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                if (cc != null) cc.onSubscribe()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Callbacks arrive in the order onSubscribe, then onLength or onError, then onComplete.
     */
    interface LengthCallback {
        fun onSubscribe()
        fun onError()
        fun onComplete()
        fun onLength(len: Long)
    }

    /**
     * 上传文件，成功时只回调返回列表中的第一项；
     * isNewFile 为 true 时上传结束后删除该文件
     *
     * @param file
     * @param cb
     */
    private fun uploadFile(file: File, isNewFile: Boolean, cb: UploadListener) {
        // The request is bound to a lifecycle through RxLifecycleUtil.bindLifecycle, so its
        // callbacks depend on that binding staying active.
        service.uploadFile(file).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(object : HttpObserver<List<FileResponseEntity>>() {
            public override fun onSuccess(data: List<FileResponseEntity>?) {
                // Every outcome deletes the file when isNewFile is set, so a temporary compressed
                // copy is never left behind. Callers pass false for the user's original file.
                if (isNewFile && file.exists()) file.delete()
                // An empty or null list produces no callback at all.
                if (data != null && data.size > 0) {
                    cb.onUploaded(data.get(0))
                }
            }
            public override fun onError(errorCode: Int, errorMsg: String?) {
                if (isNewFile && file.exists()) file.delete()
                // A null error message is dropped silently, so the listener may hear nothing.
                if (errorMsg != null) cb.onError2(errorMsg)
            }
            public override fun onFail(errorMsg: String?) {
                if (isNewFile && file.exists()) file.delete()
                if (errorMsg != null) cb.onError2(errorMsg)
            }
        })
    }

    /**
     * 压缩并上传
     *
     * @param sourceFile
     * @param onUpFileListener
     */
    fun compressAndUpload(sourceFile: File?, onUpFileListener: UploadListener) {
        // A missing file or a user who is not logged in returns without any callback.
        if (sourceFile == null || !sourceFile.exists()) return
        if (!UserSession.isLoggedIn()) return
        if (MediaFileUtil.isVideoFileType(sourceFile.absolutePath)) {
            // Videos go through a compression dialog on the top activity. A compressed result is
            // uploaded and then deleted, while the file given to onError is uploaded and kept.
            VideoCompressDialog.Builder(ActivityManager.getInstance().getTopActivity())
                    .resetFilePath(sourceFile.absolutePath)
                    .resetOnVideoCompressListener(object : VideoCompressDialog.OnVideoCompressListener{
                        override fun onSuccess(file: File?) {
                            if (file != null && file.exists()) {
                                uploadFile(file, true, onUpFileListener)
                            }
                        }

                        override fun onError(file: File?) {
                            if (file != null && file.exists()) {
                                uploadFile(file, false, onUpFileListener)
                            }
                        }
                    }).show()
        } else {
            // Other files are compressed with Luban while a loading dialog is shown, and the
            // dialog is hidden on both success and error.
            Luban.with(ActivityManager.getInstance().getTopActivity()).load(sourceFile).ignoreBy(100).setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    DialogManager.getInstance().showLoadingDialog()
                }

                override fun onSuccess(file: File?) {
                    DialogManager.getInstance().hideLoadingDialog()
                    if (file != null && file.exists()) {
                        uploadFile(file, true, onUpFileListener)
                    } else {
                        // If compression yields no file, the original is uploaded with isNewFile
                        // false so it is not deleted.
                        uploadFile(sourceFile, false, onUpFileListener)
                    }
                }

                override fun onError(e: Throwable) {
                    DialogManager.getInstance().hideLoadingDialog()
                    uploadFile(sourceFile, false, onUpFileListener)
                }
            }).launch()
        }
    }


    /**
     * 上传文件
     *
     * @param filePath
     * @param onUpFileListener
     */
    fun uploadPath(filePath: String, onUpFileListener: UploadListener) {
        // An empty path returns silently. Any other path gets the same checks and compression as
        // compressAndUpload.
        if (TextUtils.isEmpty(filePath)) return
        val file = File(filePath)
        compressAndUpload(file, onUpFileListener)
    }

    /**
     * onUploaded serves single uploads and onUploadedList serves uploadList. onError2 has an empty
     * default, so listeners can ignore errors.
     */
    interface UploadListener {
        fun onUploaded(file: FileResponseEntity?)
        fun onUploadedList(fileList: List<*>?)
        fun onError2(error: String) {}
    }

    /**
     * 上传文件
     *
     * @param fileList
     * @param onUpFileListener
     */
    fun uploadList(fileList: List<File>, onUpFileListener: UploadListener) {
        // Files are sent as they are, with no compression or deletion. The whole result list is
        // delivered, and an empty one triggers no callback.
        service.uploadFiles(fileList).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(object : HttpObserver<List<FileResponseEntity>>() {
            public override fun onSuccess(data: List<FileResponseEntity>?) {
                if (data != null && data.size > 0) {
                    onUpFileListener.onUploadedList(data)
                }
            }
            public override fun onError(errorCode: Int, errorMsg: String?) {

                if (errorMsg != null) onUpFileListener.onError2(errorMsg)
            }

            public override fun onFail(errorMsg: String?) {

                if (errorMsg != null) onUpFileListener.onError2(errorMsg)
            }
        })
    }

    companion object Factory {
        /**
         * Returns a new instance on every call, so no state is shared between callers.
         */
        fun create(): FileTransfer {
            return FileTransfer()
        }
    }
}
