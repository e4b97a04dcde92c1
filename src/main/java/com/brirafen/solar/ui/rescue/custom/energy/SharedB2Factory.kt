/*
 * Each invoke call returns a new CommEnergyApi; the object caches nothing.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import app.api.CommEnergyApi

object SharedB2Factory: () -> CommEnergyApi {

    override fun invoke(): CommEnergyApi {
        return CommEnergyApi()
    }

}
