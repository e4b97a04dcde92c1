package com.brirafen.solar.model.cache

import com.google.gson.reflect.TypeToken

/**
 * 对象列表类型
 */
class ObjectListType : TypeToken<List<Any?>>()
