package com.brirafen.solar.model.cache

import com.google.gson.reflect.TypeToken

/**
 * 字符串类型
 */
class StringListType : TypeToken<List<String?>>()
