/*
 * Form for recording how a work order was handled, prefilled with the handler's name, phone zone
 * and phone from the intent. Picks and toggles update the fields handleType, timePeriod,
 * handleStatus and maintenanceTime, while the EditTexts and the picture adapter hold the rest.
 * Scans fill the new-device serial, and upFile() adds up to five pictures. submitRepair() checks
 * the required fields, uploads pending files one per pass by calling itself again, and calls
 * RepairListVM.submitRepair only when none is left.
 */
package com.brirafen.solar.ui.rescue.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaSelectAdapter
import app.device2.DeviceNetUtil
import app.download.cache.FileTransfer
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityHandleOrderBinding
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.vm.RepairListVM
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Handling record of a work order (the first commit's body here was foreign code; mended to the screen its
 * binding ActivityHandleOrderBinding describes): handler name and phone, visit date and half day, handling
 * plan, solved or not, new device SN when the plan is a replacement, description and pictures; submitted
 * with RepairListVM.submitRepair.
 */
@RequiresApi(Build.VERSION_CODES.M)
class HandleOrderActivity : BaseEasyActivity<RepairListVM, ActivityHandleOrderBinding>() {
    companion object {
        private val ID_EXTRA = "id"
        private val NAME_EXTRA = "name"
        private val ZONE_EXTRA = "phone_zone"
        private val PHONE_EXTRA = "phone"

        /**
         * Unlike the list screen, every extra is written here even when null; createInit() then
         * passes each through AppTools.textNull before filling the fields.
         */
        fun start(context: Context, id: String?, name: String?, phoneZone: String?, phone: String?) {
            val intent = Intent(context, HandleOrderActivity::class.java)
            intent.putExtra(idKey, id)
            intent.putExtra(NAME_EXTRA, name)
            intent.putExtra(ZONE_EXTRA, phoneZone)
            intent.putExtra(PHONE_EXTRA, phone)
            context.startActivity(intent)
        }

        val idKey: String get() = ID_EXTRA
    }

    /**
     * Holds the last picked date and seeds the picker with it. Calendar.set(year, month, day)
     * leaves the time of day from creation unchanged, so maintenanceTime carries that clock time.
     */
    private val mCalendar by lazy {
        Calendar.getInstance()
    }

    private val mImageAdapter by lazy {
        // The same limit is checked in upFile() before a file is added.
        MediaSelectAdapter(this).apply { maxCount = 5 }
    }

    /** Handling plan code "0".."6" (labels view_order_deal_type_N), time period "0" AM / "1" PM, status 1 solved. */
    private val handleType = StringBuilder()
    /**
     * Defaults match the initial UI: "0" shows the AM label, status 1 is pre-selected on tvCheck,
     * and a maintenanceTime of 0 is submitted when no date was picked.
     */
    private var timePeriod = "0"
    private var handleStatus = 1
    private var maintenanceTime = 0L

    override fun getViewModelId(): Int = BR.handleVM

    override fun getLayoutId(): Int = R.layout.activity_handle_order

    override fun createInit() {
        setTvTitle(R.string.view_order_detail_deal)
        baseDataBinding.evName.setText(AppTools.textNull(intent.getStringExtra(NAME_EXTRA)))
        baseDataBinding.evNation.setText(AppTools.textNull(intent.getStringExtra(ZONE_EXTRA)))
        baseDataBinding.evMobile.setText(AppTools.textNull(intent.getStringExtra(PHONE_EXTRA)))
        baseDataBinding.recyclerView.layoutManager =
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        baseDataBinding.recyclerView.adapter = mImageAdapter
        baseDataBinding.tvCheck.isSelected = true
        baseDataBinding.tvMorning.text = getString(R.string.view_order_title_time_AM)
        // Hidden until plan "1" is chosen in the wheel dialog.
        baseDataBinding.layoutInvSn.visibility = View.GONE
        // The character filter plus a 200-character cap.
        baseDataBinding.evDesc.filters = arrayOf<InputFilter>(
            filter(), InputFilter.LengthFilter(200)
        )
    }

    override fun initListener() {
        baseDataBinding.tvDay.setOnClickListener {
            val dialog = DatePickerDialog(this, { _, year, month, day ->
                mCalendar.set(year, month, day)
                maintenanceTime = mCalendar.timeInMillis
                baseDataBinding.tvDay.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(mCalendar.time)
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH))
            // The visit is from one minute from now to one year ahead.
            val minDate = Calendar.getInstance()
            minDate.add(Calendar.MINUTE, 1)
            // The picker limits whole days, so a minimum one minute ahead still allows today
            // except in the last minute before midnight.
            dialog.datePicker.minDate = minDate.timeInMillis
            val maxDate = Calendar.getInstance()
            maxDate.add(Calendar.YEAR, 1)
            dialog.datePicker.maxDate = maxDate.timeInMillis
            dialog.show()
        }
        baseDataBinding.tvMorning.setOnClickListener {
            // The period flips between "0" and "1" on each tap, and the label follows it.
            timePeriod = if ("0" == timePeriod) "1" else "0"
            baseDataBinding.tvMorning.text = getString(if ("0" == timePeriod) R.string.view_order_title_time_AM else R.string.view_order_title_time_PM)
        }
        baseDataBinding.tvHandlePlan.setOnChooseListener {
            val types = listOf(R.string.view_order_deal_type_0, R.string.view_order_deal_type_1, R.string.view_order_deal_type_2,
                R.string.view_order_deal_type_3, R.string.view_order_deal_type_4, R.string.view_order_deal_type_5,
                R.string.view_order_deal_type_6).map { getString(it) }
            ChooseWheelDialog.Builder<String>(this)
                .setTvTitle(baseDataBinding.tvHandlePlan.hintValue)
                .setCurrentValue(baseDataBinding.tvHandlePlan.textValue)
                .resetData(types)
                .setChooseItemListener { _, position, dialog ->
                    dialog.dismiss()
                    // The wheel position is stored as the plan code, so position 3 becomes "3";
                    // clearing first keeps exactly one code.
                    handleType.setLength(0)
                    handleType.append(position)
                    baseDataBinding.tvHandlePlan.setText(types[position])
                    // Plan "1" replaces the device, so the new serial is asked for.
                    baseDataBinding.layoutInvSn.visibility = if ("1" == handleType.toString()) View.VISIBLE else View.GONE
                }.show()
        }
        baseDataBinding.tvCheck.setOnClickListener { chooseStatus(1) }
        baseDataBinding.tvCheckNone.setOnClickListener { chooseStatus(0) }
        baseDataBinding.ivScan.setOnClickListener { openScan() }
        mImageAdapter.setOnItemClickListener { position ->
            if (mImageAdapter.getItemViewType(position) == 0) openVideoAndPhoto()
        }
        baseDataBinding.tvSubmit.setOnClickListener {
            submitRepair()
        }
    }

    /**
     * Keeps the two status labels mutually exclusive and handleStatus in step with them.
     */
    private fun chooseStatus(status: Int) {
        handleStatus = status
        baseDataBinding.tvCheck.isSelected = 1 == status
        baseDataBinding.tvCheckNone.isSelected = 0 == status
    }

    override fun onEasyScanResult(codeResult: String?) {
        if (!TextUtils.isEmpty(codeResult)) {
            // The scanned text goes through DeviceNetUtil.getSegment before filling the serial
            // field; an empty scan leaves the field as it was.
            baseDataBinding.evDevSn.setText(DeviceNetUtil.getSegment(codeResult))
        }
    }

    /**
     * Called with a chosen file. A null file is dropped without a message, and a full adapter
     * shows a toast instead of adding.
     */
    override fun upFile(extType: Int, file: File?) {
        // At most 5 pictures.
        if (mImageAdapter.count >= mImageAdapter.maxCount) {
            ToastUtil.showShort(getString(R.string.view_tip_to_upload3))
        } else if (file != null) {
            mImageAdapter.addFile(file)
        }
    }

    /**
     * Returning "" drops the typed text and returning null keeps it. An empty source, as when
     * deleting, passes through as "". Since start is an index into source and is usually 0, a
     * whitespace-only insertion is dropped.
     */
    private fun filter(): InputFilter {
        return InputFilter { source, start, end, dest, dStart, dEnd -> // 删除等特殊字符，直接返回
            // 限制首字符无法输入空格
            if (TextUtils.isEmpty(source) || start == 0 && TextUtils.isEmpty(
                    source.toString().trim { it <= ' ' })
            ) {
                return@InputFilter ""
            }
            val dIndex = baseDataBinding.evDesc.selectionStart
            val builder = StringBuilder()
            // True for any non-empty inserted range.
            if (start - end < 0) {
                val character = source.toString()
                if (AppTools.isEmojiCharacter(character)) {
                    ToastUtil.showShort(getString(R.string.text_the_content_entered))
                    return@InputFilter ""
                }
                // The inserted text is rejected, with a toast, when it holds any character of the
                // fixed punctuation set.
                builder.append(source.toString().substring(start until end))
                if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]").matcher(builder)
                        .find()
                ) {
                    ToastUtil.showShort(getString(R.string.text_the_content_entered))
                    return@InputFilter ""
                }
                // Neighbours are found from the field's cursor, not from dStart. The character
                // just before it is put at the front of builder and checked for emoji, and a null
                // dest rejects the insertion.
                if (dIndex > 0 && dIndex - 1 < baseDataBinding.evDesc.length()) {
                    val subSequence1 = dest?.subSequence(dIndex - 1, dIndex)
                    if (subSequence1?.let { builder.insert(0, it) } == null) return@InputFilter ""
                    if (AppTools.isEmojiCharacter(subSequence1.toString())) {
                        ToastUtil.showShort(getString(R.string.text_the_content_entered))
                        return@InputFilter ""
                    }
                    if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]")
                            .matcher(subSequence1).find()
                    ) {
                        ToastUtil.showShort(getString(R.string.text_the_content_entered))
                    }
                }
                // The character just after the cursor, when there is one, is checked against the
                // same punctuation set, and a match rejects the insertion.
                if (dIndex < baseDataBinding.evDesc.length()) {
                    dest?.subSequence(dIndex, dIndex + 1)?.let { builder.append(it) }
                    //对其后一字符进行拦截
                    val afterSequence = dest?.subSequence(dIndex, dIndex + 1)
                    if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]")
                            .matcher(afterSequence).find()
                    ) {
                        ToastUtil.showShort(getString(R.string.text_the_content_entered))
                        return@InputFilter ""
                    }
                }
            }
            null
        }
    }

    private fun submitRepair() {
        // Checks run in order name, plan and description, and the toast shows the hint of the
        // first missing field; the phone fields are optional.
        if (TextUtils.isEmpty(baseDataBinding.evName.textValue)) {
            ToastUtil.showShort(baseDataBinding.evName.hintValue)
            return
        }
        if (TextUtils.isEmpty(handleType.toString())) {
            ToastUtil.showShort(baseDataBinding.tvHandlePlan.hintValue)
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evDesc.text.toString())) {
            ToastUtil.showShort(baseDataBinding.evDesc.hint.toString())
            return
        }
        // Pending pictures are uploaded one at a time; each upload calls submitRepair() again.
        val path = mImageAdapter.findPendingVideo()
        if (!TextUtils.isEmpty(path)) {
            FileTransfer.create().uploadPath(path, object : FileTransfer.UploadListener {
                override fun onUploaded(file: FileResponseEntity?) {
                    mImageAdapter.setFileUrlByPath(path, file!!.fileId)
                    submitRepair()
                }

                override fun onUploadedList(fileList: List<*>?) {
                }
            })
            return
        }
        // The serial field is sent as its current text even when its block is hidden because the
        // plan is not "1".
        baseViewModel.submitRepair(
            intent.getStringExtra(idKey), baseDataBinding.evName.textValue,
            baseDataBinding.evNation.text.toString(), baseDataBinding.evMobile.text.toString(),
            maintenanceTime, timePeriod, handleType.toString(), baseDataBinding.evDesc.text.toString(),
            mImageAdapter.getUrls(), handleStatus, baseDataBinding.evDevSn.text.toString()
        )
    }
}
