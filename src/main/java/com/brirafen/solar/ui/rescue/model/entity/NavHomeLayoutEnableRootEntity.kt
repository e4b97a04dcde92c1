/*
 * Holds the home layout cards from one response, split into a disabled list, an enabled list and a
 * list of all of the user's cards.
 */
package com.brirafen.solar.ui.rescue.model.entity

import app.net.base.BaseEnergyEntity

data class NavHomeLayoutEnableRootEntity(
    val enableFalse: List<HomeLayoutEnableRootEntity>,
    val enableTrue: List<HomeLayoutEnableRootEntity>,
    val userHomeCardListAll: List<HomeLayoutEnableRootEntity>
) : BaseEnergyEntity()
