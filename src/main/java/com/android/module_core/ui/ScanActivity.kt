/*
 * Runs a code scan screen on an NBScanView. A decoded code comes back through onScanResult, which
 * returns the text to the caller under SCAN_RESULT with RESULT_OK and closes the screen. The right
 * title text opens the photo picker, and upFile passes the chosen image to the scan view to
 * decode. A button toggles the flashlight, and the light is switched off when the screen is
 * destroyed. createInit registers the listener, ties the scan view to this lifecycle, and places
 * the light button at the bottom centre.
 */
package com.android.module_core.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.android.module_core.BR
import com.android.module_core.R
import com.android.module_core.base.BaseViewModel
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.custom.shape.NBScanView
import com.android.module_core.databinding.ActivityScanBinding
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.LogUtil
import java.io.File

/**
 * 扫一扫
 */
class ScanActivity : BaseEasyActivity<BaseViewModel,ActivityScanBinding>(),NBScanView.INBScanResultListener {
    companion object{
        /**
         * Result-intent key under which the caller reads the scanned text.
         */
        val SCAN_RESULT = "scan_code"
    }

    override fun createInit() {
        baseDataBinding.scanView.setINBScanResultListener(this)
        baseDataBinding.scanView.synchLifeStart(this)
        // The light button sits 10% of the window height above the bottom; for example, a 2000 px
        // window gives a 200 px bottom margin.
        val marginBottom = DisplayUtil.getWindowHeight(applicationContext)*0.1f
        val lightParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT)
        lightParams.bottomMargin = marginBottom.toInt()
        lightParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        baseDataBinding.layoutLight.layoutParams=lightParams
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun getViewModelId(): Int {
        return BR.scanViewModel
    }
    /**
     * Tracks the requested flashlight state; each tap flips it and sends the new value to the scan
     * view.
     */
    private var isLightEnable=false
    override fun onDestroy() {
        // The light is turned off after base teardown, so it doesn't stay on after the screen is
        // gone.
        super.onDestroy()
        //关闭闪光灯
        baseDataBinding.scanView.lightOperator(false)
    }

    /**
     * Passes the decoded text back to the calling screen and ends this one.
     */
    override fun onScanResult(result: String) {
        LogUtil.d("---------------- 扫一扫内容：${AppTools.textNull(result)} ----------------------------")
        val intent = Intent()
        intent.putExtra(SCAN_RESULT,result)
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun onUiLayout() {
        setTvTitle(R.string.view_scan_title)
        setRightText(R.string.view_album,object : View.OnClickListener{
            override fun onClick(v: View?) {
                openPhoto()
            }

        })
        baseDataBinding.layoutLight.setOnClickListener {
            isLightEnable=!isLightEnable
            baseDataBinding.scanView.lightOperator(isLightEnable)
        }
    }

    /**
     * A null file from the picker is ignored; otherwise the image is decoded, and a found code
     * arrives through onScanResult.
     */
    override fun upFile(file: File?) {
        if(file!=null){
            baseDataBinding.scanView.parseFile(file)
        }
    }


}
