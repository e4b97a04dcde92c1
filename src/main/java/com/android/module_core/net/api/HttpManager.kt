/*
 * Builds Retrofit clients per base URL through one lazily created singleton and caches them. Each
 * Retrofit gets its own OkHttpClient with a header interceptor, FastJson, Scalars and Gson
 * converters, and an RxJava2 call adapter. Clients that add headers and clients that do not are
 * kept in two separate maps keyed only by URL. The getRetrofit overloads choose the map, or skip
 * caching when cacheFlag is false.
 */
package com.android.module_core.net.api

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.net.api.converter.FastJsonConverterFactory
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil

import java.net.URLDecoder
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class HttpManager private constructor() {

    companion object {
        val instance: HttpManager by lazy {
            HttpManager()
        }
    }

    /**
     * Keyed by URL only, so headers given when an entry is first created stay with it, and headers
     * passed on later calls for the same URL are ignored.
     */
    private val retrofitArrayMap = ArrayMap<String, Retrofit>()
    private val retrofitNotTokenArrayMap = ArrayMap<String, Retrofit>()

    private fun createRetrofit(
        url: String,
        isAppendToken: Boolean = true,
        headers: TreeMap<String, String> = TreeMap(),
    ): Retrofit {
        // Retrofit tries converter factories in the order added, so FastJson gets the first chance
        // at every body type before Scalars and Gson.
        return Retrofit.Builder()
            .addConverterFactory(FastJsonConverterFactory.create())//数据转换器
            .addConverterFactory(ScalarsConverterFactory.create())//数据转换器
            .addConverterFactory(GsonConverterFactory.create())//数据转换器
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(url)
            .client(getOkHttpClient(isAppendToken, headers))
            .build()
    }

    //Token拦截器
    private fun getOkHttpClient(
        isAppendToken: Boolean = true,
        headers: TreeMap<String, String> = TreeMap()
    ): OkHttpClient {
        val tokenInterceptor = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            // With isAppendToken false, no header is added at all.
            if (isAppendToken) {
                // Custom headers replace the default set entirely: when any entry is present,
                // token, lang, source and version are not sent.
                if (headers.isNotEmpty()) {
                    for (entry in headers.entries) {
                        requestBuilder.addHeader(entry.key, entry.value)
                    }
                } else {
                    // Read on every request, so a token saved after the client was built is still
                    // sent.
                    val token = MyPreference.getInstance().getToken()
                    // A null or empty token or lang is skipped rather than sent as an empty
                    // header.
                    if (!TextUtils.isEmpty(token)) {
                        requestBuilder.addHeader(MyPreference.TOKEN, token)
                    }
                    val lang = MyPreference.getInstance().getLang()
                    if (!TextUtils.isEmpty(lang)) {
                        requestBuilder.addHeader(MyPreference.LANG, lang)
                    }
                    requestBuilder.addHeader("source", "ANDROID")
                    requestBuilder.addHeader(
                        "version",
                        AppTools.getAppVersionName(BaseApplication.context)
                    )
                }
            }
            chain.proceed(requestBuilder.build())
        }

        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                try {
                    LogUtil.d(URLDecoder.decode(message, "utf-8"))
                } catch (e: Exception) {
                    LogUtil.d(message)
                }
            }
        })
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Application interceptors run in the order added, so InterceptorLogging sees the request
        // after the headers have been added.
        val builder = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(
                InterceptorLogging())

        return builder.build()
    }

    /**
     * Returns the cached header-free Retrofit for url, or builds one with isAppendToken false and
     * stores it.
     */
    fun getRetrofit(url: String): Retrofit {
        if (retrofitNotTokenArrayMap.containsKey(url)) {
            var retrofit = retrofitNotTokenArrayMap[url]
            if (null == retrofit) {
                retrofit = createRetrofit(url, false)
                retrofitNotTokenArrayMap[url] = retrofit
            }
            return retrofit
        } else {
            val retrofit = createRetrofit(url, false)
            retrofitNotTokenArrayMap[url] = retrofit
            return retrofit
        }
    }

    fun getRetrofit(
        url: String,
        isAppendToken: Boolean = true,
        headers: TreeMap<String, String> = TreeMap()
    ): Retrofit {
        // Header-adding clients live in retrofitArrayMap; a false flag delegates to the
        // one-argument getRetrofit.
        return if (isAppendToken) {
            if (retrofitArrayMap.containsKey(url)) {
                var retrofit = retrofitArrayMap[url]
                if (null == retrofit) {
                    retrofit = createRetrofit(url, isAppendToken, headers)
                    retrofitArrayMap[url] = retrofit
                }
                retrofit
            } else {
                val retrofit = createRetrofit(url, isAppendToken, headers)
                retrofitArrayMap[url] = retrofit
                retrofit
            }
        } else {
            getRetrofit(url)
        }
    }

    /**
     * cacheFlag 为 false 时每次新建 Retrofit
     */
    fun getRetrofit(
        url: String,
        isAppendToken: Boolean = true,
        headers: TreeMap<String, String> = TreeMap(),
        cacheFlag: Boolean = true
    ): Retrofit {
        // With cacheFlag false, every call builds a new Retrofit and OkHttpClient and stores
        // neither.
        return if (cacheFlag) {
            getRetrofit(url, isAppendToken, headers)
        } else {
            createRetrofit(url, isAppendToken, headers)
        }
    }

}
