/*
 * Turns the device's current position into matching entries from the server's location tree and
 * reports them through LocationCallback. requestLocation stores the callback and starts a location
 * fix, and a fix goes to reverseGeocode. The geocoded names then drive a chain of three requests,
 * each started only from the previous response. searchByName matches the country in the top-level
 * list, searchById matches the admin area among that country's children, and searchByPair matches
 * the locality among the admin area's children. The listener field is read at each step rather
 * than captured.
 */
package app.download.cache

import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.text.TextUtils
import app.api3.ApiRepository
import com.android.module_core.BaseApplication
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.util.map.ILatLng

/**
 * Besides the callback it holds only a lazily created ApiRepository; a new requestLocation call
 * replaces the listener that any chain still in flight will report to.
 */
class LocationResolver {

    /**
     * A null value makes every result callback a no-op.
     */
    var listener: LocationCallback? = null

    private val api by lazy { ApiRepository() }

    interface LocationCallback {
        /**
         * area receives the matched country entity, city the matched admin-area child and district
         * the matched locality child. isResult is true when searchByPair finds a locality or when
         * a child list comes back empty. It is false when a non-empty list has no match, and it
         * keeps its default false in both callbacks from searchByName.
         */
        fun onLocation(country: String, adminArea: String, locality: String, addressLine: String,
                       area: LocationItemEntity?, city: LocationItemEntity?, district: LocationItemEntity?,
                       lng: ILatLng, isResult: Boolean = false)
    }

    /** 逆地理编码 → 按国家/省/市/区 层层匹配 */
    fun reverseGeocode(location: Location) {
        val application = ActivityManager.getInstance().topActivity.application
        (application as BaseApplication).startGeocoderLatToLocation(BaseApplication.getContext(), location, object : BaseApplication.GeocoderListener{
            // A geocoding failure only shows the reminder dialog; the listener receives nothing.
            override fun onLocationFailed() {
                CommAlertDialog.Builder(ActivityManager.getInstance().topActivity)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_auto_pos_location)
                    .setCenterButton(R.string.view_button_i_see, object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    }).show()
            }

            override fun onLocationSuccess(address: Address) {
                // The names are passed through AppTools.textNull before matching, while the
                // coordinates come from the original fix rather than from the address.
                val country = AppTools.textNull(address.countryName)
                val adminArea = AppTools.textNull(address.adminArea)
                val locality = AppTools.textNull(address.locality)
                val addressLine = AppTools.textNull(address.getAddressLine(0))!!
                val lng = ILatLng(location.latitude, location.longitude)
                searchByName(country, adminArea, locality, addressLine, lng)
            }

        })
    }

    /**
     * An empty country ends the chain with no callback. This request passes setShowDialog(true),
     * while the two later ones pass false.
     */
    private fun searchByName(country: String, adminArea: String, locality: String, addressLine: String, lng: ILatLng) {
        if (TextUtils.isEmpty(country)) return
        val currentKey = AppTools.textNull(country)
        api.locations
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : HttpObserver<List<LocationItemEntity>>(
                HttpObserver.Builder().setShowDialog(true).setCanDialog(true)) {
                override fun onSuccess(t: List<LocationItemEntity>?) {
                    handleResults(t)
                }
                // An exact name match continues the chain at once. Otherwise an entity whose name
                // contains the country, or is contained in it, is kept as a candidate, and the
                // last such entity wins. For country "United States", an entry "United States of
                // America" becomes a candidate, but a later entry named exactly "United States" is
                // used instead and stops the loop. With no candidate or an empty list, only the
                // names and coordinates are reported.
                private fun handleResults(list: List<LocationItemEntity>?) {
                    if (list != null && list.isNotEmpty()) {
                        var keyEntity: LocationItemEntity? = null
                        for (entity in list) {
                            if (!TextUtils.isEmpty(entity.name)) {
                                val key = AppTools.textNull(entity.name)
                                if (currentKey == key) {
                                    searchById(country, adminArea, locality, addressLine, entity, lng)
                                    return
                                } else if (currentKey.contains(key!!) || key.contains(currentKey)) {
                                    keyEntity = entity
                                }
                            }
                        }
                        if (null != keyEntity) {
                            searchById(country, adminArea, locality, addressLine, keyEntity, lng)
                        } else listener?.onLocation(country, adminArea, locality, addressLine, null, null, null, lng)
                    } else listener?.onLocation(country, adminArea, locality, addressLine, null, null, null, lng)
                }
            })
    }

    /**
     * Loads the children of the matched country by its id and matches them against adminArea with
     * the same exact-then-containment rule. An empty adminArea ends the chain without a callback.
     */
    private fun searchById(country: String, adminArea: String, locality: String, addressLine: String,
                           entity: LocationItemEntity, lng: ILatLng) {
        if (TextUtils.isEmpty(adminArea)) return
        val currentKey = AppTools.textNull(adminArea)
        api.getLocationList(entity.id)
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : HttpObserver<List<LocationItemEntity>>(
                HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(t: List<LocationItemEntity>?) {
                    handleResults(t)
                }
                private fun handleResults(list: List<LocationItemEntity>?) {
                    if (list != null && list.isNotEmpty()) {
                        var keyEntity: LocationItemEntity? = null
                        for (i in list) {
                            if (!TextUtils.isEmpty(i.name)) {
                                val key = AppTools.textNull(i.name)
                                if (currentKey == key) {
                                    searchByPair(country, adminArea, locality, addressLine, entity, i, lng)
                                    return
                                } else if (currentKey.contains(key!!) || key.contains(currentKey)) {
                                    keyEntity = i
                                }
                            }
                        }
                        if (null != keyEntity) {
                            searchByPair(country, adminArea, locality, addressLine, entity, keyEntity, lng)
                        } else listener?.onLocation(country, adminArea, locality, addressLine, entity, null, null, lng)
                    } else listener?.onLocation(country, adminArea, locality, addressLine, entity, null, null, lng, true)
                }
            })
    }

    /**
     * pairEntity is the matched country and entity is the matched admin-area child, whose children
     * are loaded here. As the last level, this method calls the listener itself instead of
     * chaining further. An empty locality ends with no callback.
     */
    private fun searchByPair(country: String, adminArea: String, locality: String, addressLine: String,
                             pairEntity: LocationItemEntity, entity: LocationItemEntity, lng: ILatLng) {
        if (TextUtils.isEmpty(locality)) return
        val currentKey = AppTools.textNull(locality)
        api.getLocationList(entity.id)
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : HttpObserver<List<LocationItemEntity>>(
                HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(t: List<LocationItemEntity>?) {
                    handleResults(t)
                }
                private fun handleResults(list: List<LocationItemEntity>?) {
                    if (list != null && list.isNotEmpty()) {
                        var keyEntity: LocationItemEntity? = null
                        // Same matching rule as the earlier levels: for locality "Shenzhen City",
                        // a child named "Shenzhen" is contained in the key and becomes the
                        // candidate unless an exact name appears later.
                        for (i in list) {
                            if (!TextUtils.isEmpty(i.name)) {
                                val key = AppTools.textNull(i.name)
                                if (currentKey == key) {
                                    listener?.onLocation(country, adminArea, locality, addressLine, pairEntity, entity, i, lng, true)
                                    return
                                } else if (currentKey.contains(key!!) || key.contains(currentKey)) {
                                    keyEntity = i
                                }
                            }
                        }
                        if (null != keyEntity) {
                            listener?.onLocation(country, adminArea, locality, addressLine, pairEntity, entity, keyEntity, lng, true)
                        } else listener?.onLocation(country, adminArea, locality, addressLine, pairEntity, entity, null, lng, false)
                    } else listener?.onLocation(country, adminArea, locality, addressLine, pairEntity, entity, null, lng, true)
                }
            })
    }

    /**
     * The listener is assigned before the fix starts so that this chain reports to it. A failed
     * fix or a null location shows the same reminder dialog and never calls the listener.
     */
    fun requestLocation(locationListener: LocationCallback) {
        this.listener = locationListener
        (BaseApplication.getContext() as BaseApplication).startLocation(object : BaseApplication.DeviceLocationLister {
            override fun onLocationFailed() {
                CommAlertDialog.Builder(ActivityManager.getInstance().topActivity)
                    .setTitle(R.string.view_wifi_config_reminder)
                    .setMessage(R.string.view_auto_pos_location)
                    .setCenterButton(R.string.view_button_i_see, object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    }).show()
            }

            override fun onLocationSuccess(location: Location?) {
                if (null != location) {
                    reverseGeocode(location)
                } else {
                    CommAlertDialog.Builder(ActivityManager.getInstance().topActivity)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_auto_pos_location)
                        .setCenterButton(R.string.view_button_i_see, object : DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                dialog?.dismiss()
                            }
                        }).show()
                }
            }

        })
    }
}
