/*
 * Holds the display switch flag string that the feedback root checks for "1".
 */
package com.brirafen.solar.ui.rescue.model.entity

data class FeedBackPaySwitchEntity(
    val disPlaySwitch :String
)
