/*
 * Wraps the inherited apiInterface calls in RxJava Observables for GET, form POST, JSON POST,
 * multipart upload and file download. Each request method builds its query or body and composes
 * RxLifecycleUtil.scheduler(). For JSON replies it then maps the text through HttpResultFunc and
 * the inherited dataFormat before the inherited gsonJson parses it. The first argument to
 * dataFormat follows the result shape: -1 where the JSON text is returned as is, 0 where one clazz
 * object is parsed, and 1 where a list is parsed. reqGetString and reqFormPostString skip both
 * mapping steps and read the raw body, and downFile hands the body on untouched.
 */
package com.android.module_core.net

import com.android.module_core.net.api.HttpResultFunc
import com.android.module_core.net.api.IApiReal
import com.android.module_core.net.api.ParameterizedTypeImpl
import com.android.module_core.util.rx.RxLifecycleUtil
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.util.TreeMap
import kotlin.text.Charsets

/**
 * 功能描述：网络请求真实执行类
 */
class ApiRealCall(baseUrl: String,
                  isAppendToken: Boolean = true,
                  headers: TreeMap<String, String> = TreeMap(),
                  cacheFlag:Boolean=true) : IApiReal(baseUrl, isAppendToken, headers, cacheFlag) {

    /**
     * get 请求，直接返回json串
     */
    fun reqGet(url: String, map: Map<out String?, String?>): Observable<String> {
        // The cast is unchecked under erasure, so the same map object reaches getWithQuery, null
        // keys or values included. dataFormat gets -1 here, and its output stays a string instead
        // of being parsed.
        return apiInterface.getWithQuery(url, map as MutableMap<String, String>)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> dataFormat(-1, s) }
    }

    /**
     * 获取String
     */
    fun reqGetString(url: String, map: Map<out String?, String?>): Observable<String> {
        // Unlike reqGet, no HttpResultFunc or dataFormat step runs, so the subscriber receives the
        // body text as served.
        return apiInterface.getHtml(url, map as MutableMap<String, String>)
                .compose(RxLifecycleUtil.scheduler())
                .map { response ->
                    val source = response.source() // Source
                    // 读取完整响应体，克隆缓冲区后再转成字符串
                    source.request(Long.MAX_VALUE)
                    // request(Long.MAX_VALUE) keeps reading until the body is exhausted, so this
                    // buffer holds the whole body. Reading from a clone leaves the source buffer
                    // itself unconsumed. The text is always decoded as UTF-8, whatever charset the
                    // response declares.
                    val buffer = source.buffer
                    buffer.clone().readString(Charsets.UTF_8)
                }
    }

    /**
     * 获取返回的String
     */
    fun reqFormPostString(url: String, map: Map<out String?, Any?>): Observable<String> {
        // Same raw-body path as reqGetString, but the map is sent as a form POST through
        // postFormForBody.
        return apiInterface.postFormForBody(url, map as Map<String, Any>)
                .compose(RxLifecycleUtil.scheduler())
                .map { response ->
                    val source = response.source() // Source
                    // 读取完整响应体，克隆缓冲区后再转成字符串
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    buffer.clone().readString(Charsets.UTF_8)
                }
    }

    /**
     * post 请求 json形式，直接返回json串
     */
    fun reqJsonPost(url: String, map: Map<out String?, Any?>): Observable<String> {
        // The map is serialized by the inherited obj2String and sent with a JSON content type that
        // declares UTF-8.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj2String(map))
        return apiInterface.postJson(url, body)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> dataFormat(-1, s) }
    }

    /**
     * 下载文件
     */
    fun downFile(url: String): Observable<ResponseBody> {
        // The ResponseBody is handed on unread and with no result mapping, so the subscriber is
        // the one that reads the bytes.
        return apiInterface.downloadFile(url)
                .compose(RxLifecycleUtil.scheduler())
    }

    /**
     * post 请求 fromData形式 json转实体
     */
    fun <T> reqFormPost(url: String, map: Map<out String?, Any?>, clazz: Class<T>): Observable<T> {
        // dataFormat gets 0 here, and its output is parsed into a single clazz instance. This
        // overload is also the fallback for both multipart reqFormPost overloads below.
        return apiInterface.postFormString(url, map as Map<String, Any>)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(0, s), clazz) }
    }

    /**
     * get 请求 json转实体
     */
    fun <T> reqGet(url: String, map: Map<out String?, String?>, clazz: Class<T>): Observable<T> {
        // Same query as the string reqGet, but the formatted text is parsed into one clazz
        // instance.
        return apiInterface.getWithQuery(url, map as MutableMap<String, String>)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(0, s), clazz) }
    }

    /**
     * post 请求 json形式 json转实体
     */
    fun <T> reqJsonPost(url: String, map: Map<out String?, Any?>, clazz: Class<T>): Observable<T> {
        // The JSON body is built as in reqJsonPost, and the reply is parsed into one clazz
        // instance.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj2String(map))
        return apiInterface.postJson(url, body)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(0, s), clazz) }
    }

    /**
     * 文件上传
     */
    fun <T> upLoad(url: String, file: File, clazz: Class<T>): Observable<List<T>> {
        // The file goes as one part named "file", with its own name as filename and a fixed
        // multipart/form-data type rather than a guessed MIME type.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // The type object built from MutableList and clazz lets fromJson return a list of clazz
        // elements. dataFormat gets 1 for these list replies.
        val typeList = ParameterizedTypeImpl(MutableList::class.java, clazz)
        return apiInterface.uploadFile(url, body)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(1, s), typeList) }
    }


    /**
     * get 请求，集合转实体
     */
    fun <T> reqGetList(url: String, map: Map<out String?, String?>, clazz: Class<T>): Observable<List<T>> {
        // The query is sent as in reqGet, and the reply is formatted with 1 and parsed as a list
        // of clazz.
        val typeList = ParameterizedTypeImpl(MutableList::class.java, clazz)
        return apiInterface.getWithQuery(url, map as MutableMap<String, String>).compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(1, s), typeList) }
    }

    /**
     * post 请求 fromData形式，集合转实体
     */
    fun <T> reqFormPostList(url: String, map: Map<out String?, Any?>, clazz: Class<T>): Observable<List<T>> {
        // The form POST is sent as in reqFormPost, but the reply is parsed as a list of clazz.
        val typeList = ParameterizedTypeImpl(MutableList::class.java, clazz)
        return apiInterface.postFormString(url, map as Map<String, Any>)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(1, s), typeList) }
    }

    /**
     * post 请求 json形式，集合转实体
     */
    fun <T> reqJsonPostList(url: String, map: Map<out String?, Any?>, clazz: Class<T>): Observable<List<T>> {
        // The JSON body is built as in reqJsonPost, and the reply is parsed as a list of clazz.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj2String(map))
        val typeList = ParameterizedTypeImpl(MutableList::class.java, clazz)
        return apiInterface.postJson(url, body)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(1, s), typeList) }
    }

    /**
     * 文件批量上传
     */
    fun <T> upLoad(url: String, fileList: List<File>, clazz: Class<T>): Observable<List<T>> {
        val typeList = ParameterizedTypeImpl(MutableList::class.java, clazz)
        val body = mutableListOf<MultipartBody.Part>()
        // Every file becomes its own part under the same name "file", in list order.
        for (file in fileList) {
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            body.add(MultipartBody.Part.createFormData("file", file.name, requestFile))
        }
        return apiInterface.uploadFiles(url, body)
                .compose(RxLifecycleUtil.scheduler())
                .map(HttpResultFunc())
                .map { s -> gsonJson.fromJson(dataFormat(1, s), typeList) }
    }

    /**
     * post 请求 fromData形式 json转实体 + 文件上传
     * 如果file不存在，则直接使用reqFormPost请求
     */
    fun <T> reqFormPost(url: String, map: Map<String, String>, fileKey: String, file: File?, clazz: Class<T>): Observable<T> {
        return when {
            // A null file or a path that does not exist falls through to the three-argument
            // reqFormPost. The map fields are still sent, just without a file.
            file != null && file.exists() -> {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                if (map.isNotEmpty()) {
                    for ((key, value) in map) {
                        // Text fields are added first, in the map's iteration order, and the file
                        // part goes last under fileKey.
                        builder.addFormDataPart(key, value)
                    }
                }
                // The content type comes from the inherited guessMimeType applied to the file
                // name.
                val body = RequestBody.create(MediaType.parse(guessMimeType(file.name)), file)
                builder.addFormDataPart(fileKey, file.name, body)
                apiInterface.postMultipart(url, builder.build()).compose(RxLifecycleUtil.scheduler())
                        .map(HttpResultFunc())
                        .map { s -> gsonJson.fromJson(dataFormat(0, s), clazz) }
            }
            else -> reqFormPost(url, map, clazz)
        }
    }

    /**
     * post 请求 fromData形式 json转实体 + 文件批量上传
     * 如果fileList为空，则直接使用reqFormPost请求
     */
    fun <T> reqFormPost(url: String, map: Map<String, String>, fileKey: String, fileList: List<File>, clazz: Class<T>): Observable<T> {
        return when {
            // An empty list sends only the fields as a plain form POST, the same fallback the
            // single-file overload uses.
            fileList.isEmpty() -> reqFormPost(url, map, clazz)
            else -> {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                if (map.isNotEmpty()) {
                    for ((key, value) in map) {
                        builder.addFormDataPart(key, value)
                    }
                }
                // Each file is added under the same fileKey, in list order. For example, two files
                // give two parts named fileKey, placed after all the text fields.
                for (f in fileList) {
                    val body = RequestBody.create(MediaType.parse(guessMimeType(f.name)), f)
                    builder.addFormDataPart(fileKey, f.name, body)
                }
                // The multipart reply goes through dataFormat with 0 and is parsed into one clazz
                // instance, as in the three-argument reqFormPost.
                apiInterface.postMultipart(url, builder.build()).compose(RxLifecycleUtil.scheduler())
                        .map(HttpResultFunc())
                        .map { s -> gsonJson.fromJson(dataFormat(0, s), clazz) }
            }
        }
    }
}
