/*
 * One request for the language list; each answer replaces the list in the LiveData, and the
 * request is tied to the view model's lifecycle.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver

/**
 * 切换语言：加载服务器提供的语言列表
 */
class CheckLangVM : BaseViewModel() {

    private val langListLiveData: MutableLiveData<List<*>> by lazy { MutableLiveData() }

    private val userRepository: ApiRepository by lazy { ApiRepository() }

    /**
     * Returns the mutable LiveData itself, so callers can also set it.
     */
    fun getLangLiveData(): MutableLiveData<List<*>> = langListLiveData

    /**
     * Each answer, also a pull-to-refresh, replaces the whole list; the refresh ends either way.
     */
    fun loadLanguages() {
        userRepository.getLangList().`as`(bindLifecycle())
            .subscribe(object : HttpObserver<List<*>>() {
                override fun onSuccess(result: List<*>?) {
                    // A null answer is passed on as null, clearing the list for observers.
                    langListLiveData.setValue(result)
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }
}
