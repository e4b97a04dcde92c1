/*
 * Shows web content in a WebView, either from a URL or from an HTML string passed in the launching
 * intent, with a header title, a progress bar, back handling and file picking for page upload
 * inputs. The two companion starters put the extras that createInit reads to set up the WebView
 * and load content. When a page asks for files, the activity opens the base class photo picker and
 * stores the page's callback. That callback is then answered by upFile, pictureOnCancel or
 * onActivityResult (request code 100). The overridden finish() steps back through WebView history
 * first, so paths that must close at once call super.finish().
 */
package com.android.module_core.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.module_core.BR
import com.android.module_core.R
import com.android.module_core.base.BaseViewModel
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.databinding.ActivityHtmlBinding
import com.android.module_core.util.AndroidBug5497Workaround
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import java.io.File

class HtmlActivity : BaseEasyActivity<BaseViewModel, ActivityHtmlBinding>() {
    companion object{
        fun startActivity(context: Context,title:String,url:String,back:Boolean=false){
            // A null or empty URL launches nothing; startDataActivity applies the same rule to the
            // HTML string.
            if(TextUtils.isEmpty(url))return
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra(HTML_URL,url)
            intent.putExtra(HTML_BACK, back)
            intent.putExtra(HTML_TITLE,title)
            context.startActivity(intent)
        }
        fun startDataActivity(context: Context,title:String,htmlData:String,back: Boolean=false){
            if(TextUtils.isEmpty(htmlData))return
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra(HTML_DATA,htmlData)
            intent.putExtra(HTML_BACK,back)
            intent.putExtra(HTML_TITLE,title)
            context.startActivity(intent)
        }
        /**
         * Extra keys shared by the starters and by createInit/initListener.
         */
        val HTML_URL = "url"
        val HTML_TITLE="title"
        val HTML_DATA = "html_data"
        val HTML_BACK = "back"
    }
    /**
     * The page's pending file-chooser callback, kept from onShowFileChooser until the picker
     * reports back; each answering path passes either the chosen Uris or null.
     */
    private var filePathCallback:ValueCallback<Array<Uri>>?=null

    override fun createInit() {
        AndroidBug5497Workaround.assistActivity(this)
        val webSettings = baseDataBinding.webView.settings
        // 禁止文件URL中的JS访问任意来源
        webSettings.allowUniversalAccessFromFileURLs=false
        // 禁止文件URL中的JS读取其它文件
        webSettings.allowFileAccessFromFileURLs=false
        // 允许自动加载图片
        webSettings.loadsImagesAutomatically = true
        // 启用javascript
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // 允许JS自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 允许访问文件
        webSettings.allowFileAccess = true
        // 设置字符编码
        webSettings.defaultTextEncodingName = "utf-8"
        // 设置缓存模式
        webSettings.cacheMode=WebSettings.LOAD_NO_CACHE
        // 自适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Form data, history and cache are cleared before anything is loaded, so each opening
        // starts without earlier state.
        baseDataBinding.webView.clearFormData()
        baseDataBinding.webView.clearHistory()
        baseDataBinding.webView.clearCache(true)
        baseDataBinding.webView.reload()
        // Exposes this activity to page scripts as the global "Android"; jsPageFinish is the
        // method marked @JavascriptInterface here.
        baseDataBinding.webView.addJavascriptInterface(this,"Android")
        val titleText = intent.getStringExtra(HTML_TITLE)
        if(!TextUtils.isEmpty(titleText)){
            setTvTitle(AppTools.textNull(titleText))
        }
        baseDataBinding.webView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                baseDataBinding.progressNumber.progress=newProgress
                // The bar stays visible while loading and is hidden once progress reaches 100.
                if(newProgress>=100){
                    baseDataBinding.progressNumber.visibility=View.INVISIBLE
                }else{
                    baseDataBinding.progressNumber.visibility=View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Each page title updates the header by combining the intent title and the page
                // title through AppTools.textNullValue.
                setTvTitle(AppTools.textNullValue(titleText,title))
            }

            // Returning true tells the WebView the app handles the chooser; the photo picker opens
            // and the callback is kept for the result.
            override fun onShowFileChooser(webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                openPhoto()
                filePathCallback = valueCallback
                return true
            }
        }
        baseDataBinding.webView.webViewClient = object :WebViewClient(){
            // An empty URL returns false so the WebView handles it. http/https links load in this
            // same view. The listed app schemes are handed to the system as a browsable
            // ACTION_VIEW, and a failure there, such as no app to open it, is ignored. Any other
            // scheme returns true and is not loaded.
            override fun shouldOverrideUrlLoading(view: WebView?, webUrl: String?): Boolean {
                val currentUrl = AppTools.textNull(webUrl)
                if(TextUtils.isEmpty(currentUrl)){
                    return false
                }
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (currentUrl!!.startsWith("http://") || currentUrl.startsWith("https://")) {
                        view?.loadUrl(currentUrl)
                        return true
                    } else if (currentUrl.startsWith("weixin://")
                        || currentUrl.startsWith("alipays://")
                        || currentUrl.startsWith("tel:")
                        || currentUrl.startsWith("baiduboxapp://")
                    ) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                        } catch (ignored: Exception) {
                        }
                        return true
                    }
                }
                return true
            }
        }
        // If both a URL and an HTML string are passed, the HTML load is issued second.
        val url = intent.getStringExtra(HTML_URL)
        if(url!=null) {
            baseDataBinding.webView.loadUrl(url)
        }
        url?.let { LogUtil.d("网页链接：$it") }

        val htmlData = intent.getStringExtra(HTML_DATA)
        if(htmlData!=null){
            // The HTML string is loaded with a null base URL and no history URL.
            baseDataBinding.webView.loadDataWithBaseURL(
                null,
                htmlData,
                "text/html",
                "charset=UTF-8",
                null
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_html
    }

    override fun getViewModelId(): Int {
        return BR.htmlViewModel
    }

    override fun initListener() {
        // The handler given to setBack closes the screen at once through super.finish, skipping
        // WebView history.
        setBack(R.mipmap.core_back_black){
            super.finish()
        }
        // When the back extra is true, the title back button closes the page immediately;
        // otherwise it walks back through WebView history and closes only when none is left.
        val isBack = intent.getBooleanExtra(HTML_BACK,false)
        baseDataBinding.ivTitleBack.setOnClickListener {
            if(isBack){
                super.finish()
                return@setOnClickListener
            }
            if(baseDataBinding.webView.canGoBack()){
                baseDataBinding.webView.goBack()
            }else{
                super.finish()
            }
        }
    }

    /**
     * Lets page script close the screen at once through Android.jsPageFinish(), without walking
     * history.
     */
    @JavascriptInterface
    fun jsPageFinish(){
        super.finish()
    }
    @Override
    override fun finish() {
        if(baseDataBinding.webView.canGoBack()){
            baseDataBinding.webView.goBack()
        }else{
            super.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled among OK results. Any non-OK result answers the page
        // with null, so its file input is cancelled.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {
                    val results = WebChromeClient.FileChooserParams.parseResult(resultCode,data)
                    if (results == null || results.isEmpty()) {
                        filePathCallback?.onReceiveValue(null)
                    } else {
                        filePathCallback?.onReceiveValue(results)
                    }
                }
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base activity tears down.
        baseDataBinding.webView.destroy()
        super.onDestroy()
    }

    override fun pictureOnCancel() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback=null
    }

    override fun upFile(fileList: List<File>?) {
        if(fileList!=null&&fileList.size>0){
            val uples = mutableListOf<Uri>()
            for (f in fileList){
                val uri = Uri.parse("file://"+f?.absolutePath)
                uples.add(uri)
            }
            filePathCallback?.onReceiveValue(uples.toTypedArray())
            filePathCallback=null
        }else{
            filePathCallback?.onReceiveValue(null)
            filePathCallback=null
        }
    }
}
