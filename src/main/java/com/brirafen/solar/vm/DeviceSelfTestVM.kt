package com.brirafen.solar.vm

/**
 * The view model of DeviceSelfTestActivity is ResultVM: the self-test layout binds it as
 * resultDeviceModel (id 67), and its calls start the test and read its result on the server.
 */
typealias DeviceSelfTestVM = ResultVM
