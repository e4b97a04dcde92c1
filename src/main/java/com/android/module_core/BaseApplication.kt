/*
 * Sets up app-wide state at launch: a static application context, a default pull-to-refresh header
 * and footer, multidex, and resources pinned to font scale 1.0 and a stored language. It also
 * serves one-shot location requests. startLocation queues a DeviceLocationLister, then either
 * answers from the cached fix at once or registers locationListener and reads the provider's last
 * known location. Each delivered fix empties the queue. startGeocoderLatToLocation turns a
 * Location into an Address on the io scheduler and reports it on the main thread.
 */
package com.android.module_core

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.multidex.MultiDexApplication
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.multidex.MultiDex as AppInstaller
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.util.Locale

open class BaseApplication : MultiDexApplication() {

    companion object {
        /**
         * Renames the getter for the JVM so it does not clash with getContext() below. Reading
         * context before onCreate assigns it throws, because the property is lateinit.
         */
        @get:JvmName("getContextValue")
        lateinit var context: Context
            private set

        fun getContext(): Context = context
    }

    init {
        // Runs when the Application object is constructed, before onCreate, so every
        // SmartRefreshLayout created later gets a MaterialHeader and a BallPulseFooter by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            BallPulseFooter(context)
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppInstaller.install(this)
    }

    /**
     * Each call rewrites the shared configuration in place with a fixed font scale and the locale
     * from MyPreference, then applies it through updateConfiguration before returning.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration
        //字体大小不随系统改变
        configuration.fontScale = 1.0f
        val locale = configLocale()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    private fun configLocale(): Locale {
        return MyPreference.getInstance().getLang(this)
    }

    private var mLocation: Location? = null
    private var locationTimestamp: Long = 0
    private var locationListenerList: MutableList<DeviceLocationLister>? = null
    /**
     * Hands the cached mLocation, which may be null, to every queued listener and then empties the
     * queue, so a queued listener is told once. Requires initLocation to have created the list.
     */
    private fun dispatchLocation() {
        if (locationListenerList!!.isEmpty()) {
            return
        }
        val size: Int = locationListenerList!!.size
        for (i in 0 until size) {
            locationListenerList!![i].onLocationSuccess(mLocation)
        }
        locationListenerList?.clear()
    }

    /**
     * Returns the first type argument of obj's generic superclass. For a class declared as Foo :
     * Base<Bar>, it returns the Type for Bar, unchecked-cast to VM. A superclass without type
     * arguments makes the cast to ParameterizedType throw.
     */
    fun <VM> getVmClazz(obj: Any): VM {
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
    }

    @SuppressLint("CheckResult")
    fun startGeocoderLatToLocation(
        context: Context,
        location: Location?,
        geocoderListener: GeocoderListener
    ) {
        if (location == null) {
            return
        }
        // A fix at exactly 0,0 is treated as unset and emits nothing, so neither callback of
        // geocoderListener is called for it.
        Observable.just(location).filter { location.longitude != 0.0 || location.latitude != 0.0 }
            .subscribeOn(Schedulers.io())
            .map<Address> { t: Location ->
                val lang = MyPreference.getInstance().getLang()
                // Only the stored Chinese setting selects Locale.CHINESE; any other value falls
                // back to English.
                val locale =
                    if (IAppConstant.LANG_CHINESE == lang) Locale.CHINESE else Locale.ENGLISH
                // Up to two results are requested, but only the first is checked. An IOException
                // from the geocoder, or a null result from this mapper (which RxJava rejects),
                // ends the stream in onError, so geocoderListener gets onLocationFailed.
                val addressList: List<Address>? = Geocoder(context, locale)
                    .getFromLocation(t.latitude, t.longitude, 2)

                if (!addressList.isNullOrEmpty()) {
                    val address: Address? = addressList[0]
                    val text = address?.locale?.language
                    val addrLang: String = AppTools.textNull(text)
                    val textNull: String = AppTools.textNull(locale.language)
                    // 仅当地址语言与请求语言一致时才返回该地址
                    (if (AppTools.converterToSpell(
                            addrLang
                        ) == AppTools.converterToSpell(textNull)
                    ) address else null) as Address?
                } else null as Address?
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<Address>())
            .subscribe(object : Observer<Address> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    geocoderListener?.onLocationFailed()
                }

                // Runs on the main thread because of the observeOn above.
                override fun onNext(address: Address) {
                    geocoderListener?.onLocationSuccess(address)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Registered through requestLocationUpdates in startLocation. Each fix refreshes the cache and
     * the timestamp. Every non-null queued listener is then told once and removed through the
     * iterator, which avoids a ConcurrentModificationException while the queue is walked.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationTimestamp = System.currentTimeMillis()
            mLocation = location
            val it: MutableIterator<DeviceLocationLister> = locationListenerList!!.iterator()
            while (it.hasNext()) {
                val lister = it.next()
                if (null != lister) {
                    if (null != mLocation) lister.onLocationSuccess(mLocation) else lister.onLocationFailed()
                    // 移除监听
                    it.remove()
                }
            }
        }

        // Provider state changes are only logged; queued listeners are not notified.
        override fun onProviderEnabled(provider: String) {
            LogUtil.e("onProviderEnabled...")
        }

        override fun onProviderDisabled(provider: String) {
            LogUtil.e("onProviderDisabled...")
        }
    }

    private var mLocationManager: LocationManager? = null
    /**
     * Called from onCreate. Until then locationListenerList and mLocationManager are null, and the
     * !! uses in startLocation, dispatchLocation and locationListener throw.
     */
    private fun initLocation() {
        locationListenerList = ArrayList()
        mLocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
    }

    override fun onCreate() {
        super.onCreate()
        // Makes the companion's context readable from here on.
        context = this
        //初始化定位
        initLocation()
    }

    @SuppressLint("MissingPermission")
    fun startLocation(locationLister: DeviceLocationLister?) {
        locationListenerList!!.add(locationLister!!)
        // 如果已有定位、没有定位服务或距上次定位不足1秒，则直接通知回调
        if (null != mLocation || mLocationManager == null || System.currentTimeMillis() - locationTimestamp <= 1000) {
            dispatchLocation()
        } else {
            //判断普通网络服务是否开启
            if (mLocationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // 已开启，重新定位
                mLocationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    1000,
                    0f,
                    locationListener
                )
                // 获取上次最优位置
                val networkLocation: Location? =
                    mLocationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                // With a last known fix, all queued listeners receive it, not only this one.
                // Without one, only this listener is failed and dequeued. The update request stays
                // registered, so listeners queued by other calls can still be served by
                // locationListener.
                if (networkLocation != null) {
                    locationTimestamp = System.currentTimeMillis()
                    mLocation = networkLocation
                    // 分发
                    dispatchLocation()
                } else {
                    locationLister.onLocationFailed()
                    locationListenerList?.remove(locationLister)
                }
                // Returning here means GPS is tried only when the network provider is off.
                return
            }
            // A disabled GPS only shows a toast; the GPS request below is still attempted.
            if (!AppTools.isCurrentOpenGps(this)) {
                ToastUtil.showShort(R.string.view_gps_open)
            }
            // If an exception is thrown here, the listener is told of the failure if it is still
            // queued.
            try {
                // 定位
                mLocationManager!!.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000,
                    0f,
                    locationListener
                )
                // 获取上次最优位置
                val gpsLocation: Location? =
                    mLocationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (gpsLocation != null) {
                    locationTimestamp = System.currentTimeMillis()
                    mLocation = gpsLocation
                    // 分发
                    dispatchLocation()
                } else {
                    locationLister.onLocationFailed()
                    locationListenerList?.remove(locationLister)
                }
            } catch (e: Exception) {
                // Removal succeeds only while the listener is still queued, so a listener already
                // served by dispatchLocation or already failed above is not called a second time.
                if (locationListenerList?.remove(locationLister) == true) {
                    locationLister.onLocationFailed()
                }
            }
        }
    }

    /**
     * Callback for startLocation. onLocationSuccess can receive null, because dispatchLocation
     * passes mLocation without a check, for instance when mLocationManager is null and no fix is
     * cached.
     */
    interface DeviceLocationLister {
        fun onLocationSuccess(mLocation: Location?)
        fun onLocationFailed()
    }

    /**
     * Callback for startGeocoderLatToLocation, called on the main thread with the first geocoder
     * result whose language matches the requested locale.
     */
    interface GeocoderListener {
        fun onLocationSuccess(address: Address)
        fun onLocationFailed()
    }
}
