package com.android.module_conn.base

import androidx.lifecycle.r_2
import com.android.module_core.base.BaseViewModel

class BaseConnViewModel : BaseViewModel() {

    /**
     * Each store is built on first read, then reused.
     */
    val storeOne: r_2 by lazy {
        r_2()
    }

    val storeTwo: r_2 by lazy {
        r_2()
    }

    val storeThree: r_2 by lazy {
        r_2()
    }
}
