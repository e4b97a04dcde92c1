/*
 * Displays a PDF passed either as a local file path or as a URL in the intent extras, with the
 * path taking priority. A URL is downloaded through FileTransfer, with the loading indicator tied
 * to the download's subscribe and complete callbacks. Only a downloaded copy is remembered in
 * pdfFile, and onDestroy deletes it, so a caller's local file is left in place.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.text.TextUtils
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import app.download.cache.FileTransfer
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPrePdfBinding
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

class PDFActivity : BaseActivity<BaseViewModel, ActivityPrePdfBinding>() {
    /**
     * Callers use these getters to build the intent extras that createInit reads back.
     */
    companion object {
        private val TITLE_KEY = "pdf_title"
        private val URL_KEY = "pdf_url"
        private val FILE_PATH_KEY = "pdf_file_path"
        fun getExtraTitleKey(): String {
            return TITLE_KEY;
        }
        fun getExtraUrlKey(): String {
            return URL_KEY;
        }
        fun getExtraFilePathKey(): String {
            return FILE_PATH_KEY;
        }
    }
    /**
     * Set only in the download success callback, so onDestroy deletes only downloaded copies.
     */
    private var pdfFile: File? = null
    override fun getViewModelId(): Int {
        return 48
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_pre_pdf
    }

    override fun createInit() {
        // Without a title extra, the screen keeps whatever title the layout sets.
        val title = intent.getStringExtra(TITLE_KEY)
        title?.let {
            setTvTitle(it)
        }
        val pdfFilePath = intent.getStringExtra(FILE_PATH_KEY)
        val url = intent.getStringExtra(URL_KEY)
        // A non-empty path wins even when a URL is also given. If that path does not exist,
        // nothing is shown and no download is attempted.
        if (!TextUtils.isEmpty(pdfFilePath)) {
            // This local val shadows the pdfFile field, so a file opened from a path is never
            // marked for deletion.
            val pdfFile = File(pdfFilePath)
            if (pdfFile.exists()) {
                showPdf(pdfFile)
            }
        } else if (!TextUtils.isEmpty(url)) {
            FileTransfer.create()
                .downloadUrl(AppTools.textNull(url), object : FileTransfer.DownloadCallback {
                    override fun success(file: File, param: Map<*, *>?) {
                        // The downloaded copy is kept so it can be deleted in onDestroy
                        showPdf(file)
                        pdfFile = file
                    }
                    override fun onComplete() {
                        dismissLoading()
                    }
                    override fun onSubscribe() {
                        showLoading()
                    }

                    // A failed download only shows a timeout toast; the viewer stays empty.
                    override fun onError() {
                        ToastUtil.showShort(com.brirafen.solar.R.string.view_app_net_time_out_error)
                    }
                })
        }
    }

    override fun initListener() {

    }

     fun showPdf(file: File?) {
        // The viewer scrolls vertically from page 0, fits pages to width and loads without a
        // password, scroll handle, page snapping or night mode.
        baseDataBinding.pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false)
            .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0)
            .autoSpacing(false).pageFitPolicy(FitPolicy.WIDTH).fitEachPage(false).pageSnap(false).pageFling(false).nightMode(false).load()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The field is checked for null and for an existing file before deletion, so closing the
        // screen after a failed or missing download deletes nothing.
        if (null != pdfFile && pdfFile!!.exists()) {
            pdfFile?.delete()
        }
    }

}
