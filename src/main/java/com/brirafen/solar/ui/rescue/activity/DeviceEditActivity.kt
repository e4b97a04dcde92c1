/*
 * Screen that either adds a device to a plant or edits an existing device's alias, chosen by
 * whether a serialized device entity arrived in the launching intent. createInit sets up labels
 * and field states for the chosen mode; in add mode it asks the view model for a dictionary, whose
 * observer decides whether the check-code row is shown and required and attaches DevSnWatcher to
 * the SN field. The confirm button sends either saveDeviceAlias or addDevice, and a scan result
 * fills the SN and, when its row is shown, the check code. updateLabelLayout is rerun after label
 * text or check-code visibility changes so the label column widths stay matched.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.device2.DeviceNetUtil
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityDeviceEditBindBinding
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.DictionaryRootEntity
import com.brirafen.solar.ui.rescue.vm.DeviceNewVM
import java.io.Serializable

/**
 * 添加或编辑设备
 */
class DeviceEditActivity :BaseEasyActivity<DeviceNewVM,ActivityDeviceEditBindBinding>(){
    /**
     * Each launcher leaves out its extra when the argument is null, so startWithDevice(context,
     * null) opens the add screen without a plant id.
     */
    companion object{
        val plantIdKey: String="plant_id"
        val deviceEntityKey: String="device_entity"
        fun startWithPlantId(context: Context,plantId: String?){
            val intent = Intent(context, DeviceEditActivity::class.java)
            if(plantId!=null){
                intent.putExtra(plantIdKey,plantId)
            }
            context.startActivity(intent)
        }
        fun startWithDevice(context: Context,entity: DeviceBaseEntity?){
            val intent = Intent(context, DeviceEditActivity::class.java)
            if(entity!=null){
                intent.putExtra(deviceEntityKey,entity)
            }
            context.startActivity(intent)
        }
    }
    override fun createInit() {
        //编辑设备时，设备SN不可修改
        val deviceEntity: Serializable? = intent.getSerializableExtra(deviceEntityKey)
        baseDataBinding.tvLabel.visibility=if(deviceEntity==null){ View.INVISIBLE}else{View.VISIBLE}
        baseDataBinding.ivScanHelp.visibility=if(deviceEntity==null){View.VISIBLE}else{View.INVISIBLE}
        baseDataBinding.tvAppendLabel.visibility=if(deviceEntity==null){ View.VISIBLE }else{View.GONE}
        baseDataBinding.tvDevLabel.text=buildLabel(getString(R.string.view_device_sn_label),true,true)
        baseDataBinding.tvCodeLabel.text=buildLabel(getString(R.string.view_device_check_code),true,true)
        baseDataBinding.tvAliasLabel.text=buildLabel(getString(R.string.view_device_detail_alias_label),false,false)
        // In edit mode the SN cannot be changed and the check-code row and scan button are
        // removed; fields are prefilled only when the extra really is a DeviceBaseEntity,
        // otherwise they stay empty but the screen still edits.
        if(deviceEntity!=null){
            baseDataBinding.layoutCheckCode.visibility=View.GONE
            baseDataBinding.evDevSn.isEnabled=false
            baseDataBinding.layoutNotEdit.isEnabled=false
            baseDataBinding.ivScan.visibility=View.GONE
            if(deviceEntity is DeviceBaseEntity){
                baseDataBinding.evDevSn.setText(AppTools.textNull(deviceEntity.deviceSn))
                baseDataBinding.evAlias.setText(AppTools.textNull(deviceEntity.alias))
            }
            setTvTitle(R.string.view_device_dev_edit)
        }else{
            //新增
            setTvTitle(R.string.view_device_dev_append)
            baseDataBinding.layoutNotEdit.isEnabled=true
            baseDataBinding.evDevSn.isEnabled=true
        }
        // Only fires after loadDictionary, which runs only in add mode, so edit mode never shows
        // the check-code row or gets an SN watcher.
        baseViewModel.dictionaryLive.observe(this, Observer { deviceRoot ->
            baseDataBinding.layoutCheckCode.visibility=deviceRoot.deviceAppendVisibility()
            baseDataBinding.tvCodeLabel.text= buildLabel(getString(R.string.view_device_check_code),deviceRoot.deviceAppendRequiredVisibilityFlag(),deviceRoot.deviceAppendRequiredVisibilityFlag())
            // The check-code row may have just become visible or gone, so the shared label width
            // is measured again.
            updateLabelLayout()
            if(deviceRoot.deviceAppendVisibilityFlag()){
                //加上sn的监听
                baseDataBinding.evDevSn.addTextChangedListener(DevSnWatcher(deviceRoot))
            }
        })
        // Scan-help image keeps a 266:238 shape scaled to window width; for a 1080 wide window,
        // widthCut = 1080*266/375 = 766.08 and height = 766.08*238/266 = 685.44, truncated to 766
        // by 685.
        val widthCut=(DisplayUtil.getWindowWidth(this)*266f/375f).toFloat()
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(widthCut.toInt(),(widthCut*238/266).toInt())
        layoutParams.topMargin=DisplayUtil.dp2px(this,28f)
        layoutParams.bottomMargin=layoutParams.topMargin
        layoutParams.gravity=Gravity.CENTER_HORIZONTAL
        baseDataBinding.ivScanHelp.layoutParams=layoutParams
        // First sizing before any dictionary arrives, using whatever check-code visibility the
        // layout or edit mode set.
        updateLabelLayout()
        if(deviceEntity==null){
            baseViewModel.loadDictionary("0")
        }
    }

    /**
     * Measures the widest visible label text, prefix character included, at size 14 and gives all
     * three labels one shared width with a 5dp left margin so the input fields line up.
     */
    private fun updateLabelLayout() {
        val maxWidth: Float =
            if(baseDataBinding.layoutCheckCode.visibility==View.VISIBLE) DisplayUtil.measureTextWidthMax(
                14f, baseDataBinding.tvCodeLabel.text.toString(),
                baseDataBinding.tvDevLabel.text.toString(),baseDataBinding.tvAliasLabel.text.toString()
            ) else DisplayUtil.measureTextWidthMax(
                14f, baseDataBinding.tvDevLabel.text.toString(),baseDataBinding.tvAliasLabel.text.toString()
            )
        // 创建 LayoutParams 并设置宽度
        val layoutParams = LinearLayout.LayoutParams(maxWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin=DisplayUtil.dp2px(this,5f)
        baseDataBinding.tvDevLabel.layoutParams = layoutParams
        baseDataBinding.tvAliasLabel.layoutParams = layoutParams
        baseDataBinding.tvCodeLabel.layoutParams = layoutParams
    }

    /**
     * A star or a space is always prefixed so starred and unstarred labels start with one
     * character; with a star only the star is coloured, red when hasRequired and dark grey
     * otherwise, while without a star the whole text is dark grey. Example: ("Alias", false,
     * false) gives " Alias" all in #333333; empty text returns empty with no prefix.
     */
    private fun buildLabel(text: String,starVisible:Boolean,hasRequired:Boolean): SpannableString {
        val needLabelTxt: String = AppTools.textNull(text)
        return if(needLabelTxt.isEmpty()){
            SpannableString(needLabelTxt)
        }else {
            val labelSpan = if(starVisible){ SpannableString("*$needLabelTxt")} else{ SpannableString(" $needLabelTxt")}
            val blackColorSpan =  ForegroundColorSpan(Color.parseColor("#333333"))
            val redColorSpan =  ForegroundColorSpan(Color.parseColor("#EC0000"))
            if(starVisible){
                labelSpan.setSpan(if (hasRequired){ redColorSpan }else{ blackColorSpan }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }else{
                labelSpan.setSpan(blackColorSpan, 0, labelSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            labelSpan
        }
    }

    /**
     * The entity is read once here; in edit mode only the alias is saved, though the prefilled SN
     * must still be non-empty. In add mode the check code is sent only while its row is visible,
     * otherwise an empty string, and plantId may be null.
     */
    override fun initListener() {
        val deviceEntity: Serializable? = intent.getSerializableExtra(deviceEntityKey)
        baseDataBinding.tvEnter.setOnClickListener {
            if (TextUtils.isEmpty(baseDataBinding.evDevSn.textValue)) {
                ToastUtil.showShort(R.string.view_device_SN_placeholder)
                return@setOnClickListener
            }
            if(deviceEntity!=null){
                if(deviceEntity is DeviceBaseEntity){
                    baseViewModel.saveDeviceAlias(deviceEntity.id,baseDataBinding.evAlias.textValue)
                }
            }else{
                val plantId = intent.getStringExtra(plantIdKey)
                baseViewModel.addDevice(
                    plantId,
                    baseDataBinding.evDevSn.textValue,
                    if (baseDataBinding.layoutCheckCode.visibility == View.VISIBLE) baseDataBinding.evCheckCode.textValue else "",
                    baseDataBinding.evAlias.textValue
                )
            }
        }
        baseDataBinding.ivScan.setOnClickListener { view: View? -> openScan() }
    }

    override fun getLayoutId(): Int= R.layout.activity_device_edit_bind
    override fun getViewModelId(): Int=19

    /**
     * Setting the SN text also triggers DevSnWatcher when one is attached, so the check-code label
     * updates for the scanned SN.
     */
    override fun onEasyScanResult(codeResult: String?) {
        baseDataBinding.evDevSn.setText(DeviceNetUtil.getSegment(codeResult))
        if (baseDataBinding.layoutCheckCode.visibility == View.VISIBLE) {
            baseDataBinding.evCheckCode.setText(DeviceNetUtil.getTagAfterHash(codeResult))
        }
    }

    /**
     * Reruns the check-code label after every SN edit: the star follows the dictionary's required
     * flag, while for an SN that DeviceNetUtil.isSpecialModel accepts the star turns grey, the row
     * is disabled and its input background is cleared with resource 0.
     */
    inner class DevSnWatcher(private val deviceRoot: DictionaryRootEntity):TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val hasRequired = deviceRoot.deviceAppendRequiredVisibilityFlag()
            // Reads the SN from the bound field rather than from the Editable argument.
            val isSpecial = DeviceNetUtil.isSpecialModel(baseDataBinding.evDevSn.textValue)
            baseDataBinding.tvCodeLabel.text = buildLabel(
                getString(R.string.view_device_check_code), hasRequired, !isSpecial
            )
            baseDataBinding.layoutCheckCode.isEnabled=!isSpecial
            baseDataBinding.evCheckCode.setBackgroundResource(if(isSpecial){0}else{R.drawable.base_option_style_bg})
        }
    }
}
