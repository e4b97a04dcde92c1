/*
 * Home card view model that loads the layout enable state and the card home data from HomeCardApi
 * into two LiveData fields and saves a chosen list of card types. refreshLayoutEnable signals
 * refresh completion through onRefreshComplete, while saveCardTypes notifies NavChildHomeFragment
 * over RxBus and then calls finish().
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api3.HomeCardApi
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.NavCardHomeEntity
import com.brirafen.solar.ui.rescue.fragment.NavChildHomeFragment
import com.brirafen.solar.ui.rescue.model.entity.NavHomeLayoutEnableRootEntity

/**
 * @describe 首页卡片布局，管理布局启用状态、卡片数据加载与保存。
 */
class NavHomeCardVM : BaseViewModel() {

    /** 布局启用状态 */
    val layoutEnableState by lazy { MutableLiveData<NavHomeLayoutEnableRootEntity>() }

    /** 首页卡片数据 */
    val cardHome by lazy { MutableLiveData<NavCardHomeEntity>() }

    val repository: HomeCardApi by lazy { HomeCardApi() }

    // ==================== 网络请求 ====================

    /** 查询首页布局启用状态 */
    fun refreshLayoutEnable(showLoading: Boolean = false) {
        // The loading dialog is off by default here, unlike loadCardHome, and onRefreshComplete is
        // called from onReqComplete, so refresh completion is signalled once the request finishes.
        repository.getHomeLayoutEnable()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(
                HttpObserver.Builder().setShowDialog(showLoading).setCanDialog(true)
            ) {
                override fun onSuccess(data: Any?) {
                    val entity = data as NavHomeLayoutEnableRootEntity?
                    if (entity != null) {
                        layoutEnableState.value = entity
                    }
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    /** 查询卡片首页 */
    fun loadCardHome(showLoading: Boolean = true) {
        // Shows the dialog by default; a null result keeps the previous cardHome value, and no
        // refresh completion is signalled from this request.
        repository.getNavCardHome()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(
                HttpObserver.Builder().setShowDialog(showLoading).setCanDialog(true)
            ) {
                override fun onSuccess(data: Any?) {
                    val entity = data as NavCardHomeEntity?
                    if (entity != null) {
                        cardHome.value = entity
                    }
                }
            })
    }

    /** 保存卡片布局 */
    fun saveCardTypes(cardTypeList: List<Number>) {
        // The card type list is sent through getCardsByType; only on success does the home
        // fragment get event 1000 with an empty payload, followed by a success toast and finish().
        repository.getCardsByType(cardTypeList)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    // The tag is the fragment's simple class name, so renaming
                    // NavChildHomeFragment changes the tag that its subscribers must match.
                    RxBus.getInstance().post(NavChildHomeFragment::class.java.getSimpleName(), 1000, "")
                    ToastUtil.showLong(R.string.view_setting_success)
                    finish()
                }
            })
    }
}
