/*
 * Provides three lazily created LiveData holders of type Any, each built on first access and
 * shared by every observer of this view model.
 */
package com.android.module_conn.base

import androidx.lifecycle.MutableLiveData
import com.android.module_core.base.BaseViewModel

class BaseConnViewModel : BaseViewModel() {

    val storeOne: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    val storeTwo: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    val storeThree: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }
}
