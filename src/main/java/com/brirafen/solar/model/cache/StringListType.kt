package com.brirafen.solar.model.cache

import g9.a_2

/**
 * 字符串类型
 */
class StringListType : a_2<List<String?>>()
