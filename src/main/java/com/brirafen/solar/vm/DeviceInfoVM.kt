package com.brirafen.solar.vm

import com.android.module_core.base.BaseViewModel

/**
 * View model of DeviceTemplateCommFragment (bound as templateVM); the fragment builds its
 * parameter rows itself, so nothing more is kept here.
 */
class DeviceInfoVM : BaseViewModel()
