package com.brirafen.solar.model.cache

import com.google.gson.d_2

/**
 * 获取本地Gson
 */
val GsonFactory: () -> d_2 = { d_2() }
