/*
 * Collects a phone number or an email address plus a verification code and passes them to the view
 * model for checking. The intent extra under modeKey decides which of the two forms is shown. In
 * phone mode the screen asks for location permission, gets a device fix through the application,
 * reverse-geocodes it and asks the view model to search for the country by name. When
 * locationLiveData emits, it fills the dialing-code and country fields; a manual choice in
 * LocationPickerDialog fills the same fields. Both paths keep addressBuilder holding the chosen
 * location id, which the picker later receives as its preselection.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.Manifest
import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.text.TextUtils
import android.view.View
import com.android.module_core.BaseApplication
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.MsgCodeView
import com.brirafen.solar.databinding.ActivityMsgPasswordBinding
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.vm.MsgPasswordVM
import io.reactivex.functions.Consumer as RxConsumer

class MsgPasswordActivity: BaseEasyActivity<MsgPasswordVM,ActivityMsgPasswordBinding>() {
    companion object{
        /**
         * Intent extra key whose value is compared with mobileType and emailType; each form is
         * shown only on an exact match, so a missing or unknown value leaves both forms hidden.
         */
        val modeKey:String="current_mode"
        val mobileType:String="type_mobile"
        val emailType:String="type_email"
    }

    // Id of the currently selected location, passed to the picker as the preselection
    private val addressBuilder:StringBuilder by lazy { StringBuilder() }

    override fun onUiLayout() {
        setTvTitle(R.string.view_login_forget_password_title)
    }

    override fun createInit() {

        // Close this screen when an event is posted under this class's name
        RxBus.getInstance().toObservable(MsgPasswordActivity::class.java.simpleName,String::class.java).compose(RxLifecycleUtil.scheduler<String>()).`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe(object :
            RxConsumer<String> {
            override fun accept(t: String?) {
                finish()
            }
        })
        baseDataBinding.layoutMobileTopTitle.tvTitle.text=getString(R.string.view_register_bind_mobile)
        baseDataBinding.layoutMobileTopTitle.tvLabel.text=getString(R.string.view_register_bind_mobile_label)
        baseDataBinding.layoutEmailTopTitle.tvTitle.text=getString(R.string.view_register_bind_email)
        baseDataBinding.layoutEmailTopTitle.tvLabel.text=getString(R.string.view_register_bind_email_label)
        val type=intent.getStringExtra(modeKey)
        baseDataBinding.layoutMobile.visibility= if (mobileType==type) View.VISIBLE else View.GONE
        baseDataBinding.layoutEmail.visibility= if (emailType==type) View.VISIBLE else View.GONE
        // Each emission replaces the dialing code, the country name and the stored id together, so
        // the picker's preselection stays in step with what is displayed.
        baseViewModel.locationLiveData.observe(this) {
            baseDataBinding.evNation.setText(AppTools.textNull(it.phoneZone))
            baseDataBinding.tvNation.setText(AppTools.textNull(it.name))
            // Cleared before appending so the builder holds exactly one id instead of accumulating
            // ids from earlier emissions.
            addressBuilder.setLength(0)
            addressBuilder.append(it.id)
        }
        // Location is only requested for the phone form, the only form whose code request reads
        // the dialing-code field; 100 is the request code handed to the base activity's
        // requestPermission.
        if (mobileType==type)
            requestLocationPermission(100)
    }
    /**
     * Asks for fine and coarse location together in one request.
     */
    private fun requestLocationPermission(requestCode:Int){
        val permissions:Array<String> = arrayOf( Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        requestPermission(permissions,requestCode)
    }
    /**
     * The requestCode is not checked, so any accepted permission request starts a location fix. A
     * successful fix goes to reverse geocoding with a ReverseGeocodeListener bound to this
     * activity; a failed fix leaves the country fields unchanged.
     */
    override fun afterPermissionAccept(requestCode: Int) {
        (application as BaseApplication).startLocation(object : BaseApplication.DeviceLocationLister{
            override fun onLocationSuccess(location: Location?) {

                (application as BaseApplication).startGeocoderLatToLocation(this@MsgPasswordActivity,location,
                    ReverseGeocodeListener(this@MsgPasswordActivity),
                    )
            }

            override fun onLocationFailed() {

            }
        })
    }
    override fun getViewModelId(): Int=37
    override fun getLayoutId(): Int=R.layout.activity_msg_password

    override fun initListener() {
        baseDataBinding.tvNation.setOnClickListener(this::onNationClick)
        baseDataBinding.tvMobileNext.setOnClickListener(this::onMobileNextClick)
        baseDataBinding.tvMobileCode.setOnClickListener(this::onMobileCodeClick)
        baseDataBinding.tvEmailCode.setOnClickListener(this::onEmailCodeClick)
        baseDataBinding.tvEmailNext.setOnClickListener(this::onEmailNextClick)
    }

    /**
     * Opens the picker with the current id as its first code; if nothing has been chosen yet, the
     * builder is empty and so is that code.
     */
    private fun onNationClick(view:View){
        LocationPickerDialog.LocationPickerBuilder(this).setFirstCode(addressBuilder.toString())
            .setResultCallback(LocationPickCallback(this))
            .loadWithPreselect()
    }
    /**
     * Both fields must be non-empty: at the first empty one its hint is shown as a toast and
     * nothing is sent. The mode extra read at startup is passed along with the number and code.
     */
    private fun onMobileNextClick(view:View){
        if (TextUtils.isEmpty(baseDataBinding.evMobile.text.toString())){
            ToastUtil.showShort(baseDataBinding.evMobile.hint.toString())
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evMobileCode.text.toString())){
            ToastUtil.showShort(baseDataBinding.evMobileCode.hint.toString())
            return
        }
        baseViewModel.checkCodeAndNavigate(baseDataBinding.evMobile.text.toString(),baseDataBinding.evMobileCode.text.toString(),intent.getStringExtra(modeKey)!!)
    }
    /**
     * Needs the dialing code as well as the number, because both are sent together. The send
     * button is reconfigured on every click with a count time of 60, code type 3 and the check
     * flag before the code is requested.
     */
    private fun onMobileCodeClick(view:View){
        if (TextUtils.isEmpty(baseDataBinding.evNation.text.toString())){
            ToastUtil.showShort(R.string.view_forgot_area_tip)
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evMobile.text.toString())){
            ToastUtil.showShort(baseDataBinding.evMobile.hint.toString())
            return
        }
        val builder= MsgCodeView.Builder().setDefString(getString(R.string.view_login_register_send_code)).setCountTime(60)
            .setCodeType(3).setCheckFlag(true)
        baseDataBinding.tvMobileCode.initBuilder(builder)
        baseDataBinding.tvMobileCode.sendMobileCode(baseDataBinding.evMobile.text.toString(),baseDataBinding.evNation.text.toString())
    }
    /**
     * Same flow as the phone code, but only the address is required, with code type 4 and no
     * dialing code.
     */
    private fun onEmailCodeClick(view:View){
        if (TextUtils.isEmpty(baseDataBinding.evEmail.text.toString())){
            ToastUtil.showShort(baseDataBinding.evEmail.hint.toString())
            return
        }
        val builder= MsgCodeView.Builder().setDefString(getString(R.string.view_login_register_send_code)).setCountTime(60)
            .setCodeType(4).setCheckFlag(true)
        baseDataBinding.tvEmailCode.initBuilder(builder)
        baseDataBinding.tvEmailCode.sendEmailCode(baseDataBinding.evEmail.text.toString())
    }
    /**
     * Mirrors onMobileNextClick for the email fields, with the same toast-on-first-empty rule and
     * the same mode extra.
     */
    private fun onEmailNextClick(view:View){
        if (TextUtils.isEmpty(baseDataBinding.evEmail.text.toString())){
            ToastUtil.showShort(baseDataBinding.evEmail.hint.toString())
            return
        }
        if (TextUtils.isEmpty(baseDataBinding.evEmailCode.text.toString())){
            ToastUtil.showShort(baseDataBinding.evEmailCode.hint.toString())
            return
        }
        baseViewModel.checkCodeAndNavigate(baseDataBinding.evEmail.text.toString(),baseDataBinding.evEmailCode.text.toString(),intent.getStringExtra(modeKey)!!)
    }

    /**
     * A nested class, not an inner one, so it reaches the activity only through the explicit
     * reference. The country name from the reverse-geocoded address becomes the search term given
     * to the view model.
     */
    class ReverseGeocodeListener(val activity: MsgPasswordActivity):BaseApplication.GeocoderListener{
        override fun onLocationSuccess(address: Address) {
            val nation= AppTools.textNull(address.countryName)
            activity.baseViewModel.searchLocation(nation!!)
            LogUtil.d("逆地理编码：$address")
        }

        override fun onLocationFailed() {

        }
    }

    /**
     * Only onItemChosen has a body. The chosen item is cast to LocationItemEntity, so a null item
     * still reaches applyLocation.
     */
    class LocationPickCallback(private val activity: MsgPasswordActivity):LocationPickerDialog.LocationResultCallback{
        override fun onResult(
            countryId: String?,
            countryName: String?,
            provinceId: String?,
            cityId: String?,
            districtId: String?,
            streetId: String?,
            resultCode: Int,
            dismiss: DialogInterface?
        ) {

        }

        override fun onItemChosen(item: Any?, dismiss: DialogInterface?) {
            applyLocation(item as LocationItemEntity?,dismiss)
        }
        /**
         * Dismisses the dialog first and then rewrites the dialing code, the country name and the
         * id. A null item clears the name text and leaves the builder empty, so the next picker
         * opens with no preselection.
         */
        fun applyLocation(item:LocationItemEntity?,dismiss: DialogInterface?){
            dismiss?.dismiss()
            activity.baseDataBinding.evNation.setText(AppTools.textNull(item?.phoneZone))
            activity.baseDataBinding.tvNation.text=item?.name
            activity.addressBuilder.setLength(0)
            item?.id?.let { activity.addressBuilder.append(it) }
        }
    }
}
