/*
 * Each invoke call returns a new PlantApi2 instance; nothing is cached.
 */
package com.brirafen.solar.ui.rescue.custom.energy

import app.api3.PlantApi2

object EnergyTaskSupplier: () -> PlantApi2 {

    override fun invoke(): PlantApi2 {
        return PlantApi2()
    }

}
