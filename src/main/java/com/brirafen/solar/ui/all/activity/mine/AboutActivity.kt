/*
 * Shows the about screen: the app version, contact details loaded through the view model, links to
 * the terms and privacy documents, and a version-check dialog. onUiReqData asks AboutVM to load
 * help data, and the helpLiveData observer fills the text views and sets the phone and company
 * click handlers using the values of the latest entity. Tapping the check-version text calls
 * checkVersion, and the versionLiveData observer opens a VersionDialog whose buttons open the
 * returned url, falling back to the default download url. initListener builds one SpannableString
 * with two clickable ranges that open PDFActivity, and a long press on the version shows a cache
 * summary that can be copied.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import app.dialog.VersionDialog
import app.download.cache.CacheSummary
import app.download.cache.UserSession
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.ui.HtmlActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityAboutBinding
import com.brirafen.solar.vm.AboutVM
import endpoint.ApiEndpoints

//关于我们
class AboutActivity : BaseEasyActivity<AboutVM, ActivityAboutBinding>() {

    /**
     * Getter over the base class's binding, read again on each access rather than stored.
     */
    private val binding    get() = baseDataBinding


    override fun getLayoutId(): Int = R.layout.activity_about
    override fun getViewModelId(): Int = 1

    override fun onUiLayout() {
        setTvTitle(getString(R.string.view_setting_about_us))
    }

    /**
     * Only starts the load; the result comes back through helpLiveData, which createInit observes.
     */
    override fun onUiReqData() {
        baseViewModel.loadHelp()
    }

    override fun createInit() {
        // Puts "V" in front of the installed version name, so 1.2.3 is shown as V1.2.3.
        binding.tvVersion.text = "V" + AppTools.getAppVersionName(applicationContext)

        // Runs on every emission, so each click listener below is replaced and always works with
        // the newest entity's values.
        baseViewModel.helpLiveData.observe(this) { entity ->
           entity?.contactLine?.let {
                binding.tvCopyright.text = it
            }
           binding.tvCompanyMobile.text=AppTools.textNullValue(entity?.contactCompanyName)
           binding.tvEmail.text=AppTools.textNullValue(entity.contactEmail)
              // Kept in a local so that the dialog message and the number that is dialed come from
              // the same string.
              val mobileNull = AppTools.textNullValue(entity.contactLandlineNumber)
             binding.tvNationMobile.text=  mobileNull

            binding.tvNationMobile.setOnClickListener {
                // With no landline number a tap does nothing, and no dialog appears.
                if(TextUtils.isEmpty(entity.contactLandlineNumber)){
                    return@setOnClickListener
                }
                CommAlertDialog.Builder(this)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(mobileNull)
                    .setMessageGravity(Gravity.CENTER)
                    .setConfirmButton(R.string.view_mine_about_call, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, p1: Int) {
                            dialog?.dismiss()
                            // Removes hyphens before dialing, so "010-1234" is dialed as
                            // "0101234".
                            val mobile = mobileNull?.replace("-","")
                            callMobile(mobile)
                        }
                    }).setCancelButton(R.string.view_module_cancel, object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, i: Int) {
                            dialog?.dismiss()
                        }
                    })
                    .show()
            }
            val contactEmail = entity.contactEmail
            binding.tvEmail.text=AppTools.textNullValue(entity.contactEmail)

            // The email text can be selected only when an address is present.
            binding.tvEmail.setTextIsSelectable(!TextUtils.isEmpty(contactEmail))
            // Read once per emission and captured by the company click listener below.
            val url = AppTools.textNull(entity.contactUrl)

            binding.tvCompany.setOnClickListener {
                // An empty url makes the tap do nothing; otherwise HtmlActivity opens with the
                // official-site title and this url.
                if(TextUtils.isEmpty(url)){
                    return@setOnClickListener
                }
                val title = getString(R.string.view_mine_aboutUs_officialTitle)
                HtmlActivity.startActivity(this,title,url)
            }

        }

        // Emits after checkVersion, which onCheckVersionClick calls when the check-version text is
        // tapped.
        baseViewModel.versionLiveData.observe(this) {
            VersionDialog.VersionDialogBuilder(this)
                .setTitle("V${it.versionNo}")
                .setMessage(AppTools.textNull(it.instructions))
                .setGravity(Gravity.LEFT)
                .setSingleButton("1" == it.forceUpdate)
                .setLeftButton(R.string.view_module_cancel, DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                })
                .setRightButton(R.string.view_module_enter, DialogInterface.OnClickListener { _, _ ->
                    try {
                        // Opens the release url with ACTION_VIEW. If parsing or starting the
                        // activity throws, for example because nothing handles the url, it tries
                        // the default download url instead, and an exception from that second
                        // attempt is caught and ignored.
                        val deploymentUri = Uri.parse(AppTools.textNull(it.url))
                        startActivity(Intent(Intent.ACTION_VIEW, deploymentUri))
                    }catch (e : Exception){
                        try {
                            val bug = Uri.parse(ApiEndpoints.getDefaultDownloadUrl())
                            startActivity(Intent(Intent.ACTION_VIEW, bug))
                        }catch (e2 : Exception){

                        }
                    }
                })
                .setCenterButton(R.string.view_check_version, DialogInterface.OnClickListener { _, _ ->
                    try {
                        // Same two-step attempt as the enter button: the release url first, then
                        // the default download url.
                        val bug = Uri.parse(AppTools.textNull(it.url))
                        startActivity(Intent(Intent.ACTION_VIEW, bug))
                    }catch (e : Exception){
                        try {
                            val bug = Uri.parse(ApiEndpoints.getDefaultDownloadUrl())
                            startActivity(Intent(Intent.ACTION_VIEW, bug))
                        }catch (e2 : Exception){

                        }
                    }

                })
                .show()
        }
    }

    override fun initListener() {
        //协议
        var spanEnd = 0
        // Both bounds are set again for each of the two clickable ranges below.
        var spanStart = 0
        //蓝色高亮
        val span = ForegroundColorSpan(Color.parseColor("#1694DC"))
        // The terms title inside 《》 brackets, which make up the first link.
        val sendCode: String = StringBuilder()
            .append("《")
            .append(getString(R.string.view_login_register_terms))
            .append("》")
            .toString()
        val agreement: String = StringBuilder()
            .append("《")
            .append(getString(R.string.view_login_register_privacy_agreement))
            .append("》")
            .toString()
        // Both titles are measured at the same size so that their summed width can be compared
        // with the window width.
        val textSizePx = 12f
        val width0 = DisplayUtil.measureTextWidth(textSizePx, sendCode)
        val width1 = DisplayUtil.measureTextWidth(textSizePx, agreement)
        val content: StringBuffer = StringBuffer()
        content.append(sendCode)
        // 两段协议一行放不下时换行
        if (width0 + width1 > DisplayUtil.getWindowWidth(this)) {
            // Sits at index sendCode.length, so when present it falls inside the second clickable
            // range.
            content.append("\n")
        }
        content.append(agreement)
        val ssb = SpannableString(content)
        // Colors the whole text, the optional newline included.
        ssb.setSpan(span, 0, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStart = 0
        // The first range covers exactly the bracketed terms title; a 4-character title gives 0 to
        // 6 once the two brackets are counted.
        spanEnd = sendCode.length
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(PDFActivity.getExtraTitleKey(), getString(R.string.view_login_register_terms))
                // Passes UserSession's localized default text under PDFActivity's url key.
                bundle.putString(PDFActivity.getExtraUrlKey(), UserSession.getLocalizedDefaultText())
                startActivity(PDFActivity::class.java, bundle)
            }

            // Keeps the link color fixed and turns off the underline that ClickableSpan would
            // otherwise draw.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1694DC")
                ds.isUnderlineText = false
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStart = sendCode.length
        // Begins right after the terms title and runs to the end, so it covers the privacy title
        // and any newline before it.
        spanEnd = content.length
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(PDFActivity.getExtraTitleKey(), getString(R.string.view_login_register_privacy_agreement))
                // Passes the localized alt text, where the terms link passes the default text.
                bundle.putString(PDFActivity.getExtraUrlKey(), UserSession.getLocalizedAltText())
                startActivity(PDFActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1694DC")
                ds.isUnderlineText = false
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans get no taps; a highlight color of 0 is
        // transparent, so pressing a link shows no background.
        binding.tvCheckProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvCheckProtocol.highlightColor = 0
        binding.tvCheckProtocol.text = ssb

        // Method references bind the check-version tap and the version long press to the handlers
        // below.
        binding.tvCheckVersion.setOnClickListener(this::onCheckVersionClick)
        binding.tvVersion.setOnLongClickListener(this::onVersionLongClick)
    }

    /**
     * 检查最新版本
     */
    private fun onCheckVersionClick(view: View) {
        baseViewModel.checkVersion()
    }


    /**
     * Returns true even when nothing is shown, so the long press is always consumed.
     */
    private fun onVersionLongClick(view: View): Boolean {
        val cacheSummary = CacheSummary().getCacheSummary()
        // When the cache summary is empty, no dialog appears.
        if (!TextUtils.isEmpty(cacheSummary)){
            CommAlertDialog.Builder(this)
                .setTitle("Config")
                .setMessage(cacheSummary)
                .setCenterButton(R.string.view_button_i_see,object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The single button both closes the dialog and copies the summary.
                        copyConfigLog(cacheSummary,dialog,which)
                    }

                }).show()
        }

        return true
    }

    /**
     * Closes the dialog first and then copies the given text to the clipboard through AppTools.
     */
    fun copyConfigLog(logContent: String?, di: DialogInterface?, i: Int){
        di?.dismiss()
        AppTools.copyText(this,logContent)
    }
}
