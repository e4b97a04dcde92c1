package com.brirafen.solar.ui.rescue.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.PLVCommonUtils
import com.brirafen.solar.BR
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityOnSiteServiceBinding
import com.brirafen.solar.ui.rescue.model.entity.AddTheWorkOrderEntity
import com.brirafen.solar.vm.HandleOrderVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

@RequiresApi(Build.VERSION_CODES.M)
class HandleOrderActivity : BaseActivity<HandleOrderVM, ActivityOnSiteServiceBinding>(),
    PopupCountryList.OnPopupCountryListListener {
    companion object {
        private val ID_EXTRA = "id"

        fun start(context: Context, id: String?) {
            val intent = Intent(context, HandleOrderActivity::class.java)
            // A null id is stored as-is, so getStringExtra later returns null either way.
            intent.putExtra(idKey, id)
            context.startActivity(intent)
        }

        val idKey: String get() = ID_EXTRA
    }

    private val mCalendar by lazy {
        Calendar.getInstance()
    }

    private val mImageAdapter by lazy {
        AddTextMediaAdapter(this)
    }


    /**
     * The left button leaves the screen. The right button opens the forward page built from the
     * current order id and source.
     */
    private val mCustomConfirmDialog: CustomConfirmDialog by lazy {
        CustomConfirmDialog(
            this,
            getString(R.string.view_text_tips),
            getString(R.string.view_order_deal_forward),
            objects = arrayOf(),
            rightText = getString(R.string.view_user_forward),
            leftClickListener = View.OnClickListener {
                onBackPressed()
            }, rightClickListener = View.OnClickListener {
                CommonWebViewActivity.start(
                    this,
                    Constants.ROUTE_URL_FORWARD_CASE(baseViewModel.getOrderId(), baseViewModel.getComeFrom()),
                    getString(R.string.view_order_forward)
                )
            }
        )
    }

    override fun getViewModelId(): Int = BR.vm

    override fun getLayoutId(): Int = R.layout.activity_on_site_service

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun createInit() {
        setTvTitle(R.string.view_order_detail_deal)
        val orderId = intent.getStringExtra(idKey)
        baseViewModel.setOrderId(orderId)
        baseViewModel.getAddItemLiveData().observe(this) {
            initLayoutValue(it)
        }

        val corners =
            resources.getDimension(R.dimen.main_px_24).toInt()
        CommonRecyclerViewBindingAdapter.setRadiusWithWrapBinding(
            baseDataBinding.recyclerIconView,
            PLVCommonUtils.getColor(applicationContext, R.color.main_dim_bg1),
            corners, corners, false, corners, corners
        )
        baseDataBinding.recyclerIconView.layoutManager =
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        mImageAdapter.setItemHeight(resources.getDimension(R.dimen.main_px_222).toInt())
        mImageAdapter.setShowAppend(true)
        mImageAdapter.setAppendLayoutId(R.layout.item_photo_mall_footer)
        mImageAdapter.setFixedSize(2)
        baseDataBinding.recyclerIconView.adapter = mImageAdapter

        baseDataBinding.orderHandleEdittext.filters = arrayOf<InputFilter>(filter())
        // This assignment replaces the array set just above, so the field ends up with the
        // character filter plus a 200-character cap.
        baseDataBinding.orderHandleEdittext.filters = arrayOf<InputFilter>(
            filter(), InputFilter.LengthFilter(200)
        )
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        baseDataBinding.dateField.setOnClickListener {
            showDateTimePickerDialog(mCalendar, baseDataBinding.dateField, 0)
        }
        baseDataBinding.btReplyZone.setOnClickListener {
            baseViewModel.getCountryCodeList()
        }
        baseDataBinding.llSubmit.setOnClickListener {
            submitRepair()
        }
        mImageAdapter.onClickViewListener = object : BaseRecyclerAdapter.OnClickViewListener {
            override fun onClickView(position: Int, viewId: Int, v: View?) {
                if (viewId == R.id.linear_append) {
                    // Once the adapter count reaches 5, the append tile shows a message instead of
                    // requesting camera and storage permissions.
                    if (5 == mImageAdapter.count) {
                        showSnackMsg(getString(R.string.view_tip_to_upload3))
                        return
                    }
                    (mImageAdapter as AddTextMediaAdapter).requestPermission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        AppTools.AppName
                    )
                }
            }
        }

        baseDataBinding.onSiteInv.setOnCheckedChangeListener { _, isChecked ->
            baseDataBinding.llInvSn.visibility = if (isChecked) View.VISIBLE else View.GONE
            baseDataBinding.clInvSn.visibility = if (isChecked) View.VISIBLE else View.GONE
            baseDataBinding.mView.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun initLayoutValue(entity: AddTheWorkOrderEntity?) {
        // A null entity leaves the view model and the date field untouched.
        entity?.let {
            baseViewModel.setHandleType(it.handleType)
            baseViewModel.setHandleCode(it.handleCode)
            baseViewModel.setYear(it.currentYear)
            baseDataBinding.dateField.text = PLVCommonUtils.format10(it.maintenanceTime)
            baseViewModel.setTime(it.timePeriod)
        }
    }

    private fun filter(): InputFilter {
        // Returning "" drops the incoming text, and returning null keeps it as typed. An empty
        // source, as in a deletion, returns "", so the deletion still goes through. A source that
        // is only whitespace from its first character is dropped.
        return InputFilter { source, start, end, dest, dStart, dEnd -> // 删除等特殊字符，直接返回
            // 限制首字符无法输入空格
            if (TextUtils.isEmpty(source) || start == 0 && TextUtils.isEmpty(
                    source.toString().trim { it <= ' ' })
            ) {
                return@InputFilter ""
            }
            val dIndex = baseDataBinding.orderHandleEdittext.selectionStart
            val builder = StringBuilder()
            // Only insertions reach these checks, because start is below end only when the source
            // has text.
            if (start - end < 0) {
                val character = source.toString()
                if (AppTools.isEmoji(character)) {
                    showSnackMsg(getString(R.string.text_the_content_entered))
                    return@InputFilter ""
                }
                builder.append(source.toString().substring(start until end))
                // Inserted text holding any of these half- or full-width punctuation marks is
                // rejected with a message.
                if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]").matcher(builder)
                        .find()
                ) {
                    showSnackMsg(getString(R.string.text_the_content_entered))
                    return@InputFilter ""
                }
                // The character just before the cursor is also checked for emoji and the same
                // punctuation. A null dest rejects the input.
                if (dIndex > 0 && dIndex - 1 < baseDataBinding.orderHandleEdittext.length()) {
                    val subSequence1 = dest?.subSequence(dIndex - 1, dIndex)
                    if (subSequence1?.let { builder.insert(0, it) } == null) return@InputFilter ""
                    if (AppTools.isEmoji(subSequence1.toString())) {
                        showSnackMsg(getString(R.string.text_the_content_entered))
                        return@InputFilter ""
                    }
                    if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]")
                            .matcher(subSequence1).find()
                    ) {
                        showSnackMsg(getString(R.string.text_the_content_entered))
                    }
                }
                // The character just after the cursor is checked, and punctuation there rejects
                // the input.
                if (dIndex < baseDataBinding.orderHandleEdittext.length()) {
                    dest?.subSequence(dIndex, dIndex + 1)?.let { builder.append(it) }
                    //对其后一字符进行拦截
                    val afterSequence = dest?.subSequence(dIndex, dIndex + 1)
                    if (Pattern.compile("[`:~^^&()'{}\\[\\];<>/?！@#￥——；【】‘。，、？\\\\]")
                            .matcher(afterSequence).find()
                    ) {
                        showSnackMsg(getString(R.string.text_the_content_entered))
                        return@InputFilter ""
                    }
                }
            }
            null
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh only stops the spinner; nothing is reloaded.
        refreshLayout.finishRefresh()
    }


    private fun submitRepair() {
        val feedbackEdit =
            baseDataBinding.orderHandleEdittext.text.toString()
        val name =
            baseDataBinding.cdvName.getInputContent()
        val email =
            baseDataBinding.cdvEmail.getInputContent()
        val replyPhone =
            baseDataBinding.cdvReplyPhone.getInputContent()
        baseViewModel.submitRepair(feedbackEdit, name, baseDataBinding.cdvNewDevSn.getInputContent(), email, replyPhone, mImageAdapter.getData())
    }

    private fun showDateTimePickerDialog(
        calendar: Calendar,
        tvTime: TextView,
        attemptType: Int
    ) {
        val picker = WheelDatePicker(this).apply {
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelScrolled(offset: Int) {
                }

                override fun onWheelSelected(position: Int) {
                }


                override fun onWheelScrollStateChanged(state: Int) {
                }
            })
            setOnWheelListener(object : WheelPicker.OnWheelListener {
                override fun onWheelYearSelected(month: Int, monthText: String) {
                    calendar.set(Calendar.YEAR, month)
                    refreshDays()
                }

                override fun onWheelMonthSelected(month: Int, monthText: String) {}
                override fun onWheelDaySelected(date: Int, dateText: String) {}
            })
            setOnDateTimeSelectListener(object : WheelDatePicker.OnDateTimeSelectListener {
                override fun onDateSelect(year: Int, month: Int, day: Int) {
                    calendar.set(Calendar.YEAR, year)
                    // The picker counts months from 1 and Calendar counts from 0, so a picked 3 is
                    // stored as 2. The +1 when seeding the picker converts back.
                    calendar.set(Calendar.MONTH, month - 1)
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                }

                // The field and the view model are updated only once a time is chosen; a date pick
                // alone changes just the calendar. The field shows only the date, but hour and
                // minute stay in the stored millis.
                override fun onTimeSelect(hour: Int, minute: Int) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    tvTime.text = sdf.format(calendar.time)
                    // Only type 0 forwards the chosen time to the view model as the maintenance
                    // time.
                    when (attemptType) {
                        0 -> {
                            baseViewModel.setMaintenanceTime(calendar.timeInMillis)
                        }
                    }
                }
            })
        }
        val minDate = Calendar.getInstance()
        // The earliest pickable time is one minute from now. Calendar rolls the overflow into the
        // hour, so 10:59 becomes 11:00.
        minDate.set(Calendar.MINUTE, minDate.get(Calendar.MINUTE) + 1)
        picker.setMinDate(minDate)
        val maxDate = Calendar.getInstance()
        // The latest pickable date is one year from today.
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 1)
        picker.setMaxDate(maxDate)

        val dialog = picker.dialog
        dialog?.let {
            picker.setCurrentItems(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 100)
            picker.setContentColor(com.android.module_core.util.PLVCommonUtils.getColor(this, R.color.main_secondary_text_color))

            PopupUtils.addPopupItem(it)
            it.showAsDropDown(baseDataBinding.dateField)
        }
    }

    override fun onPopupCountryListSelect(title: String?, value: String?) {
        // The selected value is shown with a leading "+".
        baseDataBinding.btReplyZone.setText("+${value}")
    }

    /**
     * The forward prompt is shown every time the screen becomes visible and is dismissed when the
     * screen stops.
     */
    override fun onStart() {
        super.onStart()
        mCustomConfirmDialog.show()
    }

    override fun onStop() {
        super.onStop()
        mCustomConfirmDialog.dismiss()
    }


}
