/*
 * Registers a new account, either as an end user or as a shop, with a phone number or an e-mail
 * address. The account type comes from the intent extra and decides the labels, whether the
 * installer field shows, and what register() sends. On start the view model loads the server
 * dictionary, which may hide the phone tab, and location permission is requested. A geocoded
 * location, like a country chosen in the picker, goes through LocationPickedListener. The register
 * button validates every field in a fixed order and passes the collected values to
 * RegisterVM.register.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.android.module_core.BaseApplication
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.MsgCodeView
import com.brirafen.solar.databinding.ActivityRegisterBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.vm.RegisterVM

/**
 * 注册：终端用户或经销商/安装商（企业）。
 * An end user may name the installer code (typed or scanned); a shop registers under its company
 * name. Either one registers with a phone number or an e-mail address, chosen by the two tabs.
 */
class RegisterActivity : BaseEasyActivity<RegisterVM, ActivityRegisterBinding>() {

    companion object {
        private const val TYPE_KEY = "register_type"

        /** 企业（经销商/安装商），AccountApi.register sends its name as the company name */
        private const val SHOP_REGISTER_TYPE = 3

        /** 终端用户 (guess: the server's code for a plain end-user account) */
        private const val USER_REGISTER_TYPE = 1

        /**
         * The only public way to obtain the shop type; callers pass it to startWithType, while
         * start always uses the end-user type.
         */
        fun getShopRegisterType(): Int = SHOP_REGISTER_TYPE

        fun start(context: Context) {
            startWithType(context, USER_REGISTER_TYPE)
        }

        fun startWithType(context: Context, type: Int) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(TYPE_KEY, type)
            context.startActivity(intent)
        }
    }

    /**
     * Id of the chosen country; the pickers refill it in place.
     */
    val countryId: StringBuilder by lazy { StringBuilder() }

    val vm: RegisterVM
        get() = baseViewModel

    /**
     * Falls back to the end-user type when the extra is missing.
     */
    private val userType: Int by lazy { intent.getIntExtra(TYPE_KEY, USER_REGISTER_TYPE) }

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun getViewModelId(): Int = 61

    override fun onUiLayout() {
        // Spaces are stripped from the register label before it becomes the title.
        setTvTitle(getString(R.string.view_login_login_register).replace(" ", ""))
        val isShop = SHOP_REGISTER_TYPE == userType
        baseDataBinding.tvOrgType.text =
            getString(if (isShop) R.string.view_register_check_shop else R.string.view_register_check_client)
        // Only an end user names the installer it belongs to.
        baseDataBinding.layoutInstallName.visibility = if (isShop) View.GONE else View.VISIBLE
        // Both links keep their 《》 brackets, so the spans below cover the brackets too.
        val terms = "《${getString(R.string.view_login_register_terms)}》"
        val privacy = "《${getString(R.string.view_login_register_privacy_agreement)}》"
        val protocol = SpannableString(getString(R.string.view_login_register_protocol_read) + terms + privacy)
        // The two links sit at the end of the text, so offsets are counted back from its length:
        // with a 10-char lead-in, a 7-char terms and a 9-char privacy part, the total is 26, terms
        // span 10..17 and privacy span 17..26.
        val termsStart = protocol.length - terms.length - privacy.length
        protocol.setSpan(
            ServiceAgreementSpan(getString(R.string.view_login_register_terms), this),
            termsStart, termsStart + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocol.setSpan(
            PrivacyAgreementSpan(getString(R.string.view_login_register_privacy_agreement), this),
            protocol.length - privacy.length, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        baseDataBinding.tvCheckProtocol.text = protocol
        // Without LinkMovementMethod the clickable spans would not receive taps.
        baseDataBinding.tvCheckProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The phone form is selected first; the dictionary reply below may switch to e-mail.
        selectMobile(true)
    }

    override fun createInit() {
        baseViewModel.locationLiveData.observe(this) {
            LocationPickedListener(this).applyLocation(it, null)
        }
        // The server's dictionary says whether registering with a phone number is offered.
        baseViewModel.dictionaryLiveData.observe(this) {
            // A false flag hides the phone tab and forces the e-mail form; a true flag shows the
            // tab but keeps the current selection.
            baseDataBinding.tvMobile.visibility = if (it.registerMobileFlag()) View.VISIBLE else View.GONE
            if (!it.registerMobileFlag()) selectMobile(false)
        }
        baseViewModel.loadDictionary()
        // Unlike the edit screen, location is requested on every register start, with request code
        // 100.
        requestPermission(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            100
        )
    }

    override fun afterPermissionAccept(requestCode: Int) {
        (application as BaseApplication).startLocation(object : BaseApplication.DeviceLocationLister {
            override fun onLocationSuccess(mLocation: Location?) {
                (application as BaseApplication).startGeocoderLatToLocation(
                    this@RegisterActivity, mLocation, GeocoderCallback(this@RegisterActivity)
                )
            }

            override fun onLocationFailed() {
            }
        })
    }

    /**
     * The scanned text replaces whatever installer code was typed.
     */
    override fun onEasyScanResult(codeResult: String?) {
        baseDataBinding.evInstallName.setText(codeResult)
    }

    /**
     * Tab selection and form visibility always change together; register() reads
     * tvMobile.isSelected to decide which account fields to send.
     */
    private fun selectMobile(mobile: Boolean) {
        baseDataBinding.tvMobile.isSelected = mobile
        baseDataBinding.tvEmail.isSelected = !mobile
        baseDataBinding.layoutMobile.visibility = if (mobile) View.VISIBLE else View.GONE
        baseDataBinding.layoutEmail.visibility = if (mobile) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        baseDataBinding.tvMobile.setOnClickListener { selectMobile(true) }
        baseDataBinding.tvEmail.setOnClickListener { selectMobile(false) }
        baseDataBinding.tvNation.setOnClickListener {
            LocationPickerDialog.LocationPickerBuilder(this).setFirstCode(countryId.toString())
                .setResultCallback(LocationPickedListener(this))
                .loadWithPreselect()
        }
        baseDataBinding.ivScan.setOnClickListener { openScan() }
        baseDataBinding.ivCheckProtocol.setOnClickListener {
            baseDataBinding.ivCheckProtocol.isSelected = !baseDataBinding.ivCheckProtocol.isSelected
        }
        baseDataBinding.tvMobileCode.setOnClickListener {
            // A phone that already has an account gets no code.
            baseDataBinding.tvMobileCode.sendCode(
                MsgCodeView.INPUT_REGISTER_MOBILE, baseDataBinding.evMobileNationCurrent, baseDataBinding.evMobile
            )
        }
        baseDataBinding.tvEmailCode.setOnClickListener {
            baseDataBinding.tvEmailCode.sendCode(MsgCodeView.INPUT_REGISTER_EMAIL, null, baseDataBinding.evEmail)
        }
        baseDataBinding.tvRegister.setOnClickListener { register() }
    }

    private fun register() {
        // The selected tab decides the path: phone number plus dialling code, or e-mail address.
        val mobile = baseDataBinding.tvMobile.isSelected
        // Validation order: country, account, code, password filled, password at least 6
        // characters, name, agreement ticked; only the first failure is toasted.
        if (TextUtils.isEmpty(countryId.toString())) {
            ToastUtil.showShort(R.string.view_forgot_area_tip)
            return
        }
        val account = if (mobile) baseDataBinding.evMobile else baseDataBinding.evEmail
        if (TextUtils.isEmpty(account.textValue)) {
            ToastUtil.showShort(account.hint.toString())
            return
        }
        val code = if (mobile) baseDataBinding.evMobileCode.text.toString() else baseDataBinding.evEmailCode.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(if (mobile) baseDataBinding.evMobileCode.hint.toString() else baseDataBinding.evEmailCode.hint.toString())
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evPassword.textValue)) {
            ToastUtil.showShort(baseDataBinding.evPassword.hintValue)
            return
        }
        if (baseDataBinding.evPassword.textValue.length < 6) {
            ToastUtil.showShort(R.string.view_login_login_password__len_toast)
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evName.textValue)) {
            ToastUtil.showShort(baseDataBinding.evName.hint.toString())
            return
        }
        if (!baseDataBinding.ivCheckProtocol.isSelected) {
            ToastUtil.showShort(R.string.view_login_register_check_agreement)
            return
        }
        // Fields of the unused path are sent as empty strings, a shop sends an empty installer
        // code even if one was typed, and the last argument is always empty.
        baseViewModel.register(
            userType,
            mobile,
            countryId.toString(),
            baseDataBinding.tvNation.text.toString(),
            if (mobile) baseDataBinding.evMobileNationCurrent.text.toString() else "",
            if (mobile) baseDataBinding.evMobile.textValue else "",
            if (mobile) "" else baseDataBinding.evEmail.textValue,
            code,
            baseDataBinding.evPassword.textValue,
            baseDataBinding.evName.textValue,
            if (SHOP_REGISTER_TYPE == userType) "" else baseDataBinding.evInstallName.textValue,
            ""
        )
    }
}
