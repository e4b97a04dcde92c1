package com.brirafen.solar.vm

import com.android.module_core.base.BaseViewModel

/**
 * View model of DeviceSelfTestActivity; the self-test runs over the local device link
 * (CommManager), so the screen keeps its state in its binding.
 */
class DeviceSelfTestVM : BaseViewModel()
