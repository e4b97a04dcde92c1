/*
 * Holds a lazily created ApiRepository and declares nothing else.
 */
package com.brirafen.solar.vm

import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel

class TestVM : BaseViewModel() {
    private val repository: ApiRepository by lazy { ApiRepository() }
}
