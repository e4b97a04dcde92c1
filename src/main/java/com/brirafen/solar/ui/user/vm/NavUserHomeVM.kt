/*
 * Shared home-page view model holding four API objects and five LiveData holders. Each is wrapped
 * in Lazy, so nothing is built until its value is first read. By name, models one to four pair
 * with liveData one to four.
 */
package com.brirafen.solar.ui.user.vm

import androidx.lifecycle.MutableLiveData
import app.api3.PlantApi
import app.api3.ElectricitySearchApi
import app.api3.HomeCardApi
import app.api3.PlantApi2
import com.android.module_core.base.BaseViewModel

/**
 * 首页 共用一个vm对象 关于首页的数据请求使用这个vm进行
 */
class NavUserHomeVM : BaseViewModel() {
    val panelModelOne: Lazy<PlantApi> = lazy { PlantApi() }

    val liveDataOne: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }

    val modelTwo: Lazy<ElectricitySearchApi> = lazy { ElectricitySearchApi() }
    val liveDataTwo: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }


    val modelThree: Lazy<HomeCardApi> = lazy { HomeCardApi() }
    val liveDataThree: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }

    val modelFour: Lazy<PlantApi2> = lazy { PlantApi2() }
    val liveDataFour: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }

    /**
     * Has no matching model; like the others it holds Any, so observers must cast what they
     * receive.
     */
    val liveDataFive: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }


}
