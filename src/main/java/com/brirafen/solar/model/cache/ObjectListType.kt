package com.brirafen.solar.model.cache

import g9.a_2

/**
 * 对象列表类型
 */
class ObjectListType : a_2<List<Any?>>()
