/*
 * Camera scan view built on NBZxingView that also reads codes from image files, passing each
 * decoded text to one listener. Camera results arrive through resultBack. parseFile does its
 * decoding on a background HandlerThread through a BusHandler, which is created on first use.
 * onResume and onPause switch that handler on and off. onDetachedFromWindow clears the listener
 * and quits the thread's looper, so work posted after detaching is not run.
 */
package com.android.module_core.custom.shape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.HandlerThread
import android.text.TextUtils
import android.util.AttributeSet

import com.ailiwean.core.helper.ImgparseHelper
import com.ailiwean.core.view.FreeZxingView
import com.ailiwean.core.view.style1.NBZxingView
import com.android.module_core.util.AppTools

import java.io.File

class NBScanView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0,
) : NBZxingView(context, attributeSet, def) {

    interface INBScanResultListener {
        fun onScanResult(result: String)
    }

    private var scanResultListener: INBScanResultListener? = null

    /**
     * The thread starts only when busHandle is first read; isInitialized lets lifecycle methods
     * check for it without creating it.
     */
    private val busHandleLazy = lazy {
        val bus = HandlerThread("BusHandle").apply {
            start()
        }
        FreeZxingView.BusHandler(this@NBScanView, bus.looper)
    }
    private val busHandle by busHandleLazy

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scanResultListener = null
        if (busHandleLazy.isInitialized()) {
            busHandle.looper.quitSafely()
        }
    }

    override fun onResume() {
        super.onResume()
        if (busHandleLazy.isInitialized()) {
            busHandle.enable(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unlike onResume, this reads busHandle directly, so the first pause creates and starts
        // the thread if it did not exist yet.
        busHandle.enable(false)
        // Drops every queued parse task so none of them runs while paused.
        busHandle.removeCallbacksAndMessages(null)
    }

    /**
     * A missing file is ignored; otherwise decoding and the listener callback both run on the bus
     * thread, not the main thread.
     */
    fun parseFile(file: File) {
        if (!file.exists()) return
        busHandle.post {
            val opt = BitmapFactory.Options()
            // The first decode only fills opt.outHeight and outWidth, without allocating pixels.
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, opt)
            opt.inJustDecodeBounds = false
            //Downsample so the decoded height is around 400 px
            var inSimplerSize = (opt.outHeight / 400F).toInt()
            // Example: an outHeight of 1200 gives 3, which the decoder rounds down to 2 for about
            // 600 px. Heights under 400, or -1 for an unreadable file, give 0 and are raised to 1.
            if (inSimplerSize <= 0) {
                inSimplerSize = 1
            }
            opt.inSampleSize = inSimplerSize
            val bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath, opt)
            val result = ImgparseHelper.parseBitmap(bitmap)
            // Empty decoded text is not reported.
            if (result != null && !TextUtils.isEmpty(result.text) && scanResultListener != null) {
                scanResultListener?.onScanResult(AppTools.textNull(result.text))
            }
            bitmap?.recycle()
        }
    }

    override fun resultBack(result: com.ailiwean.core.Result) {
        if (scanResultListener != null) {
            scanResultListener?.onScanResult(AppTools.textNull(result.text))
        }
    }

    fun setINBScanResultListener(resultListener: INBScanResultListener?) {
        this.scanResultListener = resultListener
    }

}
