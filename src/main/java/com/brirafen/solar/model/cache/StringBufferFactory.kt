package com.brirafen.solar.model.cache

/**
 * 获取当线程安全的StringBuffer
 */
val StringBufferFactory: () -> StringBuffer = { StringBuffer() }
