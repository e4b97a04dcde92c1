package com.brirafen.solar.model.cache

import com.google.gson.Gson

/**
 * 获取本地Gson
 */
val GsonFactory: () -> Gson = { Gson() }
