/*
 * Base class for the API classes. At construction it picks one ApiRealCall as apiCall from a
 * stored environment flag. It also offers factories for clients with another base URL or a chosen
 * encryption setting.
 */
package app.net.base

import app.download.cache.UserSession
import com.android.module_core.common.MyPreference
import com.android.module_core.net.ApiRealCall
import java.util.TreeMap

abstract class ApiBase {
	val pageSize = 20 //默认20
	
	/**
	 * Each environment client is lazy, so init creates only the one it selects. host() lets the
	 * solar.host system property replace every base URL.
	 */
	val shineCall: ApiRealCall by lazy { ApiRealCall(host("https://api-prod.vendor.example")) }
	val preCall: ApiRealCall by lazy { ApiRealCall(host("https://api-pre.vendor.example")) }
	val testCall: ApiRealCall by lazy { ApiRealCall(host("http://api-test.vendor.example:8080")) }
	val devCall: ApiRealCall by lazy { ApiRealCall(host("http://api-dev.vendor.example:8080")) }
	val apiCall: ApiRealCall
	
	init {
		// Public builds always use shineCall. Other builds follow the stored flag, and an
		// unrecognised flag also falls back to shineCall.
		apiCall = if (!UserSession.isPublicBuild()) {
			if (matchesApiFlag(MyPreference.API_FLAG_BASE)) {
				shineCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_PRE)) {
				preCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_TEST)) {
				testCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_DEV)) {
				devCall
			} else {
				shineCall
			}
		} else {
			shineCall
		}
	}
	
	fun matchesApiFlag(s: String): Boolean {
		// Compares the stored flag, read with UserSession's override setting, to the given
		// constant.
		return MyPreference.getInstance().getCurrentBaseApiFlag(UserSession.isApiFlagOverride()) == s
	}
	
	/**
	 *自定义Base链接
	 */
	fun createCall(baserUrl: String, encryption: Boolean = true, headers: TreeMap<String, String> = TreeMap()) =
		ApiRealCall(baserUrl, encryption, headers)
	
	/**
	 * Makes the same choice as init, but builds a new ApiRealCall on every call with the requested
	 * encryption instead of returning the shared apiCall.
	 */
	fun createEnvCall(encryption: Boolean): ApiRealCall {
		if (UserSession.isPublicBuild()) {
			return ApiRealCall(host("https://api-prod.vendor.example"), encryption)
		}
		if (matchesApiFlag(MyPreference.API_FLAG_BASE)) {
			return ApiRealCall(host("https://api-prod.vendor.example"), encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_PRE)) {
			return ApiRealCall(host("https://api-pre.vendor.example"), encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_TEST)) {
			return ApiRealCall(host("http://api-test.vendor.example:8080"), encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_DEV)) {
			return ApiRealCall(host("http://api-dev.vendor.example:8080"), encryption)
		} else {
			return ApiRealCall(host("https://api-prod.vendor.example"), encryption)
		}
	}

	companion object {
		/** -Dsolar.host=http://HOST:PORT points the API clients and the download host at that server. */
		const val SOLAR_HOST = "solar.host"

		/** Page size of the list calls that take no size (the same default as pageSize). */
		const val DEFAULT_PAGE_SIZE = 20

		/** The given base URL, or the one of the solar.host property when it is set. */
		fun host(url: String): String = System.getProperty(SOLAR_HOST) ?: url
	}
}
