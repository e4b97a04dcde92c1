/*
 * Passes the country name from a reverse-geocoded address, normalised by AppTools.textNull, to the
 * edit screen's view model as a location search; failures do nothing.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.location.Address
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil

class GeocodeListener(private val activity: MineEditActivity) :
    BaseApplication.GeocoderListener {
    override fun onLocationSuccess(address: Address) {
        val countryName = AppTools.textNull(address.countryName)
        this.activity.vm.searchLocation(countryName)
        LogUtil.d("逆地理编码：$address")
    }

    override fun onLocationFailed() {
    }
}
