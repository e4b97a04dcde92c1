/*
 * Takes reverse-geocoding results for the register screen and hands the country name to the
 * activity's view model as a location search; a failed lookup does nothing.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.location.Address
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil

class GeocoderCallback(private val activity: RegisterActivity)
    : BaseApplication.GeocoderListener {
    override fun onLocationSuccess(address: Address) {
        val countryName = AppTools.textNull(address.countryName)
        activity.vm.searchLocation(countryName!!)
        LogUtil.d("逆地理编码：$address")
    }

    override fun onLocationFailed() {

    }
}
