/*
 * Shows either a plain message or a product manual entry in a WebView, depending on the integer
 * action extra. Action 0 loads a message by id, and action 1 loads a product item from the
 * product, option and child option ids. The view model's detail and productItem live data push the
 * resulting HTML into the WebView. The page can call back through the "Android" JavaScript bridge
 * to close the screen or open a PDF manual. A file-chooser request is held in filePathCallback
 * until an activity result, a picture cancel or an upFile call answers it.
 */
package com.brirafen.solar.ui.rescue.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityMessageDetailBinding
import com.brirafen.solar.model.entity.MessageListEntity
import com.brirafen.solar.ui.all.activity.mine.PDFActivity
import com.brirafen.solar.ui.rescue.model.entity.ButtonInfo
import com.brirafen.solar.ui.rescue.model.entity.ProductItemEntity
import com.brirafen.solar.vm.MessageListVM
import java.io.File

class MessageDetailActivity : BaseEasyActivity<MessageListVM, ActivityMessageDetailBinding>() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_ACTION = "action"

        const val EXTRA_MESSAGE_ID = "message_id"

        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_OPTION_ID = "option_id"
        const val EXTRA_OPTION_CHILD_ID = "option_child_id"

        fun getActionExtraKey() = EXTRA_ACTION

        fun getMessageIdExtraKey() = EXTRA_MESSAGE_ID

        /**
         * Puts only the action and message id on the intent, so callers needing product mode must
         * add the title, product and option extras themselves.
         */
        fun start(context: Context, action: Int, messageId: String) {
            Intent(context, MessageDetailActivity::class.java).also {
                it.putExtra(getActionExtraKey(), action)
                it.putExtra(getMessageIdExtraKey(), messageId)
                context.startActivity(it)
            }
        }
    }

    /**
     * Set by onShowFileChooser and answered by onActivityResult, pictureOnCancel or upFile; the
     * last two also clear it, so a later chooser starts fresh.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun getViewModelId() = 33

    override fun getLayoutId() = R.layout.activity_message_detail

    /**
     * Cleared when the JS bridge opens a PDF and set again in onResume; while false, progress
     * updates hide the bar instead of showing it.
     */
    private var isInForeground = true

    /**
     * Keeps every non-empty link inside this WebView by loading it here and returning true; a null
     * or empty URL returns false and falls to default WebView handling.
     */
    private class WebLinkClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!TextUtils.isEmpty(url)) {
                url?.let { view?.loadUrl(it) }
                return true
            }
            return false
        }
    }

    override fun createInit() {
        val webSettings = baseDataBinding.webView.settings
        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        // With a product id the page is fitted to the screen width; the NARROW_COLUMNS chosen here
        // is replaced by the TEXT_AUTOSIZING set further down.
        if (!TextUtils.isEmpty(productId)) {
            webSettings.useWideViewPort = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS  // 适应内容
            webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        }
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Cross-origin access from file URLs is off, while plain file access is switched on a few
        // lines below.
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE  //不缓存
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING  //WebView缩放网页
        // History is cleared before any content loads, so canGoBack in finish only reflects pages
        // opened during this screen.
        baseDataBinding.webView.clearFormData()
        baseDataBinding.webView.clearHistory()
        baseDataBinding.webView.clearCache(true)
        baseDataBinding.webView.reload() //强制刷新

        baseDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, progress 60 shows the bar at 60 and progress 100 hides it; in the
                // background the bar stays hidden at any value.
                if (isInForeground) {
                    baseDataBinding.progressNumber.setProgress(newProgress)
                    baseDataBinding.progressNumber.visibility =
                        if (newProgress < 100) View.VISIBLE else View.INVISIBLE
                } else {
                    baseDataBinding.progressNumber.visibility = View.INVISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            // Returning true tells the WebView the app will deliver the result itself, so the
            // stored callback must later receive exactly one value.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                openPhoto()
                this@MessageDetailActivity.filePathCallback = filePathCallback
                return true
            }
        }

        baseDataBinding.webView.webViewClient = WebLinkClient()

        // Null text becomes a string via AppTools.textNull, and newlines become HTML breaks so
        // they survive rendering, e.g. "a\nb" loads as "a<br>b".
        fun loadMessageText(item: MessageListEntity) {
            val msgText = AppTools.textNull(item.text)
            val wld = msgText.replace("\n", "<br>")
            baseDataBinding.webView.loadDataWithBaseURL(
                null,
                wld,
                "text/html",
                "charset=UTF-8", null
            )
        }

        // Dismisses the dialog first; a non-ButtonInfo item returns without navigating, and the
        // title falls back through AppTools.textNullValue to the manual string.
        fun onManualItemChosen(pos: Int, item: Any?, dlg: DialogInterface?) {
            dlg?.dismiss()
            val buttonInfo = item as? ButtonInfo ?: return
            val title = AppTools.textNullValue(
                buttonInfo.titleName,
                getString(R.string.view_service_item_manual)
            )
            val bundle = Bundle()
            bundle.putString(PDFActivity.getExtraTitleKey(), title)
            bundle.putString(
                PDFActivity.getExtraUrlKey(),
                AppTools.textNull(buttonInfo.url)
            )
            startActivity(PDFActivity::class.java, bundle)
        }

        // Lists the given ButtonInfo entries under the language prompt title and routes a pick to
        // onManualItemChosen.
        fun openManualDialog(buttonInfo: List<ButtonInfo>?, v: View) {
            ChooseItemDialog.Builder<ButtonInfo>(this)
                .setTvTitle(getString(R.string.view_product_language_tip))
                .resetData(buttonInfo)
                .setOnChooseItemListener { pos: Int, item: Any?, dlg: DialogInterface? ->
                    onManualItemChosen(pos, item, dlg)
                }
                .show()
        }

        // tvButton is shown only when isEmptyButton() returns true; its click uses the ButtonInfo
        // list captured at bind time, which is null when productManualButtonVO is null.
        fun bindProductDetail(item: ProductItemEntity) {
            val msgText = item.htmlContent()
            baseDataBinding.webView.loadDataWithBaseURL(
                null,
                msgText,
                "text/html",
                "charset=UTF-8", null
            )
            baseDataBinding.tvButton.visibility =
                if (item.isEmptyButton()) View.VISIBLE else View.GONE
            baseDataBinding.tvButton.text = item.buttonText()
            val buttonVO = item.productManualButtonVO
            val buttonInfo = buttonVO?.buttonInfo
            baseDataBinding.tvButton.setOnClickListener { v ->
                openManualDialog(buttonInfo, v)
            }
        }

        // Each new value replaces the whole WebView content.
        baseViewModel.detail.observe(this) { item ->
            loadMessageText(item)
        }

        baseViewModel.productItem.observe(this) { item ->
            bindProductDetail(item)
        }

        // A missing action extra reads as 0, a plain message; any value other than 0 or 1 loads
        // nothing and sets no title.
        val action = intent.getIntExtra(EXTRA_ACTION, 0)
        val messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
        if (action == 0) { // 普通消息
            val title = getString(R.string.view_message_detail)
            setTvTitle(title)
            baseViewModel.loadMessageDetail(messageId)
        } else if (1 == action) {  // 产品说明书
            val title = AppTools.textNullValue(
                intent.getStringExtra(EXTRA_TITLE),
                getString(R.string.view_service_item_manual)
            )
            setTvTitle(title)
            val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
            val optionId = intent.getStringExtra(EXTRA_OPTION_ID)
            val optionChildId = intent.getStringExtra(EXTRA_OPTION_CHILD_ID)
            baseViewModel.loadProductItem(productId, optionId, optionChildId)
        }
        // Exposes this activity to page scripts as "Android"; only the @JavascriptInterface
        // methods jsPageFinish and showLoadActionUrl are callable.
        baseDataBinding.webView.addJavascriptInterface(this, "Android")
    }

    /**
     * The setBack handler calls super.finish and closes at once, while ivTitleBack steps back
     * through WebView history first.
     */
    override fun initListener() {
        setBack(R.mipmap.core_back_black) {
            super.finish()
        }
        baseDataBinding.ivTitleBack.setOnClickListener {
            if (baseDataBinding.webView.canGoBack()) {
                baseDataBinding.webView.goBack()
            } else {
                super.finish()
            }
        }
    }

    /**
     * Every finish() call, including the one from jsPageFinish, pops WebView history first; the
     * activity closes only once no back entry remains.
     */
    override fun finish() {
        if (baseDataBinding.webView.canGoBack()) {
            baseDataBinding.webView.goBack()
        } else {
            super.finish()
        }
    }

    /**
     * Any non-OK result answers the callback with null; an OK result for request 100 passes the
     * parsed URIs, or null if none, and other request codes leave it pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            filePathCallback?.onReceiveValue(null)
        } else {
            when (requestCode) {
                100 -> {
                    val uris =
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    if (uris != null && uris.isNotEmpty()) {
                        filePathCallback?.onReceiveValue(uris)
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
    }

    /**
     * Bridge calls arrive off the UI thread, so finish is posted to it; this goes through the
     * overridden finish and may only go back a page.
     */
    @JavascriptInterface
    fun jsPageFinish() {
        runOnUiThread { finish() }
    }

    /**
     * Only action 1 is handled; the foreground flag is cleared even when the URL is empty, and the
     * PDF title comes from the intent's title extra, not the page.
     */
    @JavascriptInterface
    fun showLoadActionUrl(
        action: Int,
        url: String
    ) {
        LogUtil.e("收到。。。。")
        if (1 == action) { // 打开用户手册
            isInForeground = false
            if (!TextUtils.isEmpty(url)) {
                val title = AppTools.textNullValue(
                    intent.getStringExtra(EXTRA_TITLE),
                    getString(R.string.view_service_item_manual)
                )
                val bundle = Bundle()
                bundle.putString(PDFActivity.getExtraTitleKey(), title)
                bundle.putString(
                    PDFActivity.getExtraUrlKey(),
                    AppTools.textNull(url)
                )
                startActivity(PDFActivity::class.java, bundle)
            }
        }
    }

    /**
     * Answers the pending chooser with null so the WebView can accept another file request.
     */
    override fun pictureOnCancel() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun upFile(fileList: List<File>?) {
        if (fileList != null && fileList.isNotEmpty()) {
            val uris = ArrayList<Uri>()
            fileList.forEach { file ->
                val uri = Uri.parse("file://" + file?.absolutePath)
                uris.add(uri)
            }
            filePathCallback?.onReceiveValue(uris.toTypedArray())
            filePathCallback = null
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}
