package com.brirafen.solar.model.entity

/**
 * Slider-captcha check point, serialised with Gson as {"x":..,"y":..}.
 */
data class Point(var x: Double, var y: Double)
