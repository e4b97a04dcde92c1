/*
 * Creates or edits a terminal user. start puts an optional existing entity and a user type into
 * the intent, and whether that entity is present decides create versus edit throughout the screen.
 * createInit uses it to set the title, lock the contact fields and fill the form. The chosen
 * country id sits in countryIdBuilder and the phone zone in phoneZoneBuilder; three writers share
 * them: fillFromUser, onLocation (after the location permission asked for under code 100) and the
 * picker's LocationChooseListener. On confirm, validateInput runs its checks in a fixed order and
 * then saveTerminalUser gets the form values plus the builder's country id.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import app.download.cache.LocationResolver
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityTerminalEditBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.util.map.ILatLng
import com.brirafen.solar.vm.TerminalListVM
import filter.InputFilterFactory

class TerminalEditActivity : BaseEasyActivity<TerminalListVM, ActivityTerminalEditBinding>(),
    LocationResolver.LocationCallback {

    companion object {
        /**
         * Both createInit and the confirm click read the entity back under this key, so its
         * presence alone switches between create and edit.
         */
        val userEntityKey = "user_entity"

        /**
         * A null entity means create. A null userType leaves the extra out, so isSellerRole is
         * false in createInit and the non-seller layout is used.
         */
        fun start(context: Context, userType: String?, entity: TerminalUserListEntity? = null) {
            val intent = Intent(context, TerminalEditActivity::class.java)
            /*
             * 为空，则客户列表为创建用户业务
             * 不为空，则客户列表为编辑用户业务
             * */
            entity?.let {
                intent.putExtra(userEntityKey, it)
            }
            /*
             * 创建用户类型
             * */
            userType?.let { intent.putExtra(TerminalListActivity.userTypeKey, it) }
            context.startActivity(intent)
        }
    }

    /**
     * Sent as the country id on save. It starts empty, so a create with no location fix and no
     * pick sends an empty id. It is cleared and refilled in place by each writer.
     */
    val countryIdBuilder by lazy {
        StringBuilder()
    }

    /**
     * Mirrors the zone shown in evMobileNation. Saving reads that field's text, not this builder.
     */
    val phoneZoneBuilder by lazy {
        StringBuilder()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_terminal_edit
    }

    override fun getViewModelId(): Int {
        return 73
    }

    /**
     * 添加定位权限请求
     */
    private fun requestLocationPermission(requestCode: Int) {
        // The request code given here is the one afterPermissionAccept matches on.
        requestPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            requestCode
        )
    }

    override fun afterPermissionAccept(requestCode: Int) {
        when (requestCode) {
            // Matches the request made in createInit for new users. The result comes back through
            // onLocation because this activity is the callback.
            100 -> {
                //并开启定位服务
                LocationResolver().requestLocation(this)
            }

        }
    }


    override fun createInit() {
        val userEntity =
            intent.getParcelableExtra<TerminalUserListEntity>(userEntityKey)

        val userType = intent.getStringExtra(TerminalListActivity.userTypeKey)

        //角色区分
        val isSellerRole = TerminalListActivity.sellerRole == userType
        // Only the seller role shows the company field. validateInput checks the company only
        // while it is visible, so other roles skip that check.
        when (isSellerRole) {
            true -> {
                val titleValue =
                    getString(if (null == userEntity) R.string.view_service_seller_add else R.string.view_service_seller_edit)
                setTvTitle(titleValue)
                baseDataBinding.evCompanyName.visibility = View.VISIBLE
            }

            else -> {
                val titleValue =
                    getString(if (null == userEntity) R.string.view_mine_parsonal_append_user else R.string.view_mine_parsonal_edit_user)
                setTvTitle(titleValue)
                baseDataBinding.evCompanyName.visibility = View.GONE
            }
        }

        // Builds "label：tip" with a full-width colon and makes only the label and colon bold. The
        // length is taken before the tip is added, so a 4-character label gives length 5 and bold
        // covers indices 0 to 4.
        val terminalLabelValue: String = getString(R.string.view_service_seller_mind)
        val currentUserTip: String = getString(R.string.view_endUser_tip_add)
        val terminalLabelBuilder = StringBuffer()
        terminalLabelBuilder.append(terminalLabelValue)
        terminalLabelBuilder.append("：")
        val terminalLabelValueLength: Int = terminalLabelBuilder.length
        val terminalLabelStringBuffer = terminalLabelBuilder.append(currentUserTip)
        val terminalLabelSpannableString = SpannableString(terminalLabelStringBuffer.toString())
        terminalLabelSpannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            terminalLabelValueLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        baseDataBinding.tvTerminalLabel.text = terminalLabelSpannableString

        // In edit mode the phone zone, phone and email can't be edited, and the backgrounds are
        // tinted to show that.
        userEntity?.let {
            baseDataBinding.layoutMobileCurrent.setBackgroundColor(resources.getColor(R.color.color_12000000))

            baseDataBinding.evMobileNation.setBackgroundColor(resources.getColor(R.color.transparent))
            baseDataBinding.evMobile.setBackgroundColor(resources.getColor(R.color.transparent))

            baseDataBinding.evEmail.setBackgroundColor(resources.getColor(R.color.color_12000000))

            baseDataBinding.evMobileNation.setEditEnabled(false)
            baseDataBinding.evMobile.setEditEnabled(false)
            baseDataBinding.evEmail.setEditEnabled(false)
        }
        // The password is asked for only when creating. validateInput tests it by visibility, so
        // edits skip the password checks. The filter caps input at 20 characters.
        baseDataBinding.evPassword.visibility = if (null == userEntity) View.VISIBLE else View.GONE
        baseDataBinding.evPassword.setFilters(InputFilterFactory.passwordFilters(20))
        // Returns at once when creating, leaving the form empty.
        fillFromUser(userEntity)

        // Location is requested only for new users, so a detected country never overwrites an
        // edited user's stored one.
        if (null == userEntity) {
            //定位权限
            requestLocationPermission(100)
        }
    }

    override fun initListener() {
        baseDataBinding.evMobile.setFilters(InputFilterFactory.phoneFilters(50))

        // Opens the picker preselected on the current country id. Its choice reaches
        // LocationChooseListener, which rewrites both builders and the related fields.
        baseDataBinding.tvNation.setOnChooseListener { view: View? ->
            LocationPickerDialog.LocationPickerBuilder(this)
                .setFirstCode(countryIdBuilder.toString())
                .setResultCallback(LocationChooseListener(this as TerminalEditActivity))
                .loadWithPreselect()
        }

        baseDataBinding.tvEnter.setOnClickListener {
            if (validateInput()) {
                // The extras are read again on each click. A create sends an empty userId.
                val userType = intent.getStringExtra(TerminalListActivity.userTypeKey)
                val userEntity =
                    intent.getParcelableExtra<TerminalUserListEntity>(userEntityKey)
                val userId = if (userEntity == null) "" else userEntity.id

                // Zone and number are sent together or not at all. For example, a zone of "+86"
                // with an empty number sends "" for both.
                val phoneZone =
                    if (!TextUtils.isEmpty(baseDataBinding.evMobileNation.textValue) && !TextUtils.isEmpty(
                            baseDataBinding.evMobile.textValue
                        )
                    ) {
                        baseDataBinding.evMobileNation.textValue
                    } else ""
                val mobile =
                    if (!TextUtils.isEmpty(baseDataBinding.evMobileNation.textValue) && !TextUtils.isEmpty(
                            baseDataBinding.evMobile.textValue
                        )
                    ) {
                        baseDataBinding.evMobile.textValue
                    } else ""

                // The arguments go by position, so their order must match saveTerminalUser. In
                // edit mode evPassword is hidden and fillFromUser never fills it.
                baseViewModel.saveTerminalUser(
                    userType,
                    userId,
                    countryIdBuilder.toString(),
                    baseDataBinding.evCompanyName.textValue,
                    phoneZone,
                    baseDataBinding.tvNation.textValue,
                    baseDataBinding.evName.textValue,
                    mobile,
                    baseDataBinding.evEmail.textValue,
                    baseDataBinding.evPassword.textValue
                )
            }
        }
    }


    /**
     * Checks run in order: company, name, country, symbols in the name, phone or email, email
     * format, password. The first failure shows a toast and returns false.
     */
    private fun validateInput(): Boolean {
        if (View.VISIBLE == baseDataBinding.evCompanyName.visibility && TextUtils.isEmpty(
                baseDataBinding.evCompanyName.textValue
            )
        ) {
            ToastUtil.showShort(R.string.view_service_seller_company_tip)
            return false
        }

        val name = baseDataBinding.evName.textValue.trim()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(baseDataBinding.evName.hintValue)
            return false
        }

        val nationKey = baseDataBinding.tvNation.textValue.trim()
        if (TextUtils.isEmpty(nationKey)) {
            ToastUtil.showShort(baseDataBinding.tvNation.hintValue)
            return false
        }

        // A true result means the untrimmed name holds symbols that are not allowed. The toast
        // puts the name label in brackets ahead of the symbols message.
        if (AppTools.checkInputValue(baseDataBinding.evName.textValue)) {
            ToastUtil.showShort("(".plus(getString(R.string.view_mine_parsonal_name))
                .plus(")").plus(
                    (getString(R.string.view_check_text_symbols))
                ))
            return false
        }

        // At least one of phone or email is needed. These values are not trimmed, so a field
        // holding only spaces counts as filled.
        if (TextUtils.isEmpty(baseDataBinding.evMobile.textValue) && TextUtils.isEmpty(baseDataBinding.evEmail.textValue)) {
            ToastUtil.showLong(R.string.view_endUser_tip_add)

            return false
        }

        val email = baseDataBinding.evEmail.textValue.trim()
        if (!TextUtils.isEmpty(email)) {
            if (!AppTools.checkEmailFormat(email)) {
                ToastUtil.showShort(R.string.view_check_email_verification)
                return false
            }
        }

        val passwordValue = baseDataBinding.evPassword.textValue.trim()
        if (View.VISIBLE == baseDataBinding.evPassword.visibility) {
            if (TextUtils.isEmpty(passwordValue)) {
                ToastUtil.showShort(baseDataBinding.evPassword.hintValue)
                return false
            }

            // After trimming, the password must have at least 6 characters. The input filter sets
            // the upper limit of 20.
            if (passwordValue.length < 6) {
                ToastUtil.showShort(R.string.view_login_login_password__len_toast)
                return false
            }
        }
        return true
    }

    override fun onLocation(
        currentCountryName: String,
        currentAdminAreaName: String,
        currentLocalityName: String,
        locationAddressValue: String,
        loc1: LocationItemEntity?,
        loc2: LocationItemEntity?,
        loc3: LocationItemEntity?,
        latLng: ILatLng,
        complete: Boolean
    ) {
        // Partial results are ignored. A complete result first clears the country id and then
        // refills it from loc1.
        if (complete) {
            countryIdBuilder.setLength(0)
            loc1?.let {
                countryIdBuilder.append(it.id)
                if (!TextUtils.isEmpty(it.name)) {
                    baseDataBinding.tvNation.setText(it.name)
                }
                // The zone builder is always cleared, but evMobileNation is overwritten only when
                // loc1 has a zone. Otherwise the field keeps its earlier text.
                phoneZoneBuilder.setLength(0)
                if (!TextUtils.isEmpty(loc1.phoneZone)) {
                    phoneZoneBuilder.append(it.phoneZone)
                    baseDataBinding.evMobileNation.setText(phoneZoneBuilder.toString())
                }
            }
        }
    }

    /**
     * Null fields leave their widgets as they are. The company name goes through textNull before
     * it is shown.
     */
    fun fillFromUser(user: TerminalUserListEntity?) {
        user ?: return
        countryIdBuilder.setLength(0)
        phoneZoneBuilder.setLength(0)
        user.countryId?.let { countryIdBuilder.append(it) }
        user.phoneZone?.let { phoneZoneBuilder.append(it) }
        user.countryName?.let { baseDataBinding.tvNation.setText(it) }
        user.realName?.let { baseDataBinding.evName.setText(it) }

        user.phoneZone?.let { baseDataBinding.evMobileNation.setText(it) }
        user.phone?.let { baseDataBinding.evMobile.setText(it) }
        user.email?.let { baseDataBinding.evEmail.setText(it) }
        user.orgNames.let { baseDataBinding.evCompanyName.setText(AppTools.textNull(it)) }
    }

    /**
     * Holds the activity and writes its builders and bound views directly.
     */
    class LocationChooseListener(val activity: TerminalEditActivity) :
        LocationPickerDialog.LocationResultCallback {
        /**
         * item must be a LocationItemEntity or null, or the cast throws.
         */
        override fun onItemChosen(item: Any?, di: DialogInterface?) {
            val data = item as LocationItemEntity? /* = com.brirafen.solar.model.entity.LocationItemEntity */
            applyLocation(data, di)
        }

        override fun onResult(
            code1: String?,
            name1: String?,
            code2: String?,
            name2: String?,
            code3: String?,
            name3: String?,
            depth: Int,
            di: DialogInterface
        ) {

        }

        /**
         * Dismisses the dialog first. It takes the country id from chooseValue() rather than id.
         * Unlike onLocation, it always rewrites evMobileNation from the zone builder.
         */
        fun applyLocation(data: LocationItemEntity?, di: DialogInterface?) {
            di?.dismiss()
            activity.countryIdBuilder.setLength(0)
            activity.countryIdBuilder
                .append(data?.chooseValue())
            activity.baseDataBinding.tvNation.setText(
                AppTools.textNull(data?.name))
            activity.phoneZoneBuilder.setLength(0)
            activity.phoneZoneBuilder
                .append(AppTools.textNull(data?.phoneZone))
            activity.baseDataBinding.evMobileNation.setText(activity.phoneZoneBuilder.toString())
        }
    }
}
