package com.android.module_core.net.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A parameterized type made at run time (e.g. List of the caller's class), so Gson can parse a list of a class
 * that is only known as a Class object.
 */
class ParameterizedTypeImpl(private val raw: Class<*>, private vararg val args: Type) : ParameterizedType {

    override fun getRawType(): Type = raw

    override fun getActualTypeArguments(): Array<Type> = arrayOf(*args)

    override fun getOwnerType(): Type? = null
}
