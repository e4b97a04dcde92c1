/*
 * Wraps a Retrofit-built ApiService for one base URL and adds small helpers for request code:
 * filling in empty response bodies, guessing a file's MIME type, and turning a map into a JSON
 * string. The constructor builds the service once, and subclasses can override each open helper.
 */
package com.android.module_core.net.api

import android.text.TextUtils
import app.api2.ApiService
import com.google.gson.Gson
import java.net.URLConnection
import java.util.TreeMap
import org.json.JSONObject

/**
 * 接口请求接入层
 *
 */
open class IApiReal {
    val gsonJson by lazy { Gson() }
    var apiInterface:ApiService

    /**
     * 获取接口地址
     * @param baseUrl 接口基础地址
     * @param isAppendToken true:添加Token
     * @param headers 其它头部内容
     * @param cacheFlag true:添加缓存
     */
    constructor(baseUrl:String,isAppendToken:Boolean=true,headers:TreeMap<String,String> = TreeMap(), cacheFlag:Boolean=true){
        // HttpManager builds the Retrofit instance from the URL, token flag, extra headers and
        // cache flag, and ApiService is created from it once for this object's lifetime.
        apiInterface= HttpManager.instance.getRetrofit(
            baseUrl,
            isAppendToken, headers, cacheFlag
        ).create(ApiService::class.java)
    }

    /**
     * 数据类型转换
     * @param type 0:Object;1:Array
     * @param data 数据内容
     * @return 处理后的内容
     */
    open fun dataFormat(type:Int,data:String?):String?{
        var newData = data
        // TextUtils.isEmpty is true for both null and "", so only non-empty data is returned
        // unchanged; for example, dataFormat(1, null) gives "[]".
        if(!TextUtils.isEmpty(newData))return newData
        if(type==0){ //Object
            newData = "{}"
        }else if(1==type){ //List
            newData = "[]"
        }else{
            newData = ""
        }
        return newData
    }
    /**
     * 获取文件的MimeType
     * @param path 文件的路径
     */
    open fun guessMimeType(path:String?):String{
        val fileNameMap = URLConnection.getFileNameMap()
        // A null path, or an extension the platform file-name map doesn't know, falls back to the
        // generic binary type.
        val type: String? = path?.let { fileNameMap.getContentTypeFor(it) }
        return type ?: "application/octet-stream"
    }
    open fun obj2String(map:Map<out String?,Any?>):String{
        var json = ""
        // If building or serialising the JSONObject throws, the trace is printed and the empty
        // string is returned instead.
        try {
            val jsonObject = JSONObject(map)
            json = jsonObject.toString()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return json
    }
}
