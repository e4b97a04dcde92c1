/*
 * Lets the signed-in user change the bound phone number, the bound e-mail address or the login
 * password, with one form shown depending on the mode extra. Only the phone mode asks for location
 * permission; once it is granted, the device position is geocoded through GeocodeListener. The
 * view model's locationLiveData and a choice made in the country picker both go to
 * LocationSelectionHandler. Each submit button checks its fields in a fixed order, toasts on the
 * first one that fails, and only then calls the matching MineEditVM change method.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.Manifest
import android.location.Location
import android.text.TextUtils
import android.view.View
import com.android.module_core.BaseApplication
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.MsgCodeView
import com.brirafen.solar.databinding.ActivityMineEditBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.vm.MineEditVM

/**
 * 修改绑定的手机号、邮箱或登录密码。
 * The mode comes from the extra under [key]: [phoneValue] binds a new phone, [emailValue] a new
 * e-mail, and no mode changes the password.
 */
class MineEditActivity : BaseEasyActivity<MineEditVM, ActivityMineEditBinding>() {

    /**
     * Each accessor returns one of the constants under a second name, so callers may use either:
     * modeKey and getTypeExtra give key, phoneMode and getMobileType give phoneValue, emailMode
     * and getEmailType give emailValue.
     */
    companion object {
        const val key: String = "mine_edit_mode"
        const val phoneValue: String = "mine_edit_phone"
        const val emailValue: String = "mine_edit_email"
        private const val INDEX_KEY: String = "mine_edit_index"

        fun modeKey(): String = key
        fun phoneMode(): String = phoneValue
        fun emailMode(): String = emailValue
        fun indexKey(): String = INDEX_KEY
        fun getTypeExtra(): String = key
        fun getMobileType(): String = phoneValue
        fun getEmailType(): String = emailValue
    }

    /**
     * Id of the chosen country, handed to the picker as its preselection.
     */
    val stateCodeValue: StringBuilder by lazy { StringBuilder() }

    /**
     * The protected base binding and view model are exposed under public names.
     */
    val binding: ActivityMineEditBinding
        get() = baseDataBinding

    val vm: MineEditVM
        get() = baseViewModel

    /**
     * Read from the intent on first use and kept; it is null when the extra is absent, and that,
     * like any unknown string, falls to the password branch everywhere it is compared.
     */
    private val mode: String? by lazy { intent.getStringExtra(key) }

    override fun getLayoutId(): Int = R.layout.activity_mine_edit

    override fun getViewModelId(): Int = 34

    override fun onUiLayout() {
        setTvTitle(
            when (mode) {
                phoneValue -> R.string.view_mine_parsonal_phone
                emailValue -> R.string.view_mine_parsonal_email
                else -> R.string.view_mine_parsonal_msg_reset_passwrod
            }
        )
    }

    override fun createInit() {
        // Exactly one of the three layouts is visible: the password layout shows whenever the mode
        // is neither phone nor e-mail.
        baseDataBinding.layoutMobile.visibility = if (phoneValue == mode) View.VISIBLE else View.GONE
        baseDataBinding.layoutEmail.visibility = if (emailValue == mode) View.VISIBLE else View.GONE
        baseDataBinding.layoutPassword.visibility =
            if (phoneValue != mode && emailValue != mode) View.VISIBLE else View.GONE
        // The country found from the device location fills the zone like a picked one.
        baseViewModel.locationLiveData.observe(this, MineEditObserver<LocationItemEntity> {
            LocationSelectionHandler(this).onLocationSelected(it, null)
        })
        // Only the phone form asks for location, request code 100; afterPermissionAccept does not
        // check the code.
        if (phoneValue == mode) {
            requestPermission(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                100
            )
        }
    }

    /**
     * Gets a device fix and then geocodes it; onLocationFailed is empty, so a failed fix shows
     * nothing and leaves the country to the picker.
     */
    override fun afterPermissionAccept(requestCode: Int) {
        (application as BaseApplication).startLocation(object : BaseApplication.DeviceLocationLister {
            override fun onLocationSuccess(mLocation: Location?) {
                (application as BaseApplication).startGeocoderLatToLocation(
                    this@MineEditActivity, mLocation, GeocodeListener(this@MineEditActivity)
                )
            }

            override fun onLocationFailed() {
            }
        })
    }

    override fun initListener() {
        baseDataBinding.tvNation.setOnClickListener {
            // The picker opens preselected on the current stateCodeValue, which is empty until a
            // country has been chosen or located.
            LocationPickerDialog.LocationPickerBuilder(this).setFirstCode(stateCodeValue.toString())
                .setResultCallback(LocationSelectionHandler(this))
                .loadWithPreselect()
        }
        baseDataBinding.tvMobileCode.setOnClickListener {
            // The new phone must not belong to an account yet.
            baseDataBinding.tvMobileCode.sendCode(
                MsgCodeView.INPUT_MINE_MOBILE_EDIT, baseDataBinding.evMobileNationCurrent, baseDataBinding.evMobile
            )
        }
        baseDataBinding.tvEmailCode.setOnClickListener {
            // E-mail codes need no dialling-code view, so null is passed in its place.
            baseDataBinding.tvEmailCode.sendCode(MsgCodeView.INPUT_MINE_EMAIL_EDIT, null, baseDataBinding.evEmail)
        }
        baseDataBinding.tvMobileNext.setOnClickListener {
            // Checks run in order: number, then code; each empty field toasts its own hint as the
            // message.
            if (TextUtils.isEmpty(baseDataBinding.evMobile.textValue)) {
                ToastUtil.showShort(baseDataBinding.evMobile.hint.toString())
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(baseDataBinding.evMobileCode.text.toString())) {
                ToastUtil.showShort(baseDataBinding.evMobileCode.hint.toString())
                return@setOnClickListener
            }
            baseViewModel.changePhone(
                baseDataBinding.evMobile.textValue,
                baseDataBinding.evMobileNationCurrent.text.toString(),
                baseDataBinding.evMobileCode.text.toString()
            )
        }
        baseDataBinding.tvEmailNext.setOnClickListener {
            if (TextUtils.isEmpty(baseDataBinding.evEmail.textValue)) {
                ToastUtil.showShort(baseDataBinding.evEmail.hint.toString())
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(baseDataBinding.evEmailCode.text.toString())) {
                ToastUtil.showShort(baseDataBinding.evEmailCode.hint.toString())
                return@setOnClickListener
            }
            baseViewModel.changeEmail(baseDataBinding.evEmail.textValue, baseDataBinding.evEmailCode.text.toString())
        }
        // Password checks run in order: old filled, new filled, new at least 6 characters,
        // confirmation equal to new; only the first failure is shown.
        baseDataBinding.tvEnter.setOnClickListener {
            if (TextUtils.isEmpty(baseDataBinding.evOldPassword.textValue)) {
                ToastUtil.showShort(baseDataBinding.evOldPassword.hintValue)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(baseDataBinding.evNewPassword.textValue)) {
                ToastUtil.showShort(baseDataBinding.evNewPassword.hintValue)
                return@setOnClickListener
            }
            // The length is counted in chars: "abc12" (5) is rejected and "abc123" (6) passes.
            if (baseDataBinding.evNewPassword.textValue.length < 6) {
                ToastUtil.showShort(R.string.view_login_login_password__len_toast)
                return@setOnClickListener
            }
            // TextUtils.equals compares the content, so two identical entries pass and any
            // difference, even in case, fails.
            if (!TextUtils.equals(baseDataBinding.evNewPassword.textValue, baseDataBinding.evEnterPassword.textValue)) {
                ToastUtil.showShort(R.string.view_login_register_password_match)
                return@setOnClickListener
            }
            baseViewModel.changePassword(baseDataBinding.evOldPassword.textValue, baseDataBinding.evNewPassword.textValue)
        }
    }
}
