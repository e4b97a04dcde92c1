/*
 * Tool tab view model that loads customer info, a tool list and a message count from ApiRepository
 * into three LiveData fields. Each method runs on its own; loadToolList also signals refresh
 * completion, and loadMessageCount does nothing for demo users.
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.MessageCountEntity
import app.download.cache.UserSession

/**
 * @describe 工具导航
 */
class NavToolVM : BaseViewModel() {

    /** 工具列表 */
    val toolList: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    /** 客户基础信息 */
    val customerInfo: MutableLiveData<CustomerBaseEntity> by lazy { MutableLiveData<CustomerBaseEntity>() }

    /** 消息数量 */
    val messageCount: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    private val repository: ApiRepository by lazy { ApiRepository() }

    /** 加载客户基础信息 */
    fun loadCustomerInfo() {
        repository.getCustomerBase()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    // A null customer base keeps the earlier customerInfo value.
                    val entity = data as CustomerBaseEntity?
                    if (entity != null) {
                        customerInfo.value = entity
                    }
                }
            })
    }

    fun loadToolList() {
        // The tool list comes from getBanners and is cast to a list; a null result keeps the old
        // value, and onRefreshComplete runs from onReqComplete.
        repository.getBanners()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    val entity = data as List<Any?>?
                    if (entity != null) {
                        toolList.value = entity
                    }
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }

    fun loadMessageCount() {
        if (!UserSession.isDemoUser()) {
            // Posts the whole MessageCountEntity rather than the red-dot flags that MainNewVM
            // derives; dialogs and errors are turned off, so a failed count shows no message.
            repository.getMessageCount()
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(
                    HttpObserver.Builder().setShowDialog(false).setShowError(false)
                ) {
                    override fun onSuccess(data: Any?) {
                        val entity = data as MessageCountEntity?
                        if (entity != null) {
                            messageCount.value = entity
                        }
                    }
                })
        }
    }
}
